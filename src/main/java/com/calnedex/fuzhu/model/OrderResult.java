/*
 * Holds an order id and an int order status as a small mutable pair with plain accessors; both
 * default to 0.
 */
package com.calnedex.fuzhu.model;

public class OrderResult {
    private int OrderId;
    private int OrderStatus;

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

}
