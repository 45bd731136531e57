/*
 * Bean for one coupon: codes, titles, amount, type, an end time held as text, int flags and
 * status, and a selection flag. Data.coupon holds one instance.
 */
package com.calnedex.fuzhu.model;

public class Coupon {
    private String ActivationCode;
    private String ActivityTitle;
    /**
     * Whole-number amount, 0 when unset.
     */
    private int Amount;
    private String CardNumber;
    private int CcMapId;
    private String ClientName;
    private int CouponsType;
    /**
     * Kept as a String, unlike BuyModel's Long EndTime, so any date comparison must parse it
     * first.
     */
    private String EndTime;
    /**
     * HasPrivileges and IsOverlying are ints, 0 until set; this class reads no meaning into them.
     */
    private int HasPrivileges;
    private int IsOverlying;
    private String PhoneNumber;
    private String Title;
    private int UsefulLife;
    /**
     * Selection state, false until setSelected is called; the accessors expose it as the property
     * selected.
     */
    private boolean isSelected;
    private int Status;

    /**
     * Status is a primitive int, so an unset status reads as 0.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * UsefulLife is held as an int, with no unit given by this class.
     */
    public int getUsefulLife() {
        return UsefulLife;
    }

    public void setUsefulLife(int usefulLife) {
        UsefulLife = usefulLife;
    }

    public String getActivationCode() {
        return ActivationCode;
    }

    public void setActivationCode(String activationCode) {
        ActivationCode = activationCode;
    }

    public String getActivityTitle() {
        return ActivityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        ActivityTitle = activityTitle;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public int getCcMapId() {
        return CcMapId;
    }

    public void setCcMapId(int ccMapId) {
        CcMapId = ccMapId;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    /**
     * CouponsType is an int code, 0 when unset.
     */
    public int getCouponsType() {
        return CouponsType;
    }

    public void setCouponsType(int couponsType) {
        CouponsType = couponsType;
    }

    /**
     * Returns the raw text with no parsing or checking.
     */
    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getHasPrivileges() {
        return HasPrivileges;
    }

    public void setHasPrivileges(int hasPrivileges) {
        HasPrivileges = hasPrivileges;
    }

    public int getIsOverlying() {
        return IsOverlying;
    }

    public void setIsOverlying(int isOverlying) {
        IsOverlying = isOverlying;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
