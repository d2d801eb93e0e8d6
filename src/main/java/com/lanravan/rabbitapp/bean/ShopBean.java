/*
 * Holds seven text fields for one goods item with plain accessors, and nothing is parsed or
 * validated. It has the same fields as ShopDetialsBean except the image list. It does not
 * implement Serializable, so it cannot be put into an Intent as a Serializable extra.
 */
package com.lanravan.rabbitapp.bean;

/**
 * A goods item of the points mall.
 */
public class ShopBean {

    private String goodsId;
    private String goodsName;
    private String goodsThumb;
    /**
     * Price, points and stock count are all text, so any arithmetic or comparison on them needs
     * parsing first.
     */
    private String goodsPrice;
    private String goodsIntegral;
    private String goodsNums;
    /**
     * isType is held as text and compared as a string.
     */
    private String isType;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsThumb() {
        return goodsThumb;
    }

    public void setGoodsThumb(String goodsThumb) {
        this.goodsThumb = goodsThumb;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsIntegral() {
        return goodsIntegral;
    }

    public void setGoodsIntegral(String goodsIntegral) {
        this.goodsIntegral = goodsIntegral;
    }

    public String getGoodsNums() {
        return goodsNums;
    }

    public void setGoodsNums(String goodsNums) {
        this.goodsNums = goodsNums;
    }

    public String getIsType() {
        return isType;
    }

    public void setIsType(String isType) {
        this.isType = isType;
    }
}
