/*
 * Holds one account record as a mutable bean with package-private fields. Each field has its own
 * getter and setter, which store and return the value with no checks or conversion. The only other
 * method is clone, which copies every field at once. No accessor reads or changes any field but
 * its own, so fields can be filled in any order. Values such as times keep whatever string format
 * the caller supplies.
 */
package com.calnedex.fuzhu.model;

public class EtoModel implements Cloneable {
    /**
     * These fields have no access modifier, so classes in this package can read and write them
     * directly without the setters. Every field in this class is a String, an int or a Double.
     */
    String Alipay;
    String ApplyTime;
    String Autograph;
    String CardNum;
    String CreatedBy;
    String CreatedOn;
    String IdNum;
    String Img;
    String ModifiedBy;
    String ModifiedOn;
    String Name;
    String Nickname;
    String NodeNum;
    String Password;
    String PayPassword;
    String Phone;
    String Portrait;
    String Wallet;
    /**
     * int fields start at 0 when never set, so a 0 read back here cannot be told apart from an
     * explicit zero.
     */
    int Id;
    int InviteId;
    int Status;
    int UserLevel;
    int InviteCount;
    /**
     * ComputingPowerValue and AllComputerPower are the only Double fields, and both start as null.
     * Unboxing either getter into a double before a value is set throws NullPointerException.
     */
    Double ComputingPowerValue;
    int ComputingPowerRank;
    int SuperLevel;
    String Wechat;
    Double AllComputerPower;
    int Brokerage;
    int ShowRank;
    int DailiLever;
    String userProvince;
    int InviterDailiLever;
    String InviterWeChart;
    public String getInviterWeChart() {
        return InviterWeChart;
    }

    public void setInviterWeChart(String inviterWeChart) {
        InviterWeChart = inviterWeChart;
    }

    public int getInviterDailiLever() {
        return InviterDailiLever;
    }

    public void setInviterDailiLever(int inviterDailiLever) {
        InviterDailiLever = inviterDailiLever;
    }

    public String getUserProvince() {
        return userProvince;
    }

    public void setUserProvince(String userProvince) {
        // userProvince is the only field starting in lower case, so it needs this. to tell it from
        // the parameter. The other setters differ from their parameters by letter case alone.
        this.userProvince = userProvince;
    }

    public int getDailiLever() {
        return DailiLever;
    }

    public void setDailiLever(int dailiLever) {
        DailiLever = dailiLever;
    }

    public int getBrokerage() {
        return Brokerage;
    }

    public void setBrokerage(int brokerage) {
        Brokerage = brokerage;
    }

    public int getShowRank() {
        return ShowRank;
    }

    public void setShowRank(int showRank) {
        ShowRank = showRank;
    }

    public Double getAllComputerPower() {
        return AllComputerPower;
    }

    public void setAllComputerPower(Double allComputerPower) {
        AllComputerPower = allComputerPower;
    }

    public int getSuperLevel() {
        return SuperLevel;
    }

    public void setSuperLevel(int superLevel) {
        SuperLevel = superLevel;
    }

    public int getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(int userLevel) {
        UserLevel = userLevel;
    }

    public int getInviteCount() {
        return InviteCount;
    }

    public void setInviteCount(int inviteCount) {
        InviteCount = inviteCount;
    }

    public int getComputingPowerRank() {
        return ComputingPowerRank;
    }

    public void setComputingPowerRank(int computingPowerRank) {
        ComputingPowerRank = computingPowerRank;
    }

    public Double getComputingPowerValue() {
        return ComputingPowerValue;
    }

    public void setComputingPowerValue(Double computingPowerValue) {
        ComputingPowerValue = computingPowerValue;
    }

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String portrait) {
        Portrait = portrait;
    }

    public String getAutograph() {
        return Autograph;
    }

    public void setAutograph(String autograph) {
        Autograph = autograph;
    }

    public String getAlipay() {
        return Alipay;
    }

    public void setAlipay(String alipay) {
        Alipay = alipay;
    }

    public String getApplyTime() {
        return ApplyTime;
    }

    public void setApplyTime(String applyTime) {
        ApplyTime = applyTime;
    }

    public String getCardNum() {
        return CardNum;
    }

    public void setCardNum(String cardNum) {
        CardNum = cardNum;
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

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getIdNum() {
        return IdNum;
    }

    public void setIdNum(String idNum) {
        IdNum = idNum;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public int getInviteId() {
        return InviteId;
    }

    public void setInviteId(int inviteId) {
        InviteId = inviteId;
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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getNodeNum() {
        return NodeNum;
    }

    public void setNodeNum(String nodeNum) {
        NodeNum = nodeNum;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getPayPassword() {
        return PayPassword;
    }

    public void setPayPassword(String payPassword) {
        PayPassword = payPassword;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getWallet() {
        return Wallet;
    }

    public void setWallet(String wallet) {
        Wallet = wallet;
    }

    public String getWechat() {
        return Wechat;
    }

    public void setWechat(String wechat) {
        Wechat = wechat;
    }

    /**
     * Object.clone makes a shallow field-by-field copy. Every field here is a String, a Double or
     * an int, all immutable or primitive, so setters on the copy never reach the original. For
     * example, clone().setStatus(2) leaves this object's Status unchanged.
     */
    @Override
    public EtoModel clone() {
        // o starts as null so that it has a value on the catch path, where it is returned
        // unchanged.
        EtoModel o = null;
        try {
            o = (EtoModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
