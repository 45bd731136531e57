/*
 * Holds one order record as a bean whose private fields are reached only through getters and
 * setters that store and return values unchanged. Field declarations are spread among the
 * accessors, with Id declared last. This order has no effect on behaviour. No method reads one
 * field to produce another, so whoever sets StatusName and the status ints must keep them in step.
 */
package com.calnedex.fuzhu.model;

public class Order {
    /**
     * Unlike most of the other model classes in this package, these fields are private, so code in
     * the package must go through the accessors.
     */
    private String Attachment;
    private String ClientName;
    private String ContractAttach;
    private String CreatedOn;
    private String Image3;
    private String OrderNumber;
    /**
     * OrderStatus, Status and ProfesStatus are three separate ints. Setting one leaves the others
     * unchanged, and each reads 0 until set.
     */
    private int OrderStatus;
    private String OriginalNumber;
    /**
     * PaidAmount and ProductPrice are ints, so they hold whole numbers only, unlike the String and
     * Double amounts in other models.
     */
    private int PaidAmount;
    private String PhoneNumber;
    private int ProductId;
    private String ProductIntro;
    private String ProductName;
    private int ProductPrice;
    private int Status;
    private int VersionMark;

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    private String StatusName;

    public int getProfesStatus() {
        return ProfesStatus;
    }

    public void setProfesStatus(int profesStatus) {
        ProfesStatus = profesStatus;
    }

    private int ProfesStatus;

    public int getVersionMark() {
        return VersionMark;
    }

    public void setVersionMark(int versionMark) {
        VersionMark = versionMark;
    }

    /**
     * EnhancedProId reads 0 until set, so a 0 here cannot be told from an explicit id of 0.
     */
    private int EnhancedProId;
    //私有字段
    private String DownloadUrl;


    public int getEnhancedProId() {
        return EnhancedProId;
    }

    public void setEnhancedProId(int enhancedProId) {
        EnhancedProId = enhancedProId;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    /**
     * CanUpdate and HasEnhancedPro are int flags that read 0 until set. Nothing here ties them to
     * EnhancedProId or DownloadUrl.
     */
    private int CanUpdate;

    public int getHasEnhancedPro() {
        return HasEnhancedPro;
    }

    public void setHasEnhancedPro(int hasEnhancedPro) {
        HasEnhancedPro = hasEnhancedPro;
    }

    private int HasEnhancedPro;


    public int getCanUpdate() {
        return CanUpdate;
    }

    public void setCanUpdate(int canUpdate) {
        CanUpdate = canUpdate;
    }



    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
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

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    /**
     * Returns the Id field declared at the end of the class, which is 0 until setId is called.
     */
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getImage3() {
        return Image3;
    }

    public void setImage3(String image3) {
        Image3 = image3;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getOriginalNumber() {
        return OriginalNumber;
    }

    public void setOriginalNumber(String originalNumber) {
        OriginalNumber = originalNumber;
    }

    public int getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(int paidAmount) {
        PaidAmount = paidAmount;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getProductIntro() {
        return ProductIntro;
    }

    public void setProductIntro(String productIntro) {
        ProductIntro = productIntro;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public int getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(int productPrice) {
        ProductPrice = productPrice;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    private int Id;

}
