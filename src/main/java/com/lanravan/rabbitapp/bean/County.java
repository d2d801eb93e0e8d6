/*
 * Stores a county's id and name and returns them through LinkageThird's getId and getName; the
 * setters are the only way to fill them.
 */
package com.lanravan.rabbitapp.bean;

/**
 * Third level of the address picker.
 */
public class County implements LinkageThird {

    private String areaId;
    private String areaName;

    @Override
    public String getId() {
        return areaId;
    }

    @Override
    public String getName() {
        return areaName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
