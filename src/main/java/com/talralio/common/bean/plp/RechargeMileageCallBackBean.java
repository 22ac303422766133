/*
 * Serializable holder for a single active_time string, returned exactly as stored, including null
 * when it was never set.
 */
package com.talralio.common.bean.plp;

import java.io.Serializable;

public class RechargeMileageCallBackBean implements Serializable {

    String active_time;

    public String getActive_time() {
        return active_time;
    }

    public void setActive_time(String active_time) {
        this.active_time = active_time;
    }
}
