package com.calnedex.fuzhu.model;

/**
 * Reply of a file upload: the stored path to send back to the server, and its address to show.
 */
public class ImagePathPara {
    private String filePath;
    private String showUrl;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }
}
