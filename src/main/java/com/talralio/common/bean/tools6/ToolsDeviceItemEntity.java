/*
 * Describes one device entry: a machine type code, an icon value, a display name and whether it is
 * connected. getName returns "" for null or empty, while toString prints the raw name, so an unset
 * name shows as null there.
 */
package com.talralio.common.bean.tools6;

import android.text.TextUtils;

public class ToolsDeviceItemEntity {
    private int machineType;
    private int itemIcon;
    private String name;
    private boolean isConnected;

    public int getItemIcon() {
        return itemIcon;
    }

    public int getMachineType() {
        return machineType;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        // The setter is named setConnected while the field is isConnected; with isConnected() as
        // the getter, bean-style naming yields a property called connected.
        isConnected = connected;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ToolsDeviceItemEntity{" +
                "machineType=" + machineType +
                ", itemIcon=" + itemIcon +
                ", name='" + name + '\'' +
                ", isConnected=" + isConnected +
                '}';
    }
}
