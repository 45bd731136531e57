/*
 * Holds two Double totals, in and out, each null until its setter is called, with plain accessors.
 */
package com.calnedex.fuzhu.model;

public class MoneyTotalModel {

    private Double TotalIn;
    private Double TotalOut;


    public Double getTotalIn() {
        return TotalIn;
    }

    public void setTotalIn(Double totalIn) {
        TotalIn = totalIn;
    }

    public Double getTotalOut() {
        return TotalOut;
    }

    public void setTotalOut(Double totalOut) {
        TotalOut = totalOut;
    }



}
