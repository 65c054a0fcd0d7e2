/*
 * Carries one address in two shapes: list fields named after the server's keys, and camelCase
 * fields set from a map pick (region names, ids, coordinates, POI). Apart from is_default, only
 * the second group has setters, so the list fields change only through parsing. Java serialization
 * can copy the object, but the PoiItem is transient, so a copy made that way has it null.
 */
package com.rs.dhb.me.bean;

import java.io.Serializable;
import java.util.List;
import com.amap.api.services.core.PoiItem;

/**
 * 收货地址: a row of the buyer's address list (addressList) and, while one is being added, the place chosen on the map.
 */
public class AddressModel implements Serializable {
    private String address_id;
    private String consignee;
    private String contact;
    private String phone;
    private String address;
    private String address_detail;
    /**
     * Kept as the string the server sent; setIs_default lets it be changed in place.
     */
    private String is_default;
    /**
     * city_id comes from the server, while cityId is set separately from the map pick; nothing
     * here keeps the two in step.
     */
    private String city_id;
    private String cityId;
    private String districtId;
    /**
     * 0.0 until set, which a reader cannot tell apart from a real coordinate of 0.
     */
    private double latitude;
    private double longitude;
    private String detailAddr;
    private String simpleAddr;
    private String provice;
    private String city;
    private String district;
    /**
     * Transient: skipped by Java serialization, and Gson skips transient fields by default, so it
     * never comes from or goes to JSON.
     */
    private transient PoiItem poiItem;

    public String getAddress_id() {
        return address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public String getSimpleAddr() {
        return simpleAddr;
    }

    public void setSimpleAddr(String simpleAddr) {
        this.simpleAddr = simpleAddr;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }
}
