/*
 * Holds one working record as a mutable bean. Each package-private field has one getter and one
 * setter, which store and return the value unchanged. Times such as StartTime, EndTime, PickTime
 * and NextPickTime are Strings in whatever format the caller sets. No accessor derives one field
 * from another, so the fields may be filled in any order.
 */
package com.calnedex.fuzhu.model;

public class EtoWorking {
    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them without the accessors. ComputingPower is the only Double and starts as null, while
     * every int field starts at 0.
     */
    Double ComputingPower;
    /**
     * BuildCoin and TotalBuildCoin are Strings, so adding or comparing them needs parsing first.
     */
    String BuildCoin;
    /**
     * CanPick, FromFlag and Status are ints that read 0 until set, and nothing here separates that
     * from an explicit 0.
     */
    int CanPick;
    String CreatedBy;
    String CreatedOn;
    int Duration;
    /**
     * EndTime is a String here, while EtoOrderModel keeps its EndTime as a Long.
     */
    String EndTime;
    int FromFlag;
    String HourCapacity;
    int Id;
    String ListImg;
    String ModifiedBy;
    String ModifiedOn;
    String Name;
    String NextPickTime;
    String PickTime;
    String StartTime;
    int Status;
    String TotalBuildCoin;
    /**
     * TotalCapacity is an int here but a String in EtoProduce.
     */
    int TotalCapacity;
    String UfasoftCode;
    String UfasoftId;
    /**
     * UserId is a String here, while EtoOrderModel keeps UserId as an int, so matching the two
     * needs a conversion.
     */
    String UserId;

    public Double getComputingPower() {
        return ComputingPower;
    }

    public void setComputingPower(Double computingPower) {
        ComputingPower = computingPower;
    }

    public String getBuildCoin() {
        return BuildCoin;
    }

    public void setBuildCoin(String buildCoin) {
        BuildCoin = buildCoin;
    }

    public int getCanPick() {
        return CanPick;
    }

    public void setCanPick(int canPick) {
        CanPick = canPick;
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

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getFromFlag() {
        return FromFlag;
    }

    public void setFromFlag(int fromFlag) {
        FromFlag = fromFlag;
    }

    public String getHourCapacity() {
        return HourCapacity;
    }

    public void setHourCapacity(String hourCapacity) {
        HourCapacity = hourCapacity;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getListImg() {
        return ListImg;
    }

    public void setListImg(String listImg) {
        ListImg = listImg;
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

    public String getNextPickTime() {
        return NextPickTime;
    }

    public void setNextPickTime(String nextPickTime) {
        NextPickTime = nextPickTime;
    }

    public String getPickTime() {
        return PickTime;
    }

    public void setPickTime(String pickTime) {
        PickTime = pickTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getTotalBuildCoin() {
        return TotalBuildCoin;
    }

    public void setTotalBuildCoin(String totalBuildCoin) {
        TotalBuildCoin = totalBuildCoin;
    }

    public int getTotalCapacity() {
        return TotalCapacity;
    }

    public void setTotalCapacity(int totalCapacity) {
        TotalCapacity = totalCapacity;
    }

    public String getUfasoftCode() {
        return UfasoftCode;
    }

    public void setUfasoftCode(String ufasoftCode) {
        UfasoftCode = ufasoftCode;
    }

    public String getUfasoftId() {
        return UfasoftId;
    }

    public void setUfasoftId(String ufasoftId) {
        UfasoftId = ufasoftId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
