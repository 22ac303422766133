package com.talralio.common.bean.c50;

public class C50GuardianAreaLatLngEntity {

    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
