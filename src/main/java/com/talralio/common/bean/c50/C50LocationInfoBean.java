/*
 * Holds one location event: an id, a Phone_location content with double coordinates, a Zone
 * record, event_type, module, phone_clientid and timestamps. Callers reach the position through
 * getContent() and the zone through getZone(); both stay null until set. String getters on the
 * outer class and on Zone return "" for null or empty values, and Zone's coordinates fall back to
 * "0". The nested types mirror those in C50LocationBasicEntity but are distinct classes.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java derives one from the members, and the same holds for both
 * nested classes.
 */
public class C50LocationInfoBean implements Serializable {

    private int id;
    /**
     * Named content but typed as this file's own Phone_location, not
     * C50LocationBasicEntity.Phone_location; the two are not assignable to each other.
     */
    private Phone_location content;
    private Zone zone;
    private String event_type;
    private String module;
    private String phone_clientid;
    private String record_date;
    private long create_time;

    public Phone_location getContent() { return content; }

    public long getCreate_time() { return create_time; }

    /**
     * Like module, phone_clientid and record_date, returns "" for null or empty and the raw text
     * otherwise.
     */
    public String getEvent_type() { return TextUtils.isEmpty(event_type) ? "" : event_type; }

    public int getId() { return id; }

    public String getModule() { return TextUtils.isEmpty(module) ? "" : module; }

    public String getPhone_clientid() { return TextUtils.isEmpty(phone_clientid) ? "" : phone_clientid; }

    public String getRecord_date() { return TextUtils.isEmpty(record_date) ? "" : record_date; }

    public Zone getZone() { return zone; }

    public void setContent(Phone_location content) { this.content = content; }

    public void setCreate_time(long create_time) { this.create_time = create_time; }

    public void setEvent_type(String event_type) { this.event_type = event_type; }

    public void setId(int id) { this.id = id; }

    public void setModule(String module) { this.module = module; }

    public void setPhone_clientid(String phone_clientid) { this.phone_clientid = phone_clientid; }

    public void setRecord_date(String record_date) { this.record_date = record_date; }

    public void setZone(Zone zone) { this.zone = zone; }

    /**
     * Unlike C50LocationBasicEntity.Phone_location, this type has no address field but does
     * declare create_time.
     */
    public static class Phone_location implements Serializable{
        private int error_code;
        private double latitude;
        private double longitude;
        private double radius;
        private String coor_type;
        private long create_time;

        /**
         * coor_type is the only String here, and its getter maps null or empty to "".
         */
        public String getCoor_type() { return TextUtils.isEmpty(coor_type) ? "" : coor_type; }

        public int getError_code() { return error_code; }

        /**
         * Doubles default to 0.0, so an unset position reads as 0.0, 0.0.
         */
        public double getLatitude() { return latitude; }

        public double getLongitude() { return longitude; }

        public double getRadius() { return radius; }

        public void setCoor_type(String coor_type) { this.coor_type = coor_type; }

        public void setError_code(int error_code) { this.error_code = error_code; }

        public void setLatitude(double latitude) { this.latitude = latitude; }

        public void setLongitude(double longitude) { this.longitude = longitude; }

        public void setRadius(double radius) { this.radius = radius; }

        @Override
        public String toString() {
            // Lists coor_type, error_code, latitude, longitude and radius; create_time is not
            // included.
            return "Phone_location{" +
                    "coor_type='" + coor_type + '\'' +
                    ", error_code=" + error_code +
                    ", latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", radius=" + radius +
                    '}';
        }
    }
    /**
     * Same field set as C50LocationBasicEntity.Zone but a separate type; converting between them
     * means copying field by field.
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

        public String getAddress() { return TextUtils.isEmpty(address) ? "" : address; }

        public long getCreate_time() { return create_time; }

        public int getHour() { return hour; }

        public int getId() { return id; }

        /**
         * Substitutes "0" for null or empty so Double.parseDouble(getLatitude()) yields 0.0 rather
         * than throwing.
         */
        public String getLatitude() { return TextUtils.isEmpty(latitude) ? "0" : latitude; }

        public String getLongitude() { return TextUtils.isEmpty(longitude) ? "0" : longitude; }

        public int getRead() { return read; }

        /**
         * Returns "" when record_date is null or empty.
         */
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
            // Prints raw fields, so unset Strings show as null.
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
}
