/*
 * Holds one seller's profile as a mutable holder of Strings and ints. It covers ids, names, a
 * number, a photo, a phone and an organisation name, read and written through plain accessors with
 * no checks.
 */
package com.calnedex.fuzhu.model;

public class Seller {

    /**
     * NickName and SellerName are two separate name fields; nothing here falls back from one to
     * the other when one is null.
     */
    private String NickName;       //推广人姓名
    private int ClientId;          //用户ID
    /**
     * Id is a String while SellerId and ClientId are ints, so these three ids cannot be compared
     * directly, and setting one never updates the others.
     */
    private String Id;
    private int SellerId;        //推广人Id
    private String SellerName;     //推广人名称
    private String SellerNumber;   //销售人员编号
    /**
     * A String here, whereas PayMethod keeps its photo as an int.
     */
    private String Photo;          //销售人员头像
    private String PhoneNumber;    //销售人员手机号

    private String OrgName;        //推广人所属机构

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getClientId() {
        return ClientId;
    }

    public void setClientId(int clientId) {
        ClientId = clientId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getSellerId() {
        return SellerId;
    }

    public void setSellerId(int sellerId) {
        SellerId = sellerId;
    }

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String sellerName) {
        SellerName = sellerName;
    }

    public String getSellerNumber() {
        return SellerNumber;
    }

    public void setSellerNumber(String sellerNumber) {
        SellerNumber = sellerNumber;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }
}
