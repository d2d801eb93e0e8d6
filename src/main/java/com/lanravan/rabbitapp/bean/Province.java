/*
 * Adapts one area record to LinkageFirst by mapping getId to areaId, getName to areaName and
 * getSeconds to cities.
 */
package com.lanravan.rabbitapp.bean;

import java.util.List;

/**
 * First level of the address picker: a province with its cities.
 */
public class Province implements LinkageFirst<City> {

    private String areaId;
    private String areaName;
    /**
     * getSeconds returns this same list, not a copy. It is null until setCities is called.
     */
    private List<City> cities;

    @Override
    public String getId() {
        return areaId;
    }

    @Override
    public String getName() {
        return areaName;
    }

    @Override
    public List<City> getSeconds() {
        return cities;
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

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
