/*
 * Describes one list item with an id, icon value, name and VIP flag. Through getItemType it
 * reports type 1, beside the other ToolsCommonBean subclasses in this package, which return 0, 2
 * and 4.
 */
package com.talralio.common.bean.tools7;

public class A47ItemEntity extends ToolsCommonBean {

    private int itemId;
    private int iconRes;
    private String itemName;
    private boolean isVip;

    public int getIconRes() {
        return iconRes;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    public String toString() {
        // The output is labelled HomeWrongEntity, not with this class's name, so a search of
        // logged text must use that label.
        return "HomeWrongEntity{" +
                "itemId=" + itemId +
                ", iconRes=" + iconRes +
                ", itemName='" + itemName + '\'' +
                ", isVip=" + isVip +
                '}';
    }
}
