/*
 * Holds the same ten values as CreateLocationZoneBean plus an int zone_id, all as plain mutable
 * fields with pass-through getters and setters. Nothing is checked or normalized, so unset strings
 * read back as null and numeric fields read back as 0. Like its create counterpart, the class does
 * not implement Serializable.
 */
package com.talralio.common.bean.c50;

public class ModifyLocationZoneBean {
    private String phone_clientid;
    private String title;
    /**
     * An int that is 0 on a fresh object. No code here rejects 0 or negative values.
     */
    private int zone_id;
    private int type;
    private String image_uri;
    private String lines;
    private int tip;
    private int risk;
    private int second;
    /**
     * Defaults to 0.0, like longitude, so an unset coordinate reads as 0, 0.
     */
    private double latitude;
    private double longitude;

    public String getPhone_clientid() {
        return phone_clientid;
    }

    public void setPhone_clientid(String phone_clientid) {
        this.phone_clientid = phone_clientid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getZone_id() {
        return zone_id;
    }

    public void setZone_id(int zone_id) {
        this.zone_id = zone_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public String getLines() {
        return lines;
    }

    public void setLines(String lines) {
        this.lines = lines;
    }

    public int getTip() {
        return tip;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public int getRisk() {
        return risk;
    }

    public void setRisk(int risk) {
        this.risk = risk;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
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

    @Override
    public String toString() {
        // Builds the string from the raw fields in declaration order, zone_id included, so null
        // strings print as null.
        return "CreateLocationZoneBean{" +
                "phone_clientid='" + phone_clientid + '\'' +
                ", title='" + title + '\'' +
                ", zone_id=" + zone_id +
                ", type=" + type +
                ", image_uri='" + image_uri + '\'' +
                ", lines='" + lines + '\'' +
                ", tip=" + tip +
                ", risk=" + risk +
                ", second=" + second +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
