/*
 * Wraps one keyword string, which is null until setKeyword is called.
 */
package com.lanravan.rabbitapp.bean;

/**
 * A search keyword.
 */
public class SearchBean {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
