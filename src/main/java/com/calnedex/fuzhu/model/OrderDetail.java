/*
 * Carries the full record of one order as a mutable data object: sixty private fields, each copied
 * in or out by a plain getter and setter with no validation, conversion or derived logic. No
 * method reads any field but its own. Related values therefore stay consistent only if the code
 * filling the object keeps them so. These include the several amounts, the status codes and their
 * text, and the original-order links. Unset fields keep Java defaults: 0 for int, false for
 * boolean and null for String.
 */
package com.calnedex.fuzhu.model;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and a new instance starts
 * with every field at its default until setters run.
 */
public class OrderDetail {
    /**
     * Field names begin with a capital letter while accessors use the usual get/set form, so the
     * bean property read through getAddress is address, not the field name Address.
     */
    private String Address;
    private int AppointId;
    private String Attachment;
    private String BarCode;
    private int BonusRecordId;
    /**
     * CanUpdate, HasBonused, HasEnhancedPro and DeleteMark are ints rather than booleans, so they
     * accept any int, and what 0 versus non-zero means is left to the code that reads them.
     */
    private int CanUpdate;
    private String ClientCode;
    /**
     * ClientId and SellerId are plain int ids; an id that was never set reads as 0.
     */
    private int ClientId;
    private String ClientName;
    private String ContractAttach;
    private String ContractCode;
    /**
     * CouponAmount and CouponAmount2 are independent ints; nothing here sums them or subtracts
     * them from OrderAmount.
     */
    private int CouponAmount;
    private int CouponAmount2;
    private String CreatedBy;
    private String CreatedOn;
    private int DeleteMark;
    private int DeviateId;
    private String DownloadUrl;
    /**
     * Held apart from HasEnhancedPro; setting the id does not set the flag, and setting the flag
     * does not set the id.
     */
    private int EnhancedProId;
    /**
     * Held as an unchecked String; no format test is made on set.
     */
    private String GUID;
    private int HasBonused;
    private int HasEnhancedPro;
    private String IDNumber;
    private int Id;
    private int InvoiceType;
    /**
     * One of two boolean fields, together with Sex; both default to false when never set.
     */
    private boolean IsNew;
    private String LivingArea;
    private String ModifiedBy;
    private String ModifiedOn;
    /**
     * OrderAmount, OriginalOrderAmount, PaidAmount, UnPaidAmount, the coupon amounts and Points
     * are plain ints with no unit stated, so they cannot hold a fractional value.
     */
    private int OrderAmount;
    private String OrderNumber;
    private int OrderSource;
    private int OrderStatus;
    private String OrderTitle;
    private int OrganizationId;
    private int OriginalOrderAmount;
    /**
     * OriginalOrderId, OriginalOrderNumber and OriginalOrderAmount are set separately from Id,
     * OrderNumber and OrderAmount; nothing here copies or checks one group against the other.
     */
    private int OriginalOrderId;
    private String OriginalOrderNumber;
    private int PaidAmount;
    private int PayType;
    /**
     * PaymentTime, RefundTime, CreatedOn and ModifiedOn are raw Strings; nothing here parses them,
     * so their format and time zone are whatever the source supplied, and ordering them by time
     * needs parsing elsewhere.
     */
    private String PaymentTime;
    private String PhoneNumber;
    private int Points;
    /**
     * Preferential is a String here, while Product declares a field of the same name as an int, so
     * copying between the two needs a conversion.
     */
    private String Preferential;
    /**
     * Links to a product by int id; no Product object is held, so later changes to a Product
     * instance are not seen here.
     */
    private int ProductId;
    /**
     * ProductImage3 and ProductIntro are this order's own String fields, set by whoever fills the
     * order, and are not tied to any Product instance.
     */
    private String ProductImage3;
    private String ProductIntro;
    private int ProfesStatus;
    /**
     * Unlike the int amount fields, the refund amount is a String, so it must be parsed before any
     * arithmetic with OrderAmount or PaidAmount, and it may be null when never set.
     */
    private String RefundAmount;
    private String RefundDescription;
    private String RefundTime;
    private String Remarks;
    private int SaleChannel;
    /**
     * Also a String, so comparing it with the int amounts or adding to them requires parsing it
     * first.
     */
    private String SellerBonus;
    private int SellerId;
    private boolean Sex;
    /**
     * Status, OrderStatus and ProfesStatus are three separate int codes, and StatusName is a
     * separate String; setting any code leaves StatusName unchanged.
     */
    private int Status;
    private String StatusName;
    private int UnPaidAmount;
    /**
     * Only stored and returned; nothing in this class increments it or compares it.
     */
    private int VersionMark;

    /**
     * Returns the stored value, not OrderAmount minus PaidAmount: an order with OrderAmount 100
     * and PaidAmount 30 still reports 0 here until setUnPaidAmount(70) is called.
     */
    public int getUnPaidAmount() {
        return UnPaidAmount;
    }

    public void setUnPaidAmount(int unPaidAmount) {
        UnPaidAmount = unPaidAmount;
    }

    public int getOriginalOrderAmount() {
        return OriginalOrderAmount;
    }

    public void setOriginalOrderAmount(int originalOrderAmount) {
        OriginalOrderAmount = originalOrderAmount;
    }

    public int getHasEnhancedPro() {
        return HasEnhancedPro;
    }

    public void setHasEnhancedPro(int hasEnhancedPro) {
        HasEnhancedPro = hasEnhancedPro;
    }

    public int getCanUpdate() {
        return CanUpdate;
    }

    public void setCanUpdate(int canUpdate) {
        CanUpdate = canUpdate;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getAppointId() {
        return AppointId;
    }

    public void setAppointId(int appointId) {
        AppointId = appointId;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public int getBonusRecordId() {
        return BonusRecordId;
    }

    public void setBonusRecordId(int bonusRecordId) {
        BonusRecordId = bonusRecordId;
    }

    public String getClientCode() {
        return ClientCode;
    }

    public void setClientCode(String clientCode) {
        ClientCode = clientCode;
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

    public String getContractAttach() {
        return ContractAttach;
    }

    public void setContractAttach(String contractAttach) {
        ContractAttach = contractAttach;
    }

    public String getContractCode() {
        return ContractCode;
    }

    public void setContractCode(String contractCode) {
        ContractCode = contractCode;
    }

    public int getCouponAmount() {
        return CouponAmount;
    }

    public void setCouponAmount(int couponAmount) {
        CouponAmount = couponAmount;
    }

    public int getCouponAmount2() {
        return CouponAmount2;
    }

    public void setCouponAmount2(int couponAmount2) {
        CouponAmount2 = couponAmount2;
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

    public int getDeleteMark() {
        return DeleteMark;
    }

    public void setDeleteMark(int deleteMark) {
        DeleteMark = deleteMark;
    }

    public int getDeviateId() {
        return DeviateId;
    }

    public void setDeviateId(int deviateId) {
        DeviateId = deviateId;
    }

    public int getEnhancedProId() {
        return EnhancedProId;
    }

    public void setEnhancedProId(int enhancedProId) {
        EnhancedProId = enhancedProId;
    }

    public String getGUID() {
        return GUID;
    }

    /**
     * Under JavaBeans naming a property whose first two letters are capitals keeps its case, so
     * getGUID and setGUID form the property GUID, and getIDNumber likewise forms IDNumber.
     */
    public void setGUID(String guid) {
        GUID = guid;
    }

    public int getHasBonused() {
        return HasBonused;
    }

    public void setHasBonused(int hasBonused) {
        HasBonused = hasBonused;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    public void setIDNumber(String idNumber) {
        IDNumber = idNumber;
    }

    public int getInvoiceType() {
        return InvoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        InvoiceType = invoiceType;
    }

    /**
     * Named isNew rather than getIsNew, so the bean property is new, a Java keyword that could not
     * be a field name; the setter matches it as setNew.
     */
    public boolean isNew() {
        return IsNew;
    }

    public void setNew(boolean isNew) {
        IsNew = isNew;
    }

    public String getLivingArea() {
        return LivingArea;
    }

    public void setLivingArea(String livingArea) {
        LivingArea = livingArea;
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

    public int getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(int orderAmount) {
        OrderAmount = orderAmount;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public int getOrderSource() {
        return OrderSource;
    }

    public void setOrderSource(int orderSource) {
        OrderSource = orderSource;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getOrderTitle() {
        return OrderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        OrderTitle = orderTitle;
    }

    public int getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(int organizationId) {
        OrganizationId = organizationId;
    }

    public int getOriginalOrderId() {
        return OriginalOrderId;
    }

    public void setOriginalOrderId(int originalOrderId) {
        OriginalOrderId = originalOrderId;
    }

    public String getOriginalOrderNumber() {
        return OriginalOrderNumber;
    }

    public void setOriginalOrderNumber(String originalOrderNumber) {
        OriginalOrderNumber = originalOrderNumber;
    }

    public int getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(int paidAmount) {
        PaidAmount = paidAmount;
    }

    public String getPaymentTime() {
        return PaymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        PaymentTime = paymentTime;
    }

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public int getPoints() {
        return Points;
    }

    public void setPoints(int points) {
        Points = points;
    }

    public String getPreferential() {
        return Preferential;
    }

    public void setPreferential(String preferential) {
        Preferential = preferential;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getProductImage3() {
        return ProductImage3;
    }

    public void setProductImage3(String productImage3) {
        ProductImage3 = productImage3;
    }

    public String getProductIntro() {
        return ProductIntro;
    }

    public void setProductIntro(String productIntro) {
        ProductIntro = productIntro;
    }

    public int getProfesStatus() {
        return ProfesStatus;
    }

    public void setProfesStatus(int profesStatus) {
        ProfesStatus = profesStatus;
    }

    public String getRefundAmount() {
        return RefundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        RefundAmount = refundAmount;
    }

    public String getRefundDescription() {
        return RefundDescription;
    }

    public void setRefundDescription(String refundDescription) {
        RefundDescription = refundDescription;
    }

    public String getRefundTime() {
        return RefundTime;
    }

    public void setRefundTime(String refundTime) {
        RefundTime = refundTime;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public int getSaleChannel() {
        return SaleChannel;
    }

    public void setSaleChannel(int saleChannel) {
        SaleChannel = saleChannel;
    }

    public String getSellerBonus() {
        return SellerBonus;
    }

    public void setSellerBonus(String sellerBonus) {
        SellerBonus = sellerBonus;
    }

    public int getSellerId() {
        return SellerId;
    }

    public void setSellerId(int sellerId) {
        SellerId = sellerId;
    }

    /**
     * Uses the is prefix allowed for boolean getters, giving the bean property sex.
     */
    public boolean isSex() {
        return Sex;
    }

    public void setSex(boolean sex) {
        Sex = sex;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getVersionMark() {
        return VersionMark;
    }

    public void setVersionMark(int versionMark) {
        VersionMark = versionMark;
    }
}
