/*
 * Holds one row of a location record list for a BaseRecyclerViewAdapterHelper multi-type adapter,
 * which reads getItemType to choose the row layout. The getters convert stored values for display:
 * the address falls back to a fixed placeholder text, coordinates fall back to "0", and other
 * Strings fall back to "". getCreate_time scales the stored seconds to milliseconds.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class C50LocationRecordEntity implements MultiItemEntity {

    private int id;
    /**
     * itemType is not part of the record's own data; it starts at 0, so every row shares one
     * layout unless setItemType is called.
     */
    private int itemType;
    private String phone_clientid;
    private String record_date;
    private String latitude;
    private String longitude;
    private String address;
    private int tip;
    private int type;
    private int zone_id;
    private String zone_name;
    private int hour;
    private long create_time;

    public int getId() {
        return id;
    }

    public String getAddress() {
        // Returns a fixed placeholder text instead of "" when address is null or empty, so a list
        // row never shows a blank address.
        return TextUtils.isEmpty(address) ? "暂未获取到地址" : address;
    }

    // create_time 以秒保存，返回毫秒
    public long getCreate_time() {
        // Example: a stored 1234 returns 1234000. The setter stores its argument without dividing,
        // so passing this getter's result back through setCreate_time makes the next read 1000
        // times larger.
        return create_time * 1000;
    }

    public int getHour() {
        return hour;
    }

    public String getLatitude() {
        // "0" instead of "" keeps numeric parsing of the result from failing when no coordinate
        // was stored.
        return TextUtils.isEmpty(latitude) ? "0" : latitude;
    }

    public String getLongitude() {
        return TextUtils.isEmpty(longitude) ? "0" : longitude;
    }

    public String getPhone_clientid() {
        return TextUtils.isEmpty(phone_clientid) ? "" : phone_clientid;
    }

    public String getRecord_date() {
        return TextUtils.isEmpty(record_date) ? "" : record_date;
    }

    public int getTip() {
        return tip;
    }

    public int getType() {
        return type;
    }

    public int getZone_id() {
        return zone_id;
    }

    public String getZone_name() {
        return TextUtils.isEmpty(zone_name) ? "" : zone_name;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Expects seconds, because getCreate_time multiplies by 1000 on every read.
     */
    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPhone_clientid(String phone_clientid) {
        this.phone_clientid = phone_clientid;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setZone_id(int zone_id) {
        this.zone_id = zone_id;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }
}
