/*
 * Carries a single string, uploadUrl, that is read and written through its getter and setter.
 */
package com.lanravan.rabbitapp.bean;

/**
 * data of the imageUpload reply.
 */
public class ImageFile {

    private String uploadUrl;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
