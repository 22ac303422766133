/*
 * Holds two int location settings with plain getters and setters. Both read 0 when never set, and
 * toString prints them as stored.
 */
package com.talralio.common.bean.c50;

public class C50SettingLocationBean {
    /**
     * No range is enforced, so any int passed to a setter is kept.
     */
    private int action_location;
    private int zone_location;

    public int getAction_location() {
        return action_location;
    }

    public int getZone_location() {
        return zone_location;
    }

    public void setAction_location(int action_location) {
        this.action_location = action_location;
    }

    public void setZone_location(int zone_location) {
        this.zone_location = zone_location;
    }

    @Override
    public String toString() {
        return "C50SettingLocationBean{" +
                "action_location=" + action_location +
                ", zone_location=" + zone_location +
                '}';
    }
}
