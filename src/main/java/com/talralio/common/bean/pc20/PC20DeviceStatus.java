/*
 * Carries a device's card_4g values and wifi_mode as a Serializable bean with one getter and
 * setter per field and no logic in any accessor. Every getter returns exactly what was set,
 * including null for card_4g_label and 0 for unset numbers. Its field names match fields of
 * PC20DeviceDetails, but the two classes share no code and nothing here copies values between
 * them.
 */
package com.talralio.common.bean.pc20;

import java.io.Serializable;

public class PC20DeviceStatus implements Serializable {



    /**
     * card_4g_mode : 1
     * card_4g_active_time : 0
     * card_4g_label : 有
     * card_4g_level : 1
     * card_4g_status : 2
     * card_4g_type : 0
     * wifi_mode : 3
     */

    private int     card_4g_mode;
    /**
     * A long like the matching field in PC20DeviceDetails, so it can hold values past the int
     * range.
     */
    private long    card_4g_active_time;
    private String  card_4g_label;
    private int     card_4g_level;
    private int     card_4g_status;
    private int     card_4g_type;
    private int     wifi_mode;

    public int getCard_4g_mode() {
        return card_4g_mode;
    }

    public void setCard_4g_mode(int card_4g_mode) {
        this.card_4g_mode = card_4g_mode;
    }

    public long getCard_4g_active_time() {
        return card_4g_active_time;
    }

    public void setCard_4g_active_time(long card_4g_active_time) {
        this.card_4g_active_time = card_4g_active_time;
    }

    public String getCard_4g_label() {
        return card_4g_label;
    }

    public void setCard_4g_label(String card_4g_label) {
        this.card_4g_label = card_4g_label;
    }

    public int getCard_4g_level() {
        return card_4g_level;
    }

    public void setCard_4g_level(int card_4g_level) {
        this.card_4g_level = card_4g_level;
    }

    public int getCard_4g_status() {
        return card_4g_status;
    }

    public void setCard_4g_status(int card_4g_status) {
        this.card_4g_status = card_4g_status;
    }

    public int getCard_4g_type() {
        return card_4g_type;
    }

    public void setCard_4g_type(int card_4g_type) {
        this.card_4g_type = card_4g_type;
    }

    public int getWifi_mode() {
        return wifi_mode;
    }

    public void setWifi_mode(int wifi_mode) {
        this.wifi_mode = wifi_mode;
    }
}
