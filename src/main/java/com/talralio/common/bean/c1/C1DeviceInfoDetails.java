/*
 * Read-only holder for one info String, null when unset.
 */
package com.talralio.common.bean.c1;

public class C1DeviceInfoDetails {

    private String info;

    public String getInfo() {
        return info;
    }
}
