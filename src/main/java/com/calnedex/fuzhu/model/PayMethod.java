/*
 * Describes one payment option by id, name, summary and an int photo value, all supplied through
 * the single constructor. It also holds a selected int that starts at 0 and changes only through
 * setSelected.
 */
package com.calnedex.fuzhu.model;

public class PayMethod {

    private int PayId;         //支付方式id
    private String PayName;    //支付方式名称
    private String Summary;  //支付方式简介
    private int Photo;   //支付方式图片

    /**
     * An int rather than a boolean, so any value can be stored, and the meaning of a non-zero
     * value is left to callers.
     */
    private int selected;

    /**
     * The only constructor, so every instance must be given all four values up front; selected is
     * not among them and stays 0.
     */
    public PayMethod(int payId, String payName, String summary, int photo) {
        PayId = payId;
        PayName = payName;
        Summary = summary;
        Photo = photo;
    }

    public int getPayId() {
        return PayId;
    }

    public void setPayId(int payId) {
        PayId = payId;
    }

    public String getPayName() {
        return PayName;
    }

    public void setPayName(String payName) {
        PayName = payName;
    }

    public int getPhoto() {
        return Photo;
    }

    public void setPhoto(int photo) {
        Photo = photo;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
