/*
 * Holds one test record made of twelve String fields, a joinPeople list of PeopleBean and a result
 * list of ResultBean. Because it is Serializable, a whole instance can go through Java
 * serialization along with both lists. Accessors copy nothing: each getter returns the stored
 * value or list object as is.
 */
package com.lanravan.rabbitapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * members changes that value, and previously serialized forms then fail to read.
 */
public class TestOverBean implements Serializable{

    private String freePeople;
    private String orderId;
    private String testDescs;
    private String tabs;
    private String testName;
    private String testId;
    private String speed;
    private String hits;
    private String testThumb;
    private String isType;
    private String isValue;
    /**
     * addtime is kept as a raw string, and the class does no date parsing or formatting.
     */
    private String addtime;
    /**
     * Serializing this object also writes each list and every element in it, so both element
     * classes must stay Serializable. A null list is written as null.
     */
    private List<PeopleBean> joinPeople;
    private List<ResultBean> result;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getIsType() {
        return isType;
    }

    public void setIsType(String isType) {
        this.isType = isType;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getIsValue() {
        return isValue;
    }

    public void setIsValue(String isValue) {
        this.isValue = isValue;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getFreePeople() {
        return freePeople;
    }

    public void setFreePeople(String freePeople) {
        this.freePeople = freePeople;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTestDescs() {
        return testDescs;
    }

    public void setTestDescs(String testDescs) {
        this.testDescs = testDescs;
    }

    public String getTabs() {
        return tabs;
    }

    public void setTabs(String tabs) {
        this.tabs = tabs;
    }

    public String getTestThumb() {
        return testThumb;
    }

    public void setTestThumb(String testThumb) {
        this.testThumb = testThumb;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }


    /**
     * Returns the stored list itself, and is null until setJoinPeople is called.
     */
    public List<PeopleBean> getJoinPeople() {
        return joinPeople;
    }

    public void setJoinPeople(List<PeopleBean> joinPeople) {
        this.joinPeople = joinPeople;
    }

    /**
     * Static nested, so a ResultBean exists on its own and serializes without an outer instance.
     * letter, score and key are all plain text.
     */
    public static class ResultBean  implements Serializable{

        private String letter;
        private String score;
        private String key;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * An inner class, not static, so each PeopleBean holds a hidden reference to a TestOverBean.
     * It must be built as outer.new PeopleBean(), and serializing one also writes that outer
     * object.
     */
    public class PeopleBean  implements Serializable{

        private String userUname;
        private String userFaces;

        public String getUserUname() {
            return userUname;
        }

        public void setUserUname(String userUname) {
            this.userUname = userUname;
        }

        public String getUserFaces() {
            return userFaces;
        }

        public void setUserFaces(String userFaces) {
            this.userFaces = userFaces;
        }
    }
}
