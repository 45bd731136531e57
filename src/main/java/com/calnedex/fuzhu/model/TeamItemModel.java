/*
 * Holds one team member's figures and profile as a mutable holder. Its fields carry no access
 * modifier, so classes in this package can read and write them directly and skip the accessors.
 * Code outside the package reaches them only through the getters and setters, which copy values
 * with no checks.
 */
package com.calnedex.fuzhu.model;

public class TeamItemModel {
    /**
     * dailiBrokerage, succeedOrder and orderTotal are boxed Double, so they start null, and
     * unboxing a null one into a double throws NullPointerException; ParentBrokerage is a
     * primitive int that starts at 0.
     */
    Double dailiBrokerage;
    String CreatedOn;
    String parentRemark;
    /**
     * succeedOrder and orderTotal are Double although InviteCount and TeamCount are int; nothing
     * here relates succeedOrder to orderTotal.
     */
    Double succeedOrder;
    Double orderTotal;
    /**
     * SuperLevel and UserLevel are separate int codes, and UserLevelName is a separate String;
     * setting a level does not update the name.
     */
    int SuperLevel;
    String Phone;
    int ParentBrokerage;
    String Portrait;
    int Id;
    int InviteCount;
    String Name;
    /**
     * A String here, matching the NodeNum field in TongJi.
     */
    String NodeNum;
    /**
     * An int here, while TongJi stores TeamCount as a String, so copying between the two needs a
     * conversion.
     */
    int TeamCount;
    int UserLevel;
    String UserLevelName;

    public Double getDailiBrokerage() {
        return dailiBrokerage;
    }

    public void setDailiBrokerage(Double dailiBrokerage) {
        this.dailiBrokerage = dailiBrokerage;
    }

    public String getParentRemark() {
        return parentRemark;
    }

    public void setParentRemark(String parentRemark) {
        this.parentRemark = parentRemark;
    }

    public Double getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(Double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public Double getSucceedOrder() {
        return succeedOrder;
    }

    public void setSucceedOrder(Double succeedOrder) {
        this.succeedOrder = succeedOrder;
    }

    public int getSuperLevel() {
        return SuperLevel;
    }

    public void setSuperLevel(int superLevel) {
        SuperLevel = superLevel;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getParentBrokerage() {
        return ParentBrokerage;
    }

    public void setParentBrokerage(int parentBrokerage) {
        ParentBrokerage = parentBrokerage;
    }

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String portrait) {
        Portrait = portrait;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getInviteCount() {
        return InviteCount;
    }

    public void setInviteCount(int inviteCount) {
        InviteCount = inviteCount;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNodeNum() {
        return NodeNum;
    }

    public void setNodeNum(String nodeNum) {
        NodeNum = nodeNum;
    }

    public int getTeamCount() {
        return TeamCount;
    }

    public void setTeamCount(int teamCount) {
        TeamCount = teamCount;
    }

    public int getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(int userLevel) {
        UserLevel = userLevel;
    }

    public String getUserLevelName() {
        return UserLevelName;
    }

    public void setUserLevelName(String userLevelName) {
        UserLevelName = userLevelName;
    }
}
