/*
 * Carries one message as text fields plus a nested ExtBean of four more text fields. Both levels
 * are plain holders whose accessors store and return values unchanged, with no checks or
 * conversions, so any field left unset reads as null.
 */
package com.lanravan.rabbitapp.bean;

/**
 * A message; addtime is a timestamp in seconds.
 */
public class MessageBean {

    private String sysId;
    private String title;
    private String content;
    private String addtime;
    private String uname;
    private String faces;
    /**
     * Held as text rather than a boolean, so its values are compared as strings.
     */
    private String isValue;
    /**
     * Stays null until setExt is called, so reading getExt().getType() or any other field needs a
     * null check on getExt() first.
     */
    private ExtBean ext;

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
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

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getFaces() {
        return faces;
    }

    public void setFaces(String faces) {
        this.faces = faces;
    }

    public String getIsValue() {
        return isValue;
    }

    public void setIsValue(String isValue) {
        this.isValue = isValue;
    }

    public ExtBean getExt() {
        return ext;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    /**
     * Static nested, so an instance can be built on its own without an enclosing MessageBean.
     */
    public static class ExtBean {

        private String type;
        private String status;
        /**
         * integral is text like the other fields, so a numeric use must parse it.
         */
        private String integral;
        private String reason;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
