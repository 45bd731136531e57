/*
 * Row model for a multi-type Ysp list, where itemType selects the row kind and spanSize the number
 * of grid columns it spans.
 */
package com.calnedex.fuzhu.ui.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calnedex.fuzhu.model.Ysp;
import com.calnedex.fuzhu.model.YspTitle;

import java.util.List;

public class YspMultipleItem implements MultiItemEntity {

    /**
     * Values passed as itemType; each constructor stores the given value unchanged.
     */
    public static final int SHELVE = 1;
    public static final int UNSHELVE = 2;
    public static final int TITLE = 3;

    private int itemType;

    private Ysp product;
    private YspTitle title;
    private int spanSize;

    private List<Ysp> topList;

    public List<Ysp> getTopList() {
        return topList;
    }

    public void setTopList(List<Ysp> topList) {
        this.topList = topList;
    }

    public YspTitle getTitle() {
        return title;
    }

    public void setTitle(YspTitle title) {
        this.title = title;
    }


    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Each constructor fills one payload, a Ysp, a YspTitle or a list of Ysp, and leaves the other
     * two null, so callers should read the getter that matches the row type.
     */
    public YspMultipleItem(int itemType, Ysp product, int spanSize) {
        this.itemType = itemType;
        this.product = product;
        this.spanSize = spanSize;
    }

    public YspMultipleItem(int itemType, YspTitle title, int spanSize) {
        this.itemType = itemType;
        this.title = title;
        this.spanSize = spanSize;
    }

    /**
     * The list is stored as given, not copied, so later changes to it show through getTopList.
     */
    public YspMultipleItem(int itemType, List<Ysp> topList, int spanSize) {
        this.itemType = itemType;
        this.topList = topList;
        this.spanSize = spanSize;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public Ysp getProduct() {
        return product;
    }
}
