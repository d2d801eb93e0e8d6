/*
 * Stores one exchange record as strings: a log id, the goods name, thumbnail and file, the price
 * and unit, an uncode value and the add time, each with a plain getter and setter.
 */
package com.lanravan.rabbitapp.bean;

/**
 * An exchange record; getInviteCode fills only uncode.
 */
public class HistroyBean {

    private String logId;
    private String goodsName;
    private String goodsThumb;
    private String goodsFile;
    /**
     * Price and unit are kept as separate strings; any formatting or arithmetic is up to the
     * caller.
     */
    private String price;
    private String unit;
    /**
     * When only this field is filled, every other getter returns null.
     */
    private String uncode;
    /**
     * Kept as the string that was received; no date parsing happens here.
     */
    private String addtime;

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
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

    public String getGoodsFile() {
        return goodsFile;
    }

    public void setGoodsFile(String goodsFile) {
        this.goodsFile = goodsFile;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUncode() {
        return uncode;
    }

    public void setUncode(String uncode) {
        this.uncode = uncode;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
