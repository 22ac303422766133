/*
 * Pairs a data String with an activityName String. Being Serializable, the pair can travel through
 * Java object streams as one object.
 */
package com.talralio.common.bean;

import java.io.Serializable;

/**
 * File describe 打开页面通过这个类封装
 */
public class OpenWelveVioBean implements Serializable {
    String data;
    String activityName;

    public String getActivityName() {
        return activityName;
    }

    public String getData() {
        return data;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setData(String data) {
        this.data = data;
    }
}
