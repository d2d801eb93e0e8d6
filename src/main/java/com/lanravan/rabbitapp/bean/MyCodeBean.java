/*
 * Holds four text fields with plain accessors and no validation. Each field stays null until its
 * setter runs.
 */
package com.lanravan.rabbitapp.bean;

/**
 * A redemption code.
 */
public class MyCodeBean {

    private String bonusSn;
    private String bonusTypeId;
    private String descs;
    /**
     * endTime is kept as text in whatever format it arrives, so comparing it with a date means
     * parsing it first.
     */
    private String endTime;

    public String getBonusSn() {
        return bonusSn;
    }

    public void setBonusSn(String bonusSn) {
        this.bonusSn = bonusSn;
    }

    public String getBonusTypeId() {
        return bonusTypeId;
    }

    public void setBonusTypeId(String bonusTypeId) {
        this.bonusTypeId = bonusTypeId;
    }

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
