/*
 * Holds a water-drinking reminder setting: an on/off flag plus start hour, end hour and interval
 * kept as strings. The getIntXxx methods turn those strings into ints through getHour, and each
 * falls back to its own default when the text is missing or cannot be read.
 */
package com.talralio.common.bean;

import java.io.Serializable;

/**
 * 饮水提醒
 */

public class WaterReminderInfoBean implements Serializable {
    private String endHour;
    private boolean enabled;
    private String interval;
    private String startHour;


    /**
     * Reads the number before the first colon, or the whole trimmed text if there is no colon past
     * position 0, and returns defaultValue on null or on any parse failure. For example, "09:30"
     * gives 9 and " 21 " gives 21. ":30" has its colon at index 0, so it is parsed whole, fails,
     * and returns the default.
     */
    private static int getHour(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            String trim = text.trim();
            int indexOf = trim.indexOf(':');
            if (indexOf > 0) {
                trim = trim.substring(0, indexOf);
            }
            return Integer.parseInt(trim);
        } catch (Exception e) {
            return defaultValue;
        }
    }


    public String getEndHour() {
        return this.endHour;
    }

    public int getIntEndHour() {
        return getHour(this.endHour, 20);
    }

    public int getIntInterval() {
        // Uses the same hour parser, so an interval of "45" gives 45. A value such as "1:30" gives
        // only 1, and missing or unreadable text gives 30.
        return getHour(this.interval, 30);
    }

    public int getIntStartHour() {
        return getHour(this.startHour, 8);
    }

    public String getInterval() {
        return this.interval;
    }

    public String getStartHour() {
        return this.startHour;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }
}
