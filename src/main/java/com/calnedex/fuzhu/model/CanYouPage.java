package com.calnedex.fuzhu.model;

import java.util.List;

/**
 * One page of a paged list; totalRow counts all rows, not only this page's.
 */
public class CanYouPage<T> {
    private List<T> list;
    private int totalRow;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }
}
