/*
 * Holds one money record as a mutable bean with a getter and setter for each package-private
 * field. Amount is a Double that stays null until set, so unboxing it early throws
 * NullPointerException.
 */
package com.calnedex.fuzhu.model;

public class MoneyModel {
    Double Amount;
    String CreatedOn;
    int Id;
    String Remark;

    public Double getAmount() {
        return Amount;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
