/*
 * Holds one record with an amount, creation time, id and remark. The amount is a boxed Double that
 * starts null, and the fields are package-private, so same-package code can bypass the accessors.
 */
package com.calnedex.fuzhu.model;

public class TixianModel {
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
