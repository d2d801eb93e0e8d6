/*
 * Holds a two-level category tree. Each GLTreeBean carries an id, a name and an icon, plus
 * ChildBean entries that have their own id and name. Both classes are Serializable, so a whole
 * tree or one of its child lists can go into a Bundle.
 */
package com.lanravan.rabbitapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A strategy category with its sub-categories; the child list goes into an Intent.
 */
public class GLTreeBean implements Serializable {

    private String catId;
    private String catName;
    private String catIco;
    /**
     * Null until setChild is called.
     */
    private List<ChildBean> child;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCatIco() {
        return catIco;
    }

    public void setCatIco(String catIco) {
        this.catIco = catIco;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    /**
     * Must stay Serializable; an ArrayList of non-serializable children fails when it is
     * serialized.
     */
    public static class ChildBean implements Serializable {

        private String catId;
        private String catName;

        public String getCatId() {
            return catId;
        }

        public void setCatId(String catId) {
            this.catId = catId;
        }

        public String getCatName() {
            return catName;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }
    }
}
