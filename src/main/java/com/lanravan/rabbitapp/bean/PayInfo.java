/*
 * Holds two text fields with plain accessors.
 */
package com.lanravan.rabbitapp.bean;

/**
 * Payment order of a purchase.
 */
public class PayInfo {

    private String orderInfo;
    /**
     * The underscore name is kept in the accessors too (getOut_trade_no and setOut_trade_no), so
     * renaming the field means renaming both of them.
     */
    private String out_trade_no;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
