/*
 * Gathers ten values into one mutable object: identifiers and text as strings, numeric options as
 * ints and a coordinate as two doubles. Getters return exactly what was set, so unset strings come
 * back as null, unlike the beans in this package that swap null for an empty string. The class
 * does not implement Serializable, so it cannot go through Java serialization as the device bean
 * can.
 */
package com.talralio.common.bean.c50;

public class CreateLocationZoneBean {
    private String phone_clientid;
    private String title;
    private int type;
    private String image_uri;
    private String lines;
    private int tip;
    private int risk;
    private int second;
    /**
     * Latitude and longitude both default to 0.0, so a coordinate that was never set reads the
     * same as one at exactly 0, 0.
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
        // Prints the raw fields in declaration order, so null strings appear as null.
        return "CreateLocationZoneBean{" +
                "phone_clientid='" + phone_clientid + '\'' +
                ", title='" + title + '\'' +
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
