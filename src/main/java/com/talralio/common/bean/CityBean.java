/*
 * Serializable city entry holding a name and id with getters only, plus a select flag that can be
 * read and changed.
 */
package com.talralio.common.bean;

public class CityBean implements java.io.Serializable {

    private String name;
    private int id;
    private boolean select;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
