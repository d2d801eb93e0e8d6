/*
 * Holds four String values (rewardCount, strategyCount, name and zanCount), each set and read
 * unchanged through its own accessor pair.
 */
package com.lanravan.rabbitapp.bean;

public class JJBean {

    /**
     * The count fields are text, so summing or comparing them requires parsing, and parsing fails
     * on null or non-digit values.
     */
    private String rewardCount;
    private String strategyCount;
    private String name;
    private String zanCount;

    public String getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public String getStrategyCount() {
        return strategyCount;
    }

    public void setStrategyCount(String strategyCount) {
        this.strategyCount = strategyCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZanCount() {
        return zanCount;
    }

    public void setZanCount(String zanCount) {
        this.zanCount = zanCount;
    }
}
