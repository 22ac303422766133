/*
 * Serializable record of one violation type with an id, title, status, language id, display sort
 * number and creation time, each read and written through direct accessors.
 */
package com.talralio.common.bean.material;

import java.io.Serializable;

public class ViolateType implements Serializable{

    private long create_time;
    /**
     * display_sort is only stored here; any ordering by it is left to the caller, since the class
     * defines no comparator.
     */
    private int display_sort;
    private int id;
    private int id_lang;
    private int status;
    private String title;

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getDisplay_sort() {
        return display_sort;
    }

    public void setDisplay_sort(int display_sort) {
        this.display_sort = display_sort;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_lang() {
        return id_lang;
    }

    public void setId_lang(int id_lang) {
        this.id_lang = id_lang;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
