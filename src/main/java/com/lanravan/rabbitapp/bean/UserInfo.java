/*
 * Holds five profile strings with plain accessors and no validation. Each stays null until its
 * setter runs.
 */
package com.lanravan.rabbitapp.bean;

/**
 * The profile fields of the personal page.
 */
public class UserInfo {

    private String uname;
    /**
     * sex is text, not an enum, so its values are compared as strings.
     */
    private String sex;
    private String faces;
    /**
     * birthday and address are single strings. Nothing here splits them or checks their format.
     */
    private String birthday;
    private String address;

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFaces() {
        return faces;
    }

    public void setFaces(String faces) {
        this.faces = faces;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
