/*
 * Holds one order record as a plain mutable bean. Each package-private field has a getter and
 * setter that store and return it unchanged. Nothing links one field to another, so a caller can
 * fill them in any order and read back exactly what it set.
 */
package com.calnedex.fuzhu.model;

public class EtoOrderModel {

    /**
     * These fields have no access modifier, so code in this package can reach them without the
     * accessors.
     */
    String Attachment;
    String CreatedBy;
    String CreatedOn;
    /**
     * Amounts are split across types: EtcAmount is an int, while OrderAmount and Price are
     * Strings. Any arithmetic across them needs the strings parsed first.
     */
    int EtcAmount;
    int Id;
    String ModifiedBy;
    String ModifiedOn;
    int Negotiant;
    String OrderAmount;
    String OrderInOrOutFlag;
    String OrderNum;
    /**
     * Status and flag fields such as OrderStatus, PayStatus and Negotiant are ints that read 0
     * until set.
     */
    int OrderStatus;
    String PaymentTime;
    int UserId;
    int NegotiantId;
    String NegotiantNickname;
    String Nickname;
    /**
     * NodeNum is an int here but a String in EtoModel, so copying it between the two needs a
     * conversion.
     */
    int NodeNum;
    int PayStatus;
    String Price;
    /**
     * EndTime is the only time kept as a Long, while CreatedOn, ModifiedOn and PaymentTime are
     * Strings. EndTime is null until set, so unboxing getEndTime() into a long before then throws
     * NullPointerException.
     */
    Long EndTime;
    /**
     * complain starts in lower case, so its setter assigns through this. to tell the field from
     * the parameter of the same name.
     */
    int complain;

    public int getComplain() {
        return complain;
    }

    public void setComplain(int complain) {
        this.complain = complain;
    }

    public Long getEndTime() {
        return EndTime;
    }

    public void setEndTime(Long endTime) {
        EndTime = endTime;
    }

    public int getNegotiantId() {
        return NegotiantId;
    }

    public void setNegotiantId(int negotiantId) {
        NegotiantId = negotiantId;
    }

    public String getNegotiantNickname() {
        return NegotiantNickname;
    }

    public void setNegotiantNickname(String negotiantNickname) {
        NegotiantNickname = negotiantNickname;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public int getNodeNum() {
        return NodeNum;
    }

    public void setNodeNum(int nodeNum) {
        NodeNum = nodeNum;
    }

    public int getPayStatus() {
        return PayStatus;
    }

    public void setPayStatus(int payStatus) {
        PayStatus = payStatus;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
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

    public String getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        OrderAmount = orderAmount;
    }

    public String getOrderInOrOutFlag() {
        return OrderInOrOutFlag;
    }

    public void setOrderInOrOutFlag(String orderInOrOutFlag) {
        OrderInOrOutFlag = orderInOrOutFlag;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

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
