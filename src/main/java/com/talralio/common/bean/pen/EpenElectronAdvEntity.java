/*
 * Bean for one record with URI, position and date strings, two numeric ids and a long time value.
 * Every String getter maps null or empty to "", while the setters store what they are given, so
 * the raw fields can still be null. Unlike EpenAdvEntity, the class does not implement
 * Serializable.
 */
package com.talralio.common.bean.pen;

import android.text.TextUtils;

public class EpenElectronAdvEntity {

    /**
     * buy_uri :
     * create_time : 1544413824
     * id : 8
     * id_lang : 1
     * position :
     * record_date : 2018-12-10
     */

    private String buy_uri;
    /**
     * Held as long, so values above Integer.MAX_VALUE fit, unlike the int create_time in
     * EpenAdvEntity.
     */
    private long create_time;
    private int id;
    private int id_lang;
    private String image_uri;
    private String position;
    private String record_date;

    public String getBuy_uri() {
        return TextUtils.isEmpty(buy_uri)?"":buy_uri;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getId_lang() {
        return id_lang;
    }

    public String getImage_uri() {
        return TextUtils.isEmpty(image_uri)?"":image_uri;
    }

    public String getPosition() {
        return TextUtils.isEmpty(position)?"":position;
    }

    public String getRecord_date() {
        return TextUtils.isEmpty(record_date)?"":record_date;
    }

    public void setBuy_uri(String buy_uri) {
        this.buy_uri = buy_uri;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setId_lang(int id_lang) {
        this.id_lang = id_lang;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }
}
