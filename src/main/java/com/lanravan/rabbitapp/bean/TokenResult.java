/*
 * Maps one reply into flat text fields for status, version data, a download address, a guide image
 * and link, and four keyword strings, plus a nested extendArr. extendArr holds two blocks, ext1
 * and ext4, and each only wraps a list of id and name pairs. Both blocks use the same ChildBean
 * type, so code that reads one list can read the other. Every level stays null when its setter is
 * not called, so reading a child list means checking extendArr, then ext1 or ext4, then the list.
 */
package com.lanravan.rabbitapp.bean;

import java.util.List;

/**
 * Reply of checkToken: the start-up configuration and, with a token, its status.
 */
public class TokenResult {

    /**
     * status is text, and this class assigns no meaning to its values.
     */
    private String status;
    /**
     * version and versionShow are separate strings. Nothing here compares them or checks their
     * format, so any version comparison needs its own parsing.
     */
    private String version;
    private String versionShow;
    private String versionCont;
    /**
     * isForce is text rather than a boolean, so it is compared as a string wherever it is read.
     */
    private String isForce;
    private String appAndroidUrl;
    private String guideImage;
    private String guideLink;
    /**
     * The four keyword fields are independent strings, and none of them is split into words here.
     */
    private String archiveKeyword;
    private String courseKeyword;
    private String strategyKeyword;
    private String qsnKeyword;
    /**
     * Null until setExtendArr is called.
     */
    private ExtendArrBean extendArr;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionShow() {
        return versionShow;
    }

    public void setVersionShow(String versionShow) {
        this.versionShow = versionShow;
    }

    public String getVersionCont() {
        return versionCont;
    }

    public void setVersionCont(String versionCont) {
        this.versionCont = versionCont;
    }

    public String getIsForce() {
        return isForce;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }

    public String getAppAndroidUrl() {
        return appAndroidUrl;
    }

    public void setAppAndroidUrl(String appAndroidUrl) {
        this.appAndroidUrl = appAndroidUrl;
    }

    public String getGuideImage() {
        return guideImage;
    }

    public void setGuideImage(String guideImage) {
        this.guideImage = guideImage;
    }

    public String getGuideLink() {
        return guideLink;
    }

    public void setGuideLink(String guideLink) {
        this.guideLink = guideLink;
    }

    public String getArchiveKeyword() {
        return archiveKeyword;
    }

    public void setArchiveKeyword(String archiveKeyword) {
        this.archiveKeyword = archiveKeyword;
    }

    public String getCourseKeyword() {
        return courseKeyword;
    }

    public void setCourseKeyword(String courseKeyword) {
        this.courseKeyword = courseKeyword;
    }

    public String getStrategyKeyword() {
        return strategyKeyword;
    }

    public void setStrategyKeyword(String strategyKeyword) {
        this.strategyKeyword = strategyKeyword;
    }

    public String getQsnKeyword() {
        return qsnKeyword;
    }

    public void setQsnKeyword(String qsnKeyword) {
        this.qsnKeyword = qsnKeyword;
    }

    public ExtendArrBean getExtendArr() {
        return extendArr;
    }

    public void setExtendArr(ExtendArrBean extendArr) {
        this.extendArr = extendArr;
    }

    public static class ExtendArrBean {

        private Ext1Bean ext1;
        private Ext4Bean ext4;

        public Ext1Bean getExt1() {
            return ext1;
        }

        public void setExt1(Ext1Bean ext1) {
            this.ext1 = ext1;
        }

        public Ext4Bean getExt4() {
            return ext4;
        }

        public void setExt4(Ext4Bean ext4) {
            this.ext4 = ext4;
        }

        /**
         * Ext1Bean and Ext4Bean have the same shape but are distinct types, so neither can be
         * assigned to the other's field.
         */
        public static class Ext1Bean {

            private List<ChildBean> child;

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }
        }

        public static class Ext4Bean {

            private List<ChildBean> child;

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }
        }

        /**
         * Shared by both lists. An entry carries only an id and a name, both as text.
         */
        public static class ChildBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
