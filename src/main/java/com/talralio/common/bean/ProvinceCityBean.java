/*
 * Serializable province entry holding its name, id, a list of CityBean children and a select flag
 * that can be changed. getChild returns the stored list itself, so changes made to that list show
 * in this object.
 */
package com.talralio.common.bean;

import java.util.List;

public class ProvinceCityBean implements java.io.Serializable {

    private boolean select;
    private List<CityBean> child;
    private String name;
    private int id;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<CityBean> getChild() {
        return child;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
