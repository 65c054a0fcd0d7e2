package com.rs.dhb.me.bean;

import java.io.Serializable;

/**
 * An address picked on the map (returned as the "map" extra): region names, the detail address,
 * the coordinates in degrees and the region ids.
 */
public class MapContentModel implements Serializable {
    /**
     * Fixed at 1 so serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String provice;
    private String city;
    private String district;
    private String detailAddr;
    private String simpleAddr;
    /**
     * Both are in degrees and 0.0 when the pick carried no coordinates.
     */
    private double longitude;
    private double latitude;
    private String cityId;
    private String districtId;

    public String getProvice() {
        return provice;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public String getSimpleAddr() {
        return simpleAddr;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDistrictId() {
        return districtId;
    }
}
