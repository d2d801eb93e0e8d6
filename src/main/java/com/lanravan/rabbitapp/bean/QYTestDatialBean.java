/*
 * Bundles two independent lists: code entries with an id, a code string and a status, and user
 * entries that record who used a code and when. Any link between a user and a code goes through
 * the bonusSn value both carry, not through list order or object references. Accessors hand back
 * the stored lists themselves, so callers share them.
 */
package com.lanravan.rabbitapp.bean;

import java.util.List;

/**
 * Codes of a group test order and the users who used them.
 */
public class QYTestDatialBean {

    private List<CodeBean> code;
    private List<UserBean> user;

    public List<CodeBean> getCode() {
        return code;
    }

    public void setCode(List<CodeBean> code) {
        this.code = code;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    public static class CodeBean {

        private String bonusId;
        private String bonusSn;
        /**
         * isStatus is text, so its states are compared as strings.
         */
        private String isStatus;

        public String getBonusId() {
            return bonusId;
        }

        public void setBonusId(String bonusId) {
            this.bonusId = bonusId;
        }

        public String getBonusSn() {
            return bonusSn;
        }

        public void setBonusSn(String bonusSn) {
            this.bonusSn = bonusSn;
        }

        public String getIsStatus() {
            return isStatus;
        }

        public void setIsStatus(String isStatus) {
            this.isStatus = isStatus;
        }
    }

    public static class UserBean {

        private String usersId;
        private String uname;
        private String faces;
        /**
         * Matches CodeBean.bonusSn when both hold the same code string. Nothing here checks that a
         * matching code entry exists.
         */
        private String bonusSn;
        /**
         * isSend and usedTime are text, and usedTime is kept in whatever format it arrives.
         */
        private String isSend;
        private String usedTime;

        public String getUsersId() {
            return usersId;
        }

        public void setUsersId(String usersId) {
            this.usersId = usersId;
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

        public String getBonusSn() {
            return bonusSn;
        }

        public void setBonusSn(String bonusSn) {
            this.bonusSn = bonusSn;
        }

        public String getIsSend() {
            return isSend;
        }

        public void setIsSend(String isSend) {
            this.isSend = isSend;
        }

        public String getUsedTime() {
            return usedTime;
        }

        public void setUsedTime(String usedTime) {
            this.usedTime = usedTime;
        }
    }
}
