/*
 * Holds seven text fields of one order with plain accessors. No field is parsed, so every amount
 * and time keeps the exact text it was given.
 */
package com.lanravan.rabbitapp.bean;

/**
 * A membership purchase.
 */
public class XFbean {

    private String orderSn;
    private String goodTitle;
    private String goodUnit;
    /**
     * payFee is text, so adding fees needs parsing. BigDecimal keeps decimal digits exact, where
     * double would round them.
     */
    private String payFee;
    private String payTime;
    /**
     * startTime and endTime mark a period only as text. Nothing here checks that the start comes
     * before the end.
     */
    private String startTime;
    private String endTime;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getGoodTitle() {
        return goodTitle;
    }

    public void setGoodTitle(String goodTitle) {
        this.goodTitle = goodTitle;
    }

    public String getGoodUnit() {
        return goodUnit;
    }

    public void setGoodUnit(String goodUnit) {
        this.goodUnit = goodUnit;
    }

    public String getPayFee() {
        return payFee;
    }

    public void setPayFee(String payFee) {
        this.payFee = payFee;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
