/*
 * Holds one product record as a mutable bean: thirty-one private fields, each read and written by
 * a plain getter and setter with no validation or derived values. Prices and counts are ints,
 * OperateManageCost is the one double, and timestamps, codes and text are Strings. Unset fields
 * read as 0, 0.0 or null.
 */
package com.calnedex.fuzhu.model;

/**
 * No constructor is declared, so the implicit no-argument one creates an empty product that
 * setters then fill.
 */
public class Product {
    /**
     * Stored as given; nothing here derives it from ProductPrice.
     */
    private int BonusPoint;
    /**
     * CellCode and ProductCode are separate Strings; neither is checked here for format or
     * uniqueness.
     */
    private String CellCode;
    /**
     * CreatedOn and ModifiedOn are raw Strings, so ordering products by time requires parsing
     * outside this class.
     */
    private String CreatedOn;
    /**
     * DeleteMark, PushMark, Status and HasEnhancedPro are int codes, so any int is accepted, and
     * the meaning of each value is set by the calling code.
     */
    private int DeleteMark;
    /**
     * Held independently of HasEnhancedPro; setting the id does not set the flag. OrderDetail has
     * the same pair with the same types.
     */
    private int EnhancedProId;
    private int HasEnhancedPro;
    private int Id;
    /**
     * Image1, Image2 and Image3 are three separate String slots rather than a list, so another
     * image needs a new field and accessor pair; OrderDetail keeps its own ProductImage3 field,
     * not a link to these.
     */
    private String Image1;
    private String Image2;
    private String Image3;
    /**
     * An int cap stored as given; nothing in this class checks any other value against it.
     */
    private int MaxCellCurrencyAllow;
    private String ModifiedBy;
    private String ModifiedOn;
    /**
     * The only floating-point field, a primitive double that defaults to 0.0; arithmetic mixing it
     * with the int ProductPrice is promoted to double.
     */
    private double OperateManageCost;
    /**
     * An int here but a String on OrderDetail, so moving the value between the two needs a
     * conversion.
     */
    private int Preferential;
    private String ProductArea;
    private String ProductCode;
    /**
     * ProductIntro, ProductDetail and Superiority are free-text Strings stored as given and are
     * null until set.
     */
    private String ProductDetail;
    private String ProductIntro;
    private String ProductName;
    /**
     * An int, so it cannot hold a fractional value; whatever the caller sets is stored unchanged,
     * including zero or negative numbers.
     */
    private int ProductPrice;
    private int PushMark;
    /**
     * RefBaseVersion and VersionMark are stored separately, and nothing here compares or
     * increments either one.
     */
    private int RefBaseVersion;
    /**
     * SampleCapacity, TubesCount and StorageYear are plain ints with no range check, so zero or
     * negative values pass through unchanged.
     */
    private int SampleCapacity;
    private String ServiceGroup;
    private int Status;
    private int StorageYear;
    private String Superiority;
    private int TubesCount;
    private int TypeId;
    private int VersionMark;

    public int getMaxCellCurrencyAllow() {
        return MaxCellCurrencyAllow;
    }

    public void setMaxCellCurrencyAllow(int maxCellCurrencyAllow) {
        MaxCellCurrencyAllow = maxCellCurrencyAllow;
    }

    public int getTubesCount() {
        return TubesCount;
    }

    public void setTubesCount(int tubesCount) {
        TubesCount = tubesCount;
    }

    public int getSampleCapacity() {
        return SampleCapacity;
    }

    public void setSampleCapacity(int sampleCapacity) {
        SampleCapacity = sampleCapacity;
    }

    public int getStorageYear() {
        return StorageYear;
    }

    public void setStorageYear(int storageYear) {
        StorageYear = storageYear;
    }

    public String getServiceGroup() {
        return ServiceGroup;
    }

    public void setServiceGroup(String serviceGroup) {
        ServiceGroup = serviceGroup;
    }

    public String getSuperiority() {
        return Superiority;
    }

    public void setSuperiority(String superiority) {
        Superiority = superiority;
    }

    public int getBonusPoint() {
        return BonusPoint;
    }

    public void setBonusPoint(int bonusPoint) {
        BonusPoint = bonusPoint;
    }

    public String getCellCode() {
        return CellCode;
    }

    public void setCellCode(String cellCode) {
        CellCode = cellCode;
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

    public int getEnhancedProId() {
        return EnhancedProId;
    }

    public void setEnhancedProId(int enhancedProId) {
        EnhancedProId = enhancedProId;
    }

    public int getHasEnhancedPro() {
        return HasEnhancedPro;
    }

    public void setHasEnhancedPro(int hasEnhancedPro) {
        HasEnhancedPro = hasEnhancedPro;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getImage1() {
        return Image1;
    }

    public void setImage1(String image1) {
        Image1 = image1;
    }

    public String getImage2() {
        return Image2;
    }

    public void setImage2(String image2) {
        Image2 = image2;
    }

    public String getImage3() {
        return Image3;
    }

    public void setImage3(String image3) {
        Image3 = image3;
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

    public double getOperateManageCost() {
        return OperateManageCost;
    }

    public void setOperateManageCost(double operateManageCost) {
        OperateManageCost = operateManageCost;
    }

    public int getPreferential() {
        return Preferential;
    }

    public void setPreferential(int preferential) {
        Preferential = preferential;
    }

    public String getProductArea() {
        return ProductArea;
    }

    public void setProductArea(String productArea) {
        ProductArea = productArea;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getProductDetail() {
        return ProductDetail;
    }

    public void setProductDetail(String productDetail) {
        ProductDetail = productDetail;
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

    public int getPushMark() {
        return PushMark;
    }

    public void setPushMark(int pushMark) {
        PushMark = pushMark;
    }

    public int getRefBaseVersion() {
        return RefBaseVersion;
    }

    public void setRefBaseVersion(int refBaseVersion) {
        RefBaseVersion = refBaseVersion;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public int getVersionMark() {
        return VersionMark;
    }

    public void setVersionMark(int versionMark) {
        VersionMark = versionMark;
    }
}
