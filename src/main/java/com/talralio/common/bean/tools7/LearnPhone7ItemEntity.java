/*
 * Describes one learning-phone list entry by view id, icon resource, title and member flag, and
 * reports item type 2 to a multi-item list adapter.
 */
package com.talralio.common.bean.tools7;

/**
 * 学习手机的列表中，一条数据的实体类
 */
public class LearnPhone7ItemEntity extends ToolsCommonBean{

    private int itemId;             // 视图唯一标识
    private int iconRes;            // 图标资源
    private String itemName;        // item标题
    private boolean isVip;          // 是否为会员


    public int getIconRes() {
        return iconRes;
    }

    public int getItemId() {
        return itemId;
    }

    /**
     * Returns the field unchanged, unlike the null-safe list getters in the other beans, so the
     * result can be null.
     */
    public String getItemName() {
        return itemName;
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

    /**
     * Output begins with HomeWrongEntity{ and quotes itemName, which prints as 'null' when unset.
     */
    @Override
    public String toString() {
        return "HomeWrongEntity{" +
                "itemId=" + itemId +
                ", iconRes=" + iconRes +
                ", itemName='" + itemName + '\'' +
                ", isVip=" + isVip +
                '}';
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
