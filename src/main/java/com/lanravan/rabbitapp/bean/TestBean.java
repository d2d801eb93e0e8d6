/*
 * Holds one category id and its list of child entries, each with an id, name, description, image,
 * tabs and hits, all as text. Unlike ProjectTreeBean, the category has no name or selected flag.
 * Its child is a separate nested type that is also named ChildBean, so the two are not
 * interchangeable.
 */
package com.lanravan.rabbitapp.bean;

import java.util.List;

/**
 * A test category with its tests.
 */
public class TestBean {

    private String catId;
    private List<ChildBean> child;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    /**
     * Referenced from outside as TestBean.ChildBean. It shares only its simple name with the other
     * ChildBean classes in this package.
     */
    public static class ChildBean {

        private String id;
        private String testName;
        private String testDescs;
        private String testThumb;
        private String tabs;
        /**
         * hits is text, so sorting by it needs parsing.
         */
        private String hits;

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

        public String getTestDescs() {
            return testDescs;
        }

        public void setTestDescs(String testDescs) {
            this.testDescs = testDescs;
        }

        public String getTestThumb() {
            return testThumb;
        }

        public void setTestThumb(String testThumb) {
            this.testThumb = testThumb;
        }

        public String getTabs() {
            return tabs;
        }

        public void setTabs(String tabs) {
            this.tabs = tabs;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }
    }
}
