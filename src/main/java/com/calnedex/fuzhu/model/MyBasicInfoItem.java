package com.calnedex.fuzhu.model;

/**
 * One row of a settings or profile list: title, value beside it, row type and icon resource.
 */
public class MyBasicInfoItem {
    private String title;
    private String titleInfo;
    private int type;
    private int icon;

    public MyBasicInfoItem() {
    }

    public MyBasicInfoItem(String title, String titleInfo, int type, int icon) {
        this.title = title;
        this.titleInfo = titleInfo;
        this.type = type;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleInfo() {
        return titleInfo;
    }

    public void setTitleInfo(String titleInfo) {
        this.titleInfo = titleInfo;
    }

    public int getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }
}
