/*
 * Holds one location-track record as plain fields with getters and setters, and changes values
 * only when they are read. The address getter swaps a null or empty address for a fixed
 * placeholder text. The coordinate-type and record-date getters return an empty string instead of
 * null, and the create-time getter scales the stored number by 1000. Setters store values exactly
 * as given, and toString prints the raw fields, so its output can show null strings and the
 * unscaled create time.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

public class C50LocationTrackEntity {
    private String address;
    private String coor_type;
    private int error_code;
    private int id;
    private double latitude;
    private double longitude;
    private int radius;
    private boolean saved;
    private int hour;
    private String record_date;
    /**
     * Kept exactly as set, and only getCreate_time scales it, so passing the getter's result back
     * into setCreate_time would multiply it by 1000 a second time.
     */
    private long create_time;

    /**
     * Callers never get null or an empty string here, since both cases yield the placeholder text,
     * so calling isEmpty on the result cannot detect a missing address.
     */
    public String getAddress() {
        return TextUtils.isEmpty(address) ? "暂未获取到地址" : address;
    }

    public String getCoor_type() {
        return TextUtils.isEmpty(coor_type) ? "": coor_type;
    }

    /**
     * Multiplies in long arithmetic, so a stored 1600000000 returns 1600000000000, while toString
     * still prints 1600000000.
     */
    public long getCreate_time() {
        return create_time*1000L;
    }

    public int getError_code() {
        return error_code;
    }

    public int getHour() {
        return hour;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRadius() {
        return radius;
    }

    public String getRecord_date() {
        return TextUtils.isEmpty(record_date) ? "": record_date;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCoor_type(String coor_type) {
        this.coor_type = coor_type;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    @Override
    public String toString() {
        return "C50LocationTrackEntity{" +
                "address='" + address + '\'' +
                ", coor_type='" + coor_type + '\'' +
                ", error_code=" + error_code +
                ", id=" + id +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", radius=" + radius +
                ", saved=" + saved +
                ", hour=" + hour +
                ", record_date='" + record_date + '\'' +
                ", create_time=" + create_time +
                '}';
    }
}
