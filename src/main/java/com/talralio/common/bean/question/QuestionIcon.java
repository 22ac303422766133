/*
 * Serializable value object for one icon record. It holds a long create_time, an int id and two
 * strings, icon_name and icon_uri. Each field has a plain getter and setter with no checks.
 */
package com.talralio.common.bean.question;

import java.io.Serializable;

public class QuestionIcon implements Serializable {
    private long create_time;
    private String icon_name;
    private String icon_uri;

    public long getCreate_time() {
        return create_time;
    }

    public String getIcon_name() {
        return icon_name;
    }

    public String getIcon_uri() {
        return icon_uri;
    }

    public int getId() {
        return id;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setIcon_name(String icon_name) {
        this.icon_name = icon_name;
    }

    public void setIcon_uri(String icon_uri) {
        this.icon_uri = icon_uri;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The field is declared after the accessors, which Java allows. It stays 0 until setId is
     * called.
     */
    private int id;
}
