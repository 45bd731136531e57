/*
 * Pairs an image URL string with a poster name in a mutable holder; both start null and are stored
 * unchecked.
 */
package com.calnedex.fuzhu.model;

public class Poster {
    private String ImgUrl;
    private String PosterName;

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getPosterName() {
        return PosterName;
    }

    public void setPosterName(String posterName) {
        PosterName = posterName;
    }
}
