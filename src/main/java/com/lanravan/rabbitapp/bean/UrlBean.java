/*
 * Pairs a childVideo string with a childThumb string. Both accessors store and return values
 * unchanged, and both fields default to null.
 */
package com.lanravan.rabbitapp.bean;

public class UrlBean {

    private String childVideo;
    private String childThumb;

    public String getChildVideo() {
        return childVideo;
    }

    public void setChildVideo(String childVideo) {
        this.childVideo = childVideo;
    }

    public String getChildThumb() {
        return childThumb;
    }

    public void setChildThumb(String childThumb) {
        this.childThumb = childThumb;
    }
}
