/*
 * Holds a single record with a title, image, coordinates, a lines string and several int flags.
 * Getters make String fields non-null: most fall back to "", while latitude and longitude fall
 * back to "0". Setters store raw values. The class defines no toString, so printing it gives
 * Object's default form.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

import java.io.Serializable;

public class C50GuardianAreaDetailsEntity implements Serializable {

    private int id;
    private String phone_clientid;
    private String title;
    private String image_uri;
    private String lines;
    private String latitude;
    private String longitude;
    private int type;
    private int second;
    private int risk;
    private int status;
    private int tip;
    private String record_date;
    private long create_time;

    /**
     * A fixed UID keeps existing serialized forms readable as long as field names and types stay
     * the same.
     */
    private static final long serialVersionUID = 1L;

    public long getCreate_time() { return create_time; }

    public int getId() { return id; }

    public String getImage_uri() { return TextUtils.isEmpty(image_uri) ? "" : image_uri; }

    /**
     * Falls back to "0" rather than "", so Double.parseDouble(getLatitude()) gives 0.0 for an
     * unset value instead of throwing NumberFormatException; a non-numeric stored string still
     * passes through unchanged.
     */
    public String getLatitude() { return TextUtils.isEmpty(latitude) ? "0" : latitude; }

    /**
     * Returns the raw lines text, or "" when null or empty; no parsing happens here.
     */
    public String getLines() {
        return TextUtils.isEmpty(lines) ? "" : lines;
    }

    public String getLongitude() { return TextUtils.isEmpty(longitude) ? "0" : longitude; }

    public String getPhone_clientid() { return TextUtils.isEmpty(phone_clientid) ? "" : phone_clientid; }

    public String getRecord_date() { return TextUtils.isEmpty(record_date) ? "" : record_date; }

    public int getRisk() { return risk; }

    public int getSecond() { return second; }

    public int getStatus() { return status; }

    public int getTip() { return tip; }

    public String getTitle() { return TextUtils.isEmpty(title) ? "" : title; }

    public int getType() { return type; }

    public void setCreate_time(long create_time) { this.create_time = create_time; }

    public void setId(int id) { this.id = id; }

    public void setImage_uri(String image_uri) { this.image_uri = image_uri; }

    public void setLatitude(String latitude) { this.latitude = latitude; }

    public void setLines(String lines) { this.lines = lines; }

    public void setLongitude(String longitude) { this.longitude = longitude; }

    public void setPhone_clientid(String phone_clientid) { this.phone_clientid = phone_clientid; }

    public void setRecord_date(String record_date) { this.record_date = record_date; }

    public void setRisk(int risk) { this.risk = risk; }

    public void setSecond(int second) { this.second = second; }

    public void setStatus(int status) { this.status = status; }

    public void setTip(int tip) { this.tip = tip; }

    public void setTitle(String title) { this.title = title; }

    public void setType(int type) { this.type = type; }
}
