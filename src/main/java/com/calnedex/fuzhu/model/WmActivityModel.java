/*
 * Carries one day's figures as boxed Double fields with plain getters and setters. A field left
 * unset is null, so callers unboxing to double must check first, and even the order and user
 * counts are held as decimals.
 */
package com.calnedex.fuzhu.model;

/**
 * One day's activity figures: money earned, succeeded orders, new users and the team's succeeded orders.
 */
public class WmActivityModel {
    /**
     * Getters return the boxed value as stored, with no default of zero.
     */
    private Double myDailyMoney;
    private Double succeedOrder;
    private Double myDailyUser;
    private Double myteamsucceedOrder;

    public Double getMyDailyMoney() {
        return myDailyMoney;
    }

    public void setMyDailyMoney(Double myDailyMoney) {
        this.myDailyMoney = myDailyMoney;
    }

    public Double getSucceedOrder() {
        return succeedOrder;
    }

    public void setSucceedOrder(Double succeedOrder) {
        this.succeedOrder = succeedOrder;
    }

    public Double getMyDailyUser() {
        return myDailyUser;
    }

    public void setMyDailyUser(Double myDailyUser) {
        this.myDailyUser = myDailyUser;
    }

    public Double getMyteamsucceedOrder() {
        return myteamsucceedOrder;
    }

    public void setMyteamsucceedOrder(Double myteamsucceedOrder) {
        this.myteamsucceedOrder = myteamsucceedOrder;
    }
}
