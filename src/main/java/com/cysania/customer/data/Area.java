package com.cysania.customer.data;

import java.io.Serializable;

/**
 * A country or region and its telephone code, such as "+86".
 */
public class Area implements Serializable {
    private final String areaName;
    private final String areaNum;

    public Area(String areaName, String areaNum) {
        this.areaName = areaName;
        this.areaNum = areaNum;
    }

    public String getAreaNum() {
        return areaNum;
    }
}
