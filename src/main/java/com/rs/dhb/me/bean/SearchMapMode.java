/*
 * Extends MapContentModel with an AMap search result: the POI item and a latitude/longitude point,
 * each set and read independently.
 */
package com.rs.dhb.me.bean;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class SearchMapMode extends MapContentModel {
    private static final long serialVersionUID = 1L;
    private PoiItem poiItem;
    private LatLonPoint point;

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }


}
