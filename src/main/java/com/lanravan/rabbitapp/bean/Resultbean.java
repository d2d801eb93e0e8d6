/*
 * Holds four text fields that describe an order, with plain accessors.
 */
package com.lanravan.rabbitapp.bean;

/**
 * Order made with a redemption code.
 */
public class Resultbean {

    private String orderId;
    private String testId;
    private String testName;
    /**
     * isGroup is text rather than a boolean, so its value is compared as a string. It stays null
     * until setIsGroup is called.
     */
    private String isGroup;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }
}
