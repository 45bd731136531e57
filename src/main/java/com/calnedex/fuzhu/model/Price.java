/*
 * Holds one price record in boxed and String fields, so every value may be null. Unboxing a null
 * into double or float throws NullPointerException.
 */
package com.calnedex.fuzhu.model;

public class Price {
    private Double AddReat;
    private String ChangeTime;
    private String DateTime;
    private Double DoubleMaxPrice;
    private Double Id;
    /**
     * MinPrice is a Float while DoubleMaxPrice and AddReat are Double, so comparing them mixes
     * float and double precision; Id is also a Double rather than an int.
     */
    private Float MinPrice;

    public Double getAddReat() {
        return AddReat;
    }

    public void setAddReat(Double addReat) {
        AddReat = addReat;
    }

    public String getChangeTime() {
        return ChangeTime;
    }

    public void setChangeTime(String changeTime) {
        ChangeTime = changeTime;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public Double getId() {
        return Id;
    }

    public void setId(Double id) {
        Id = id;
    }

    public Double getDoubleMaxPrice() {
        return DoubleMaxPrice;
    }

    public void setDoubleMaxPrice(Double doubleMaxPrice) {
        DoubleMaxPrice = doubleMaxPrice;
    }

    public Float getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(Float minPrice) {
        MinPrice = minPrice;
    }
}
