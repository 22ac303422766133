/*
 * Takes an AMap and a list of PoiItem and exposes addToMap, removeFromMap and zoomToSpan.
 */
package com.talralio.apartmentsabc.model;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.PoiItem;
import java.util.List;

import java.io.Serializable;

public class PoiOverlay implements Serializable {

    public void removeFromMap() {
    }

    public void addToMap() {
    }

    public void zoomToSpan() {
    }

    public PoiOverlay(AMap aMap, List<PoiItem> pois) {
    }
}
