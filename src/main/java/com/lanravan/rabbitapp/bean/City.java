/*
 * Stores a city's id, name and county list and returns them through the LinkageSecond getters, so
 * a picker can read a city together with its counties.
 */
package com.lanravan.rabbitapp.bean;

import java.util.List;

/**
 * Second level of the address picker: a city with its counties.
 */
public class City implements LinkageSecond<County> {

    private String areaId;
    private String areaName;
    private List<County> counties;

    @Override
    public String getId() {
        return areaId;
    }

    @Override
    public String getName() {
        return areaName;
    }

    @Override
    public List<County> getThirds() {
        // Null until setCounties is called.
        return counties;
    }

    /**
     * Returns the same value as getName.
     */
    public String getAreaName() {
        return areaName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
