/*
 * Holds summary values for a user: the Wechat and FatherWechat strings, a Portrait, NodeNum,
 * TeamCount and TeamComputingPower. The fields are package-private, with plain accessors that copy
 * values unchecked.
 */
package com.calnedex.fuzhu.model;

public class TongJi {
    String FatherWechat;
    String Portrait;
    /**
     * TeamCount is a String here, unlike the int TeamCount in TeamItemModel, so numeric use needs
     * parsing, with a null handled first.
     */
    String TeamCount;
    /**
     * A boxed Double that starts null; unboxing it before it is set throws NullPointerException.
     */
    Double TeamComputingPower;
    String Wechat;
    String NodeNum;

    public String getNodeNum() {
        return NodeNum;
    }

    public void setNodeNum(String nodeNum) {
        NodeNum = nodeNum;
    }

    public String getWechat() {
        return Wechat;
    }

    public void setWechat(String wechat) {
        Wechat = wechat;
    }

    public String getFatherWechat() {
        return FatherWechat;
    }

    public void setFatherWechat(String fatherWechat) {
        FatherWechat = fatherWechat;
    }

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String portrait) {
        Portrait = portrait;
    }

    public String getTeamCount() {
        return TeamCount;
    }

    public void setTeamCount(String teamCount) {
        TeamCount = teamCount;
    }

    public Double getTeamComputingPower() {
        return TeamComputingPower;
    }

    public void setTeamComputingPower(Double teamComputingPower) {
        TeamComputingPower = teamComputingPower;
    }
}
