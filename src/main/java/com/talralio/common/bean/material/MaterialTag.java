/*
 * Serializable record for one tag: a name, creation text, id, sort number and select flag, each
 * with a direct getter and setter.
 */
package com.talralio.common.bean.material;

import java.io.Serializable;

public class MaterialTag implements Serializable {
    private String class_name;
    /**
     * Stored as a String here, unlike the long create_time in MaterialInfoV2, so comparing times
     * needs parsing first.
     */
    private String create_time;
    private int id;
    private int sort;
    /**
     * Primitive boolean, so a new tag starts unselected (false) until setSelect is called.
     */
    private boolean select;


    public String getClass_name() {
        return class_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public boolean isSelect() {
        return select;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
