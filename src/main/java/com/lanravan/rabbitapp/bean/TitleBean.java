/*
 * Holds a title and a description string with plain accessors. Both stay null until their setters
 * run.
 */
package com.lanravan.rabbitapp.bean;

/**
 * Title and text of the new-user popup.
 */
public class TitleBean {

    private String title;
    private String descs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }
}
