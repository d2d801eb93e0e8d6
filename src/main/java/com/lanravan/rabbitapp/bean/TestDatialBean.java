/*
 * Models one test's detail record as fourteen String fields plus a list of ExtBean entries, each
 * entry being a name with a score. All accessors pass values straight through without checks. A
 * field nobody set is null, and the ext getter exposes the stored list itself.
 */
package com.lanravan.rabbitapp.bean;

import java.util.List;

public class TestDatialBean {

    /**
     * groupNumber and groupPrice sit beside testNumber and testPrice as separate strings. The
     * class does not relate them or compute one from another.
     */
    private String groupNumber;
    private String isType;
    private String hits;
    private String commentNums;
    private String groupPrice;
    private String id;
    private String testName;
    private String testThumb;
    private String isCollection;
    private String tabs;
    private String testNumber;
    private String testPrice;
    private String reportNum;
    /**
     * isGroup is text, not a boolean, and the class never reads it. Any decision based on it must
     * compare its string value with equals.
     */
    private String isGroup;
    /**
     * Null until setExt runs, so iterating code must check for null as well as an empty list.
     */
    private List<ExtBean> ext;

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public String getReportNum() {
        return reportNum;
    }

    public void setReportNum(String reportNum) {
        this.reportNum = reportNum;
    }

    public String getTestPrice() {
        return testPrice;
    }

    public void setTestPrice(String testPrice) {
        this.testPrice = testPrice;
    }

    public String getTestNumber() {
        return testNumber;
    }

    public void setTestNumber(String testNumber) {
        this.testNumber = testNumber;
    }

    public String getTabs() {
        return tabs;
    }

    public void setTabs(String tabs) {
        this.tabs = tabs;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getTestThumb() {
        return testThumb;
    }

    public void setTestThumb(String testThumb) {
        this.testThumb = testThumb;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getIsType() {
        return isType;
    }

    public void setIsType(String isType) {
        this.isType = isType;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getCommentNums() {
        return commentNums;
    }

    public void setCommentNums(String commentNums) {
        this.commentNums = commentNums;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    /**
     * Returns the field itself, so edits made through the returned list change this bean.
     */
    public List<ExtBean> getExt() {
        return ext;
    }

    public void setExt(List<ExtBean> ext) {
        this.ext = ext;
    }

    /**
     * Static nested, so it needs no TestDatialBean instance. score is a String, so ranking or
     * totalling entries means parsing it first, and that parse fails on null.
     */
    public static class ExtBean {

        private String name;
        private String score;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
