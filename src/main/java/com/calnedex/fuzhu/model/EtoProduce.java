/*
 * Holds one product record as a mutable bean. Each package-private field is read and written
 * through its own getter and setter, with no validation and no conversion between fields.
 */
package com.calnedex.fuzhu.model;

public class EtoProduce {
    /**
     * ComputingPower is a Double that stays null until set, so unboxing its getter early throws
     * NullPointerException. The int fields start at 0 instead.
     */
    Double ComputingPower;
    String CreatedBy;
    String CreatedOn;
    int Duration;
    int EtoPrice;
    /**
     * The hour capacity values are Strings, so any numeric use means parsing them. EtoPrice,
     * Duration and MaxMum are ints by contrast.
     */
    String HourCapacity;
    /**
     * HourCapacity24 and HourCapacity720 are fields separate from HourCapacity, and setting one
     * leaves the others untouched.
     */
    String HourCapacity24;
    String HourCapacity720;
    int Id;
    /**
     * Level is stored as a String, so ordering levels needs parsing or string comparison.
     */
    String Level;
    String ListImg;
    int MaxMum;
    String ModifiedBy;
    String ModifiedOn;
    String Name;
    /**
     * TotalCapacity is a String here but an int in EtoWorking, so values moved between the two
     * need a conversion.
     */
    String TotalCapacity;

    public String getHourCapacity24() {
        return HourCapacity24;
    }

    public void setHourCapacity24(String hourCapacity24) {
        HourCapacity24 = hourCapacity24;
    }

    public String getHourCapacity720() {
        return HourCapacity720;
    }

    public void setHourCapacity720(String hourCapacity720) {
        HourCapacity720 = hourCapacity720;
    }

    public String getHourCapacity() {
        return HourCapacity;
    }

    public void setHourCapacity(String hourCapacity) {
        HourCapacity = hourCapacity;
    }

    public String getTotalCapacity() {
        return TotalCapacity;
    }

    public void setTotalCapacity(String totalCapacity) {
        TotalCapacity = totalCapacity;
    }

    public Double getComputingPower() {
        return ComputingPower;
    }

    public void setComputingPower(Double computingPower) {
        ComputingPower = computingPower;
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

    public int getEtoPrice() {
        return EtoPrice;
    }

    public void setEtoPrice(int etoPrice) {
        EtoPrice = etoPrice;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getListImg() {
        return ListImg;
    }

    public void setListImg(String listImg) {
        ListImg = listImg;
    }

    public int getMaxMum() {
        return MaxMum;
    }

    public void setMaxMum(int maxMum) {
        MaxMum = maxMum;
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
}
