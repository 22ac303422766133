/*
 * Serializable holder for a single app_conf string, null until set; the field has package access,
 * so same-package code can read it directly as well.
 */
package com.talralio.common.bean.c1;

import java.io.Serializable;

public class C1DevConfigPath implements Serializable {
    /**
     * 对应C1返回的 app_conf
     */
    String app_conf;

    public String getApp_conf() {
        return app_conf;
    }

    public void setApp_conf(String app_conf) {
        this.app_conf = app_conf;
    }

}
