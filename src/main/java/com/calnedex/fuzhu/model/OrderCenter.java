/*
 * Holds one set of price values as a mutable bean. IssPrice, MaxPrice, MinPrice and SaleFee are
 * Doubles that stay null until set, so unboxing them early throws NullPointerException. MaxDeal
 * and MinDeal are Strings, so comparing them with a price needs parsing. Every accessor stores or
 * returns its field unchanged.
 */
package com.calnedex.fuzhu.model;

public class OrderCenter {
    Double IssPrice;
    String MaxDeal;
    Double MaxPrice;
    String MinDeal;
    Double MinPrice;
    Double SaleFee;

    public Double getIssPrice() {
        return IssPrice;
    }

    public void setIssPrice(Double issPrice) {
        IssPrice = issPrice;
    }

    public String getMaxDeal() {
        return MaxDeal;
    }

    public void setMaxDeal(String maxDeal) {
        MaxDeal = maxDeal;
    }

    public Double getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(Double maxPrice) {
        MaxPrice = maxPrice;
    }

    public String getMinDeal() {
        return MinDeal;
    }

    public void setMinDeal(String minDeal) {
        MinDeal = minDeal;
    }

    public Double getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(Double minPrice) {
        MinPrice = minPrice;
    }

    public Double getSaleFee() {
        return SaleFee;
    }

    public void setSaleFee(Double saleFee) {
        SaleFee = saleFee;
    }
}
