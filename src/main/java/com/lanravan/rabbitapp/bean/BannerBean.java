/*
 * Holds one banner entry as seven text fields, each with a getter and setter. Nothing is validated
 * or derived, so whatever a setter receives, including null, is exactly what its getter returns.
 */
package com.lanravan.rabbitapp.bean;

public class BannerBean {

    private String simg;
    private String title;
    private String descs;
    /**
     * isUrlType, isValue and url are all Strings rather than booleans or URIs, so any branching on
     * them must compare text with equals. A field that was never set is null.
     */
    private String isUrlType;
    private String adsId;
    private String isValue;
    private String url;

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public String getIsValue() {
        return isValue;
    }

    public void setIsValue(String isValue) {
        this.isValue = isValue;
    }

    public String getIsUrlType() {
        return isUrlType;
    }

    public void setIsUrlType(String isUrlType) {
        this.isUrlType = isUrlType;
    }

    public String getSimg() {
        return simg;
    }

    public void setSimg(String simg) {
        this.simg = simg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdsId() {
        return adsId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
