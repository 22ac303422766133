/*
 * Holds a location snapshot: top-level latitude and longitude strings, a Phone_location with
 * double coordinates, a Zone record and two int counters. Getters fill String gaps with "" or "0",
 * apart from Phone_location.getAddress, which returns the raw value. Field declarations are split
 * around the nested classes, with phone_location and safe_count at the bottom, which has no effect
 * on behaviour.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Only the nested Phone_location and Zone implement Serializable; this outer class does not.
 */
public class C50LocationBasicEntity {

    /**
     * Accessors appear before their fields; Java resolves members regardless of declaration order,
     * so this ordering is harmless.
     */
    public Phone_location getPhone_location() { return phone_location; }
    public void setPhone_location(Phone_location phone_location) { this.phone_location = phone_location; }
    public int getSafe_count() { return safe_count; }
    public void setSafe_count(int safe_count) { this.safe_count = safe_count; }
    /**
     * Keeps coordinates and radius as doubles that default to 0.0, unlike the String coordinates
     * at the top level and in Zone.
     */
    public static class Phone_location implements Serializable{
        private String coor_type;
        private String address;
        private int error_code;
        private double latitude;
        private double longitude;
        private double radius;

        private static final long serialVersionUID = 1L;

        /**
         * Returns address unguarded, so it can be null, unlike coor_type's getter just below.
         */
        public String getAddress() { return address; }

        /**
         * Maps null or empty to "", otherwise returns the stored text.
         */
        public String getCoor_type() { return TextUtils.isEmpty(coor_type) ? "" : coor_type; }

        public int getError_code() { return error_code; }

        public double getLatitude() { return latitude; }

        public double getLongitude() { return longitude; }

        public double getRadius() { return radius; }

        public void setAddress(String address) { this.address = address; }

        public void setCoor_type(String coor_type) { this.coor_type = coor_type; }

        public void setError_code(int error_code) { this.error_code = error_code; }

        public void setLatitude(double latitude) { this.latitude = latitude; }

        public void setLongitude(double longitude) { this.longitude = longitude; }

        public void setRadius(double radius) { this.radius = radius; }

        @Override
        public String toString() {
            // Prints every field raw, including a null address.
            return "Phone_location{" +
                    "coor_type='" + coor_type + '\'' +
                    ", address='" + address + '\'' +
                    ", error_code=" + error_code +
                    ", latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", radius=" + radius +
                    '}';
        }
    }
    private String latitude;
    private String longitude;

    /**
     * Returns "0" for null or empty so numeric parsing of the result does not fail on a missing
     * value; any other stored text is returned as is.
     */
    public String getLatitude() { return TextUtils.isEmpty(latitude) ? "0" : latitude; }

    public String getLongitude() { return TextUtils.isEmpty(longitude) ? "0" : longitude; }

    public void setLatitude(String latitude) { this.latitude = latitude; }

    public void setLongitude(String longitude) { this.longitude = longitude; }

    /**
     * Plain int counter that starts at 0, like safe_count.
     */
    private int danger_count;
    private Zone zone;

    public int getDanger_count() {
        return danger_count;
    }

    public Zone getZone() { return zone; }

    public void setDanger_count(int danger_count) { this.danger_count = danger_count; }

    public void setZone(Zone zone) { this.zone = zone; }

    /**
     * A separate type from C50LocationInfoBean.Zone even though the fields match; instances of one
     * cannot be assigned to the other.
     */
    public static class Zone implements Serializable{
        private int id;
        private int zone_id;
        private String latitude;
        private String longitude;
        private int type;
        private int tip;
        private int hour;
        private int read;
        private int risk;
        private String address;
        private String record_date;
        private long create_time;

        /**
         * Empty or null address becomes ""; coordinates below become "0" instead.
         */
        public String getAddress() { return TextUtils.isEmpty(address) ? "" : address; }

        public long getCreate_time() { return create_time; }

        public int getHour() { return hour; }

        public int getId() { return id; }

        /**
         * Like getLongitude, substitutes "0" for null or empty so the value can be parsed as a
         * number.
         */
        public String getLatitude() { return TextUtils.isEmpty(latitude) ? "0" : latitude; }

        public String getLongitude() { return TextUtils.isEmpty(longitude) ? "0" : longitude; }

        public int getRead() { return read; }

        public String getRecord_date() { return TextUtils.isEmpty(record_date) ? "" : record_date; }

        public int getRisk() { return risk; }

        public int getTip() { return tip; }

        public int getType() { return type; }

        public int getZone_id() { return zone_id; }

        public void setAddress(String address) { this.address = address; }

        public void setCreate_time(long create_time) { this.create_time = create_time; }

        public void setHour(int hour) { this.hour = hour; }

        public void setId(int id) { this.id = id; }

        public void setLatitude(String latitude) { this.latitude = latitude; }

        public void setLongitude(String longitude) { this.longitude = longitude; }

        public void setRead(int read) { this.read = read; }

        public void setRecord_date(String record_date) { this.record_date = record_date; }

        public void setRisk(int risk) { this.risk = risk; }

        public void setTip(int tip) { this.tip = tip; }

        public void setType(int type) { this.type = type; }

        public void setZone_id(int zone_id) { this.zone_id = zone_id; }

        @Override
        public String toString() {
            // Uses raw fields, so unset Strings print as null rather than the getter fallbacks.
            return "Zone{" +
                    "id=" + id +
                    ", zone_id=" + zone_id +
                    ", latitude='" + latitude + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", type=" + type +
                    ", tip=" + tip +
                    ", hour=" + hour +
                    ", read=" + read +
                    ", risk=" + risk +
                    ", address='" + address + '\'' +
                    ", record_date='" + record_date + '\'' +
                    ", create_time=" + create_time +
                    '}';
        }
    }
    /**
     * phone_location stays null until set, so getPhone_location() must be null-checked before
     * reading its coordinates.
     */
    private Phone_location phone_location;
    private int safe_count;


}
