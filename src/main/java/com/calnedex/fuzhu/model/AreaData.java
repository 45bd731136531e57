/*
 * Plain bean for one area with id, name and zip code, plus a list of child areas of the same type,
 * so a tree of any depth can be held.
 */
package com.calnedex.fuzhu.model;

import java.util.List;

public class AreaData {
    private String AreaId;
    private String AreaName;
    private String ZipCode;
    /**
     * Null until set, so callers must check it before walking the children.
     */
    private List<AreaData> list;

    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String areaId) {
        AreaId = areaId;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public List<AreaData> getList() {
        return list;
    }

    public void setList(List<AreaData> list) {
        this.list = list;
    }
}
