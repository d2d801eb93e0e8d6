/*
 * Carries one user's profile as a flat set of String fields plus two List<String> fields, each
 * reached through a getter and setter that store and return values unchanged. The class holds no
 * logic: nothing validates, converts or links fields. Fields whose names suggest flags, counts or
 * amounts are all text that callers must parse or compare themselves. equals and hashCode are not
 * overridden, so two Users with identical fields are still unequal.
 */
package com.lanravan.rabbitapp.bean;

import java.util.List;

public class User {

    /**
     * allowUpdateMobile and allowUpdateUname are Strings, so checks on them must compare text with
     * equals rather than test a boolean. A null value acts as a state of its own, separate from
     * any text.
     */
    private String allowUpdateMobile;
    private String buildIOS;
    private String hostTel;
    private String allowUpdateUname;
    private String level;
    private String archiveDownloadCount;
    /**
     * uname and the userName field below are independent: setting one leaves the other unchanged.
     * Code must read the field the data was actually written to.
     */
    private String uname;
    private String versionIOS;
    private String wxOpenId;
    private String uuid;
    private String mobile;
    private String wxImage;
    private String goImage;
    private String courseCount;
    private String vipTime;
    private String faces;
    /**
     * money, integral and bonusCount hold text. Any arithmetic on them needs parsing first, and
     * parsing fails on null or non-numeric text.
     */
    private String money;
    private String bonusCount;
    private String sex;
    private String integral;
    /**
     * isVip and vipTime are separate strings, and the class never derives one from the other.
     * Whoever sets them must keep the two consistent.
     */
    private String isVip;
    /**
     * Both lists are stored by reference and returned as the same object, so edits made through a
     * getter change this User. Each is null until set.
     */
    private List<String> shareImg;
    private List<String> strategyRewardArr;
    //用户名
    private String userName;
    /**
     * token is read and written like any other field; nothing here clears or refreshes it.
     */
    private String token;
    private String readInfoCount;
    private String testLogCount;

    /**
     * qqOpenId sits apart from wxOpenId. The class stores both independently and never chooses
     * between them.
     */
    private String qqOpenId;

    private String strategyCount;

    public String getQqOpenId() {
        return qqOpenId;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStrategyCount() {
        return strategyCount;
    }

    public void setStrategyCount(String strategyCount) {
        this.strategyCount = strategyCount;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public String getBuildIOS() {
        return buildIOS;
    }

    public void setBuildIOS(String buildIOS) {
        this.buildIOS = buildIOS;
    }

    public String getAllowUpdateMobile() {
        return allowUpdateMobile;
    }

    public void setAllowUpdateMobile(String allowUpdateMobile) {
        this.allowUpdateMobile = allowUpdateMobile;
    }

    /**
     * archiveDownloadCount, testLogCount, readInfoCount and courseCount are text like the rest.
     * Comparing them as strings orders "10" before "9".
     */
    public String getArchiveDownloadCount() {
        return archiveDownloadCount;
    }

    public void setArchiveDownloadCount(String archiveDownloadCount) {
        this.archiveDownloadCount = archiveDownloadCount;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getGoImage() {
        return goImage;
    }

    public void setGoImage(String goImage) {
        this.goImage = goImage;
    }

    public String getTestLogCount() {
        return testLogCount;
    }

    public void setTestLogCount(String testLogCount) {
        this.testLogCount = testLogCount;
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public String getBonusCount() {
        return bonusCount;
    }

    public void setBonusCount(String bonusCount) {
        this.bonusCount = bonusCount;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getAllowUpdateUname() {
        return allowUpdateUname;
    }

    public void setAllowUpdateUname(String allowUpdateUname) {
        this.allowUpdateUname = allowUpdateUname;
    }

    public String getVersionIOS() {
        return versionIOS;
    }

    public void setVersionIOS(String versionIOS) {
        this.versionIOS = versionIOS;
    }

    public String getReadInfoCount() {
        return readInfoCount;
    }

    public void setReadInfoCount(String readInfoCount) {
        this.readInfoCount = readInfoCount;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getHostTel() {
        return hostTel;
    }

    public void setHostTel(String hostTel) {
        this.hostTel = hostTel;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    public String getWxImage() {
        return wxImage;
    }

    public void setWxImage(String wxImage) {
        this.wxImage = wxImage;
    }

    public String getFaces() {
        return faces;
    }

    public void setFaces(String faces) {
        this.faces = faces;
    }

    public List<String> getShareImg() {
        return shareImg;
    }

    public void setShareImg(List<String> shareImg) {
        this.shareImg = shareImg;
    }

    public List<String> getStrategyRewardArr() {
        return strategyRewardArr;
    }

    public void setStrategyRewardArr(List<String> strategyRewardArr) {
        this.strategyRewardArr = strategyRewardArr;
    }
}
