/*
 * Pairs an amount, held as text, with a selected flag that stays false until setSelect(true) is
 * called.
 */
package com.lanravan.rabbitapp.bean;

/**
 * A reward amount choice.
 */
public class NumBean {

    private String num;
    private boolean select;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
