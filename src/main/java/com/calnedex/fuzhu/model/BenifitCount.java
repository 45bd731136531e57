/*
 * Holds SumEto and FrozenEto as boxed Doubles, which stay null until set, and ComputingPower as a
 * string.
 */
package com.calnedex.fuzhu.model;

public class BenifitCount {
    private Double SumEto;
    private String ComputingPower;
    private Double FrozenEto;

    public Double getSumEto() {
        return SumEto;
    }

    public void setSumEto(Double sumEto) {
        SumEto = sumEto;
    }

    public String getComputingPower() {
        return ComputingPower;
    }

    public void setComputingPower(String computingPower) {
        ComputingPower = computingPower;
    }

    public Double getFrozenEto() {
        return FrozenEto;
    }

    public void setFrozenEto(Double frozenEto) {
        FrozenEto = frozenEto;
    }
}
