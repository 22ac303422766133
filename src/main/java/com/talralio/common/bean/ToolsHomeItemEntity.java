/*
 * Mutable list entry with a display name, an int icon value and an int item type, each with a
 * getter and a setter.
 */
package com.talralio.common.bean;

public class ToolsHomeItemEntity {

    private String itemName;
    private int iconRes;
    /**
     * A new instance has item type 0 until setItemType is called.
     */
    private int itemType;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
