// Stand-in for Huawei HMS's HianalyticsBaseData (com.huawei.hms.framework.common.hianalytics): an
// ordered key/value record of an analytics event (never sent here).
package com.huawei.hms.framework.common.hianalytics;

import java.util.LinkedHashMap;

public class HianalyticsBaseData {
    private final LinkedHashMap<String, String> data = new LinkedHashMap<>();

    public HianalyticsBaseData put(String key, String value) {
        if (key != null && value != null) {
            data.put(key, value);
        }
        return this;
    }

    public LinkedHashMap<String, String> get() {
        return data;
    }
}
