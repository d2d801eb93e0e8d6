/*
 * Holds one points record as four strings with plain accessors. Nothing is parsed or checked, so
 * each field stays null until its setter runs and keeps exactly the text it was given.
 */
package com.lanravan.rabbitapp.bean;

/**
 * A points record; getMoney fills only money.
 */
public class JFBean {

    /**
     * Stored as text, so any numeric use must parse it first.
     */
    private String money;
    private String unit;
    private String changeDesc;
    private String changeTime;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getChangeDesc() {
        return changeDesc;
    }

    public void setChangeDesc(String changeDesc) {
        this.changeDesc = changeDesc;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }
}
