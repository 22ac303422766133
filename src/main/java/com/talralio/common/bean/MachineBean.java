/*
 * Holds a machine's id, name, series, image and thumbnail links and machine number, and is
 * Serializable so instances can pass through Java object streams. The String getters map null or
 * empty to "", except getSeries.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class MachineBean implements Serializable {

    /**
     * id : 1
     * name : 英语词典笔Ⅱ代
     * series : s
     */

    private int id;
    private String name;
    private String series;
    private String image_uri;
    private String thumb_uri;
    private String machine_no;


    public int getId() {
        return id;
    }

    public String getImage_uri() {
        return TextUtils.isEmpty(image_uri) ? "" : image_uri;
    }

    public String getMachine_no() {
        return TextUtils.isEmpty(machine_no) ? "" : machine_no;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * Unlike the other String getters, this one does no empty check, so callers get null when
     * series was never set.
     */
    public String getSeries() {
        return series;
    }

    public String getThumb_uri() {
        return TextUtils.isEmpty(thumb_uri) ? "" : thumb_uri;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setMachine_no(String machine_no) {
        this.machine_no = machine_no;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setThumb_uri(String thumb_uri) {
        this.thumb_uri = thumb_uri;
    }
}
