/*
 * Pairs an extendId and a title with a selection flag that starts false and is changed only
 * through setSelect.
 */
package com.lanravan.rabbitapp.bean;

public class ExtendBean {

    private String extendId;
    private String title;
    /**
     * Under JavaBeans naming, this flag forms the property select, read through isSelect().
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getExtendId() {
        return extendId;
    }

    public void setExtendId(String extendId) {
        this.extendId = extendId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
