/*
 * Describes one purchase record as thirteen independent String fields, each with a plain getter
 * and setter that store and return the value unchanged. Two groups of fields sit side by side, one
 * prefixed course and one prefixed test. Nothing ties the groups together or checks which one a
 * record fills.
 */
package com.lanravan.rabbitapp.bean;

public class BuyHistoryBean {

    /**
     * The course fields and payTime are raw text. A price or a time must be parsed by the caller,
     * and a field the record never set stays null.
     */
    private String courseName;
    private String courseNumber;
    private String payTime;
    private String coursePrice;
    private String courseThumb;
    private String tabs;
    private String id;
    private String hits;
    /**
     * orderType is stored like every other field and the class never reads it. Choosing between
     * the course fields and the test fields is left to the caller.
     */
    private String orderType;

    /**
     * The test fields are a second, parallel set. Setting testPrice does not touch coursePrice, so
     * one object can hold both groups, either one, or neither.
     */
    private String testPrice;
    private String testDescs;
    private String testThumb;
    private String testName;


    public String getTestPrice() {
        return testPrice;
    }

    public void setTestPrice(String testPrice) {
        this.testPrice = testPrice;
    }

    public String getTestDescs() {
        return testDescs;
    }

    public void setTestDescs(String testDescs) {
        this.testDescs = testDescs;
    }

    public String getTestThumb() {
        return testThumb;
    }

    public void setTestThumb(String testThumb) {
        this.testThumb = testThumb;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseNumber() {
        return courseNumber;
    }

    public void setCourseNumber(String courseNumber) {
        this.courseNumber = courseNumber;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public String getCourseThumb() {
        return courseThumb;
    }

    public void setCourseThumb(String courseThumb) {
        this.courseThumb = courseThumb;
    }

    public String getTabs() {
        return tabs;
    }

    public void setTabs(String tabs) {
        this.tabs = tabs;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
