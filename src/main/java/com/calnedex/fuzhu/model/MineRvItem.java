package com.calnedex.fuzhu.model;

/**
 * One tile of a grid menu: label, icon resource and the mark that clicks are routed on.
 */
public class MineRvItem {
    private String itemTitle;
    private int itemIcon;
    private int mark;

    public MineRvItem(String itemTitle, int itemIcon, int mark) {
        this.itemTitle = itemTitle;
        this.itemIcon = itemIcon;
        this.mark = mark;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public int getMark() {
        return mark;
    }
}
