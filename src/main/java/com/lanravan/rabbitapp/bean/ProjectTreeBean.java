/*
 * Models one node of a two-level tree: a category with an id, a name and a selected flag, and a
 * child list of entries under it. Accessors store and return values as given, so getChild returns
 * the very list passed to setChild, and a change made through either reference shows in both.
 */
package com.lanravan.rabbitapp.bean;

import java.util.List;

/**
 * A course category with its courses.
 */
public class ProjectTreeBean {

    private String catId;
    private String catName;
    /**
     * Defaults to false. Nothing here links it to any selection state of the children.
     */
    private boolean select;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    public static class ChildBean {

        private String id;
        private String courseName;
        private String courseThumb;
        /**
         * tabs is a single string, and this class never splits it into parts.
         */
        private String tabs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseThumb() {
            return courseThumb;
        }

        public void setCourseThumb(String courseThumb) {
            this.courseThumb = courseThumb;
        }

        public String getTabs() {
            return tabs;
        }

        public void setTabs(String tabs) {
            this.tabs = tabs;
        }
    }
}
