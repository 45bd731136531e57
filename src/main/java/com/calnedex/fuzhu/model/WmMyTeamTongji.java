/*
 * Holds four order counts, the user's own pair and the team's pair, each a boxed Double that stays
 * null until set, so callers must check for null before unboxing or doing arithmetic.
 */
package com.calnedex.fuzhu.model;

/**
 * One day's orders of the signed-in user and of the team below them.
 */
public class WmMyTeamTongji {
    private Double totalOrder;
    private Double succeedOrder;
    /**
     * The team fields mirror the user's own total and succeeded pair, so each can be compared
     * field for field.
     */
    private Double myteamtotalOrder;
    private Double myteamsucceedOrder;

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

    public Double getMyteamtotalOrder() {
        return myteamtotalOrder;
    }

    public void setMyteamtotalOrder(Double myteamtotalOrder) {
        this.myteamtotalOrder = myteamtotalOrder;
    }

    public Double getMyteamsucceedOrder() {
        return myteamsucceedOrder;
    }

    public void setMyteamsucceedOrder(Double myteamsucceedOrder) {
        this.myteamsucceedOrder = myteamsucceedOrder;
    }
}
