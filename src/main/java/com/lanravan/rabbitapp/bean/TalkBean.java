/*
 * Holds one entry's id, text, add time, count, user name and face fields, all as text with plain
 * accessors.
 */
package com.lanravan.rabbitapp.bean;

/**
 * A comment or reply.
 */
public class TalkBean {

    private String commentId;
    private String content;
    /**
     * addtime is text in whatever format the data gives.
     */
    private String addtime;
    /**
     * count is kept as text. Integer.parseInt on it throws NumberFormatException when it is null
     * or not a number.
     */
    private String count;
    private String userUname;
    private String userFaces;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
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
}
