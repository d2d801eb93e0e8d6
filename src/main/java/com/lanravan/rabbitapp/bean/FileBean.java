/*
 * Wraps a single downFile String, returned exactly as set and null until set.
 */
package com.lanravan.rabbitapp.bean;

public class FileBean {

    private String downFile;

    public String getDownFile() {
        return downFile;
    }

    public void setDownFile(String downFile) {
        this.downFile = downFile;
    }
}
