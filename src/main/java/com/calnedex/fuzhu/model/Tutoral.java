package com.calnedex.fuzhu.model;

/**
 * A tutorial or notice article; mUrl is the page that shows it in full.
 */
public class Tutoral {
    private String title;
    private String summary;
    private String mUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }
}
