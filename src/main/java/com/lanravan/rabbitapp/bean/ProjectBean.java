/*
 * Models one course entry as thirteen String fields plus a list of entries of the nested static
 * ChildsBean class. Every accessor stores or returns its field directly, so the outer object and
 * its child list stay linked by reference. ChildsBean alone carries mutable selection state, a
 * boolean that starts false. All other values are text taken as given.
 */
package com.lanravan.rabbitapp.bean;

import java.util.List;

public class ProjectBean {

    private String courseNumber;
    /**
     * isCollection, isType and isPlay are Strings rather than booleans, so callers must compare
     * them with equals. Using == on Strings compares references and can fail even when the text is
     * equal.
     */
    private String isCollection;
    private String tabs;
    private String isType;
    private String hits;
    private String courseName;
    private String commentNums;
    private String coursePrice;
    private String courseThumb;
    private String userUname;
    private String userFaces;
    private String isPlay;
    private String id;
    /**
     * Null until setChilds is called, so code that iterates over it must handle null as well as an
     * empty list.
     */
    private List<ChildsBean> childs;

    public String getCourseNumber() {
        return courseNumber;
    }

    public void setCourseNumber(String courseNumber) {
        this.courseNumber = courseNumber;
    }

    public String getTabs() {
        return tabs;
    }

    public void setTabs(String tabs) {
        this.tabs = tabs;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getIsType() {
        return isType;
    }

    public void setIsType(String isType) {
        this.isType = isType;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCommentNums() {
        return commentNums;
    }

    public void setCommentNums(String commentNums) {
        this.commentNums = commentNums;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public String getCourseThumb() {
        return courseThumb;
    }

    public void setCourseThumb(String courseThumb) {
        this.courseThumb = courseThumb;
    }

    public String getUserUname() {
        return userUname;
    }

    public void setUserUname(String userUname) {
        this.userUname = userUname;
    }

    public String getUserFaces() {
        return userFaces;
    }

    public void setUserFaces(String userFaces) {
        this.userFaces = userFaces;
    }

    public String getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(String isPlay) {
        this.isPlay = isPlay;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Hands back the same list object that is held in the field. Adding, removing or toggling
     * children through it changes this bean.
     */
    public List<ChildsBean> getChilds() {
        return childs;
    }

    public void setChilds(List<ChildsBean> childs) {
        this.childs = childs;
    }

    /**
     * Static nested, so a ChildsBean can be created without a ProjectBean instance and holds no
     * reference to one.
     */
    public static class ChildsBean {

        private String childId;
        private String childName;
        /**
         * Each child has its own isType and tabs, separate from the parent's fields of the same
         * names, so changing one does not change the other.
         */
        private String isType;
        private String childThumb;
        private String tabs;

        /**
         * Defaults to false for every new child. Under JavaBeans naming, the pair
         * isSelect/setSelect defines the property select, not isSelect.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getChildName() {
            return childName;
        }

        public void setChildName(String childName) {
            this.childName = childName;
        }

        public String getTabs() {
            return tabs;
        }

        public void setTabs(String tabs) {
            this.tabs = tabs;
        }

        public String getChildId() {
            return childId;
        }

        public void setChildId(String childId) {
            this.childId = childId;
        }

        public String getIsType() {
            return isType;
        }

        public void setIsType(String isType) {
            this.isType = isType;
        }

        public String getChildThumb() {
            return childThumb;
        }

        public void setChildThumb(String childThumb) {
            this.childThumb = childThumb;
        }
    }
}
