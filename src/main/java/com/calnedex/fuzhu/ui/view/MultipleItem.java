/*
 * Row model for a multi-type list, where itemType selects the row kind and spanSize tells how many
 * grid columns the row takes.
 */
package com.calnedex.fuzhu.ui.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calnedex.fuzhu.model.Product;

public class MultipleItem implements MultiItemEntity {

    /**
     * Values passed as itemType; getItemType returns whichever value the constructor was given.
     */
    public static final int SHELVE = 1;
    public static final int UNSHELVE = 2;
    public static final int TITLE = 3;

    private int itemType;

    private Product product;
    private String title;
    private int spanSize;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Product row; title stays null.
     */
    public MultipleItem(int itemType, Product product, int spanSize) {
        this.itemType = itemType;
        this.product = product;
        this.spanSize = spanSize;
    }

    /**
     * Title row; product stays null, so getProduct returns null for these.
     */
    public MultipleItem(int itemType, String title, int spanSize) {
        this.itemType = itemType;
        this.title = title;
        this.spanSize = spanSize;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public Product getProduct() {
        return product;
    }
}
