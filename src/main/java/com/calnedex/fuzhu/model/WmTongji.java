/*
 * Holds three overall totals as boxed Double fields that stay null until set, so callers must
 * check for null before unboxing them. Order counts are stored as decimals, like the money total.
 */
package com.calnedex.fuzhu.model;

/**
 * Overall totals of the signed-in user: money, orders and succeeded orders.
 */
public class WmTongji {
    private Double totalMoney;
    private Double totalOrder;
    private Double succeedOrder;

    public Double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Double getTotalOrder() {
        return totalOrder;
    }

    public void setTotalOrder(Double totalOrder) {
        this.totalOrder = totalOrder;
    }

    public Double getSucceedOrder() {
        return succeedOrder;
    }

    public void setSucceedOrder(Double succeedOrder) {
        this.succeedOrder = succeedOrder;
    }
}
