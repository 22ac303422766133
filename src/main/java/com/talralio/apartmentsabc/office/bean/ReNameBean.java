/*
 * Holds one label type: an id, a display name and three drawable resource ids for its background,
 * icon and selected icon, exposed through plain getters and setters.
 */
package com.talralio.apartmentsabc.office.bean;

import java.io.Serializable;

/**
 * Implements Serializable; every field is a primitive or a String, so Java serialization handles
 * it with no extra code.
 */
public class ReNameBean implements Serializable {

    private int id;
    private String typeName;
    private int bgRes;                //标签背景
    private int iconRes;              //标签图标
    private int iconSelRes;           //标签图标（选中）

    public int getBgRes() {
        return bgRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getIconSelRes() {
        return iconSelRes;
    }

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setBgRes(int bgRes) {
        this.bgRes = bgRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIconSelRes(int iconSelRes) {
        this.iconSelRes = iconSelRes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        // Builds a debug string of every field; typeName is wrapped in quotes, so a null name
        // prints as 'null'.
        return "ReNameBean{" +
                "id=" + id +
                ", typeName='" + typeName + '\'' +
                ", bgRes=" + bgRes +
                ", iconRes=" + iconRes +
                ", iconSelRes=" + iconSelRes +
                '}';
    }
}
