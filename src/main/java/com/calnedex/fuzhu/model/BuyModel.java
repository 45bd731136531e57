/*
 * Bean for one order, with boxed and primitive fields and plain accessors. WmOrderAdapter reads
 * its number, province, city, status, amounts, EndTime and CreatedOn. The fields have no access
 * modifier, so classes in the same package can also reach them directly.
 */
package com.calnedex.fuzhu.model;

public class BuyModel {

    String Attachment;
    String CreatedBy;
    String CreatedOn;
    /**
     * Seconds figure that WmOrderAdapter subtracts from 300 to get a status-1 countdown; boxed, so
     * it is null until set.
     */
    Long EndTime;
    int EtcAmount;
    int Id;
    String ModifiedBy;
    String ModifiedOn;
    int Negotiant;
    /**
     * Shown in the row when OrderStatus is 1.
     */
    Double OrderAmount;
    int OrderInOrOutFlag;
    String OrderNum;
    /**
     * Primitive, so 0 when never set; the value 1 turns on the countdown and the OrderAmount
     * display in WmOrderAdapter.
     */
    int OrderStatus;
    String PaymentTime;
    int UserId;
    String Nickname;
    String NodeNum;
    String Province;
    Double Price;
    /**
     * Shown in place of OrderAmount for every status other than 1.
     */
    Double ReallyAmount;
    int complain;
    /**
     * Appended directly after Province in the row text, with a null shown as empty.
     */
    String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Double getReallyAmount() {
        return ReallyAmount;
    }

    public void setReallyAmount(Double reallyAmount) {
        ReallyAmount = reallyAmount;
    }

    public int getComplain() {
        return complain;
    }

    public void setComplain(int complain) {
        this.complain = complain;
    }

    /**
     * Returns the boxed value, so callers doing arithmetic unbox it and must handle null first.
     */
    public Long getEndTime() {
        return EndTime;
    }

    public void setEndTime(Long endTime) {
        EndTime = endTime;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getNodeNum() {
        return NodeNum;
    }

    public void setNodeNum(String nodeNum) {
        NodeNum = nodeNum;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    /**
     * Used as the time text for orders not in status 1.
     */
    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public int getEtcAmount() {
        return EtcAmount;
    }

    public void setEtcAmount(int etcAmount) {
        EtcAmount = etcAmount;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public int getNegotiant() {
        return Negotiant;
    }

    public void setNegotiant(int negotiant) {
        Negotiant = negotiant;
    }

    /**
     * May return null; the adapter passes it straight to CanyouTools.insertComma.
     */
    public Double getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(Double orderAmount) {
        OrderAmount = orderAmount;
    }

    public int getOrderInOrOutFlag() {
        return OrderInOrOutFlag;
    }

    public void setOrderInOrOutFlag(int orderInOrOutFlag) {
        OrderInOrOutFlag = orderInOrOutFlag;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    /**
     * Returns 0 for an order whose status was never set, which the adapter treats like any status
     * other than 1.
     */
    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getPaymentTime() {
        return PaymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        PaymentTime = paymentTime;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
