/*
 * Wraps one uniqueUname String, stored and returned unchanged and null until set.
 */
package com.lanravan.rabbitapp.bean;

public class NameBean {

    private String uniqueUname;

    public String getUniqueUname() {
        return uniqueUname;
    }

    public void setUniqueUname(String uniqueUname) {
        this.uniqueUname = uniqueUname;
    }
}
