/*
 * Wraps a single isValue String, returned as set and null until set.
 */
package com.lanravan.rabbitapp.bean;

public class TestResultBean {

    private String isValue;

    public String getIsValue() {
        return isValue;
    }

    public void setIsValue(String isValue) {
        this.isValue = isValue;
    }
}
