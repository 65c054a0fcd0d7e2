/*
 * Carries a list of string maps together with a goods id and two integer type fields.
 */
package com.rs.dhb.goods.model;

import java.util.List;
import java.util.Map;

public class EventIMData {
    private String goodsId;  //商品id
    /**
     * The constructor sets only eventMaps, so goodsId stays null and both int fields stay 0 until
     * their setters are called.
     */
    private int typeControl;
    private int typeFrom;
    private List<Map<String, String>> eventMaps;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getTypeControl() {
        return typeControl;
    }

    public void setTypeControl(int typeControl) {
        this.typeControl = typeControl;
    }

    public int getTypeFrom() {
        return typeFrom;
    }

    public void setTypeFrom(int typeFrom) {
        this.typeFrom = typeFrom;
    }

    public EventIMData(List<Map<String, String>> eventMaps) {
        this.eventMaps = eventMaps;
    }

    public List<Map<String, String>> getEventMaps() {
        return eventMaps;
    }

    public void setEventMaps(List<Map<String, String>> eventMaps) {
        this.eventMaps = eventMaps;
    }
}
