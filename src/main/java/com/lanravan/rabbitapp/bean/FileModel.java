/*
 * Holds a file's path and name plus a base string; base has a setter but no getter in this class.
 */
package com.lanravan.rabbitapp.bean;

/**
 * A downloaded file to show.
 */
public class FileModel {

    private String path;
    private String name;
    private String base;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBase(String base) {
        this.base = base;
    }
}
