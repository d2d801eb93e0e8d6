/*
 * Holds one title and its description text, plus a show flag.
 */
package com.lanravan.rabbitapp.bean;

/**
 * A question of the help list; show is client-side.
 */
public class Question {

    private String title;
    private String descs;
    /**
     * Starts false and changes only through setShow. Flipping it alters nothing else in this
     * object.
     */
    private boolean show;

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

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
