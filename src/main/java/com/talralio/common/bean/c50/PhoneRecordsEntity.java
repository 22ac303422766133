/*
 * Holds one row for a multi-type list. MultiItemEntity from the BaseRecyclerViewAdapterHelper
 * library lets its adapter choose a row layout from getItemType, which here returns the type
 * field. String getters turn null or empty into "". getTime returns the stored time divided by
 * 1000.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PhoneRecordsEntity implements MultiItemEntity {
    private int type;
    private String appName;

    private String icon;
    /**
     * Kept exactly as passed to setTime. Only getTime divides it.
     */
    private long time;

    public int getUsageTime() {
        return usageTime;
    }

    public void setUsageTime(int usageTime) {
        this.usageTime = usageTime;
    }

    private int usageTime;
    private String time_frame;
    private int hour;
    /**
     * An int, unlike icon, which is a String.
     */
    private int emptyIcon;
    private boolean isShowBottomSpace;

    public boolean isShowBottomSpace() {
        return isShowBottomSpace;
    }

    public void setShowBottomSpace(boolean showBottomSpace) {
        isShowBottomSpace = showBottomSpace;
    }

    public int getEmptyIcon() {
        return emptyIcon;
    }

    public void setEmptyIcon(int emptyIcon) {
        this.emptyIcon = emptyIcon;
    }

    public String getAppName() {
        return TextUtils.isEmpty(appName) ? "" : appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIcon() {
        return TextUtils.isEmpty(icon) ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getTime() {
        // Integer division drops the remainder. After setTime(90500) this returns 90, and any
        // stored value below 1000 gives 0.
        return time / 1000;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTime_frame() {
        return TextUtils.isEmpty(time_frame) ? "" : time_frame;
    }

    public void setTime_frame(String time_frame) {
        this.time_frame = time_frame;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        // Returns the same field as getType, so calling setType also changes which layout the
        // adapter picks for this row.
        return type;
    }
}
