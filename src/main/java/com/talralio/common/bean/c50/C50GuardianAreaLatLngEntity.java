/*
 * Read-only point given as double latitude and longitude, both 0.0 when unset.
 */
package com.talralio.common.bean.c50;

public class C50GuardianAreaLatLngEntity {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
