package com.talralio.common.bean.box;

import java.util.ArrayList;
import java.util.List;

/**
 * wifi列表
 */
public class BoxWiFiListEntity {
    private List<String> wifi;

    /**
     * Returns a new empty list when the field is null, and changes made to that list are not kept.
     */
    public List<String> getWifi() {
        return wifi==null?new ArrayList<>():wifi;
    }

    public void setWifi(List<String> wifi) {
        this.wifi = wifi;
    }
}
