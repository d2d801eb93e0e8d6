/*
 * Groups four lists of home-page content: tests, courses, strategies and archives, each made of
 * its own nested bean. Every nested bean keeps its data fields as strings and adds a boolean
 * select flag that starts false and changes only through setSelect, so a screen can use it to mark
 * rows. Each list stays null until its setter runs, so readers need a null check before iterating.
 */
package com.lanravan.rabbitapp.bean;

import java.util.List;

/**
 * Reply of getHomeData; the four lists also hold the items of the list calls.
 */
public class HomeBean {

    private List<TestDataBean> testData;
    private List<CourseDataBean> courseData;
    private List<StrategyDataBean> strategyData;
    private List<ArchiveDataBean> archiveData;

    /**
     * Returns the stored reference itself, so changes made to the list show through this bean.
     */
    public List<TestDataBean> getTestData() {
        return testData;
    }

    public void setTestData(List<TestDataBean> testData) {
        this.testData = testData;
    }

    public List<CourseDataBean> getCourseData() {
        return courseData;
    }

    public void setCourseData(List<CourseDataBean> courseData) {
        this.courseData = courseData;
    }

    public List<StrategyDataBean> getStrategyData() {
        return strategyData;
    }

    /**
     * Stores the list exactly as given; passing null clears it.
     */
    public void setStrategyData(List<StrategyDataBean> strategyData) {
        this.strategyData = strategyData;
    }

    public List<ArchiveDataBean> getArchiveData() {
        return archiveData;
    }

    public void setArchiveData(List<ArchiveDataBean> archiveData) {
        this.archiveData = archiveData;
    }

    /**
     * One strategy post: title, content and tabs, the hit, comment and like counts, the like, hot
     * and collection markers, and the author's name, avatar and level.
     */
    public static class StrategyDataBean {

        private String id;
        private String title;
        private String content;
        private String tabs;
        /**
         * hits, commentNums and zanNums are strings, so any arithmetic on them needs a parse
         * first.
         */
        private String hits;
        private String commentNums;
        private String zanNums;
        /**
         * isZan, isHot and isCollection are strings too, so they are compared as text rather than
         * tested as booleans.
         */
        private String isZan;
        private String isHot;
        private String isCollection;
        private String userUname;
        private String userFaces;
        private String userLevel;
        /**
         * Starts false and changes only through setSelect.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getCommentNums() {
            return commentNums;
        }

        public void setCommentNums(String commentNums) {
            this.commentNums = commentNums;
        }

        public String getZanNums() {
            return zanNums;
        }

        public void setZanNums(String zanNums) {
            this.zanNums = zanNums;
        }

        public String getIsZan() {
            return isZan;
        }

        public void setIsZan(String isZan) {
            this.isZan = isZan;
        }

        public String getIsHot() {
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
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

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        /**
         * Boolean getter in the usual isX bean form.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * One archive entry: title, author and type name, a files string, hits, position, and the hot
     * and collection markers.
     */
    public static class ArchiveDataBean {

        private String id;
        private String title;
        private String author;
        private String typename;
        /**
         * A single string, not a list.
         */
        private String files;
        private String hits;
        private String position;
        private String isHot;
        private String isCollection;
        /**
         * The same select flag as the other beans: false until setSelect(true).
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getFiles() {
            return files;
        }

        public void setFiles(String files) {
            this.files = files;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getIsHot() {
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * One course: name, number, price, thumbnail and hits, all stored as strings.
     */
    public static class CourseDataBean {

        private String id;
        private String courseName;
        private String courseNumber;
        /**
         * The price is text, so a sum or comparison needs a parse first.
         */
        private String coursePrice;
        private String courseThumb;
        private String hits;
        /**
         * Starts false and changes only through setSelect.
         */
        private boolean select;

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

        public String getCourseNumber() {
            return courseNumber;
        }

        public void setCourseNumber(String courseNumber) {
            this.courseNumber = courseNumber;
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

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * One test: name, description, thumbnail, tabs and hits.
     */
    public static class TestDataBean {

        private String id;
        private String testName;
        private String testDescs;
        private String testThumb;
        /**
         * One string, as in StrategyDataBean; it is not split into a list here.
         */
        private String tabs;
        private String hits;
        /**
         * The same select flag as the other three beans, starting false.
         */
        private boolean select;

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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
