/*
 * Bean for one client record: name, phone, Address, District, LivingArea, card type code and name,
 * ID number, IsLockName, and a selection flag. Data.selectedClient holds one instance.
 */
package com.calnedex.fuzhu.model;

public class Contact {
    private String Address;
    private int CardType;
    private String CardTypeName;
    private int ClientId;
    private String ClientName;
    private String District;
    private String IDNumber;
    private int IsLockName;
    private String LivingArea;
    private String PhoneNumber;
    /**
     * Primitive, so false until setSelected is called.
     */
    private boolean isSelected;

    /**
     * Returned as the raw int; this class gives its values no meaning.
     */
    public int getIsLockName() {
        return IsLockName;
    }

    public void setIsLockName(int isLockName) {
        IsLockName = isLockName;
    }

    public String getCardTypeName() {
        return CardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        CardTypeName = cardTypeName;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    /**
     * The isSelected and setSelected pair follows the boolean bean pattern, exposing a property
     * named selected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getClientId() {
        return ClientId;
    }

    public void setClientId(int clientId) {
        ClientId = clientId;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    /**
     * The parameter shares the field's name, so this. is needed to reach the field.
     */
    public void setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
    }

    public String getLivingArea() {
        return LivingArea;
    }

    public void setLivingArea(String livingArea) {
        LivingArea = livingArea;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    /**
     * CardType is the numeric code; CardTypeName is stored separately and is not derived from it
     * here.
     */
    public int getCardType() {
        return CardType;
    }

    public void setCardType(int cardType) {
        CardType = cardType;
    }
}
