/*
 * Response bean extending MData that adds one DevMacInfo payload in the public data field.
 */
package com.talralio.common.bean.device;

import com.talralio.common.bean.MData;

public class DevMacBean extends MData {

    public DevMacInfo data;

    public DevMacInfo getData() {
        return data;
    }

    public void setData(DevMacInfo data) {
        this.data = data;
    }
}
