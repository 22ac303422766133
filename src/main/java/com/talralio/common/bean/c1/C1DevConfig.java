/*
 * Serializable holder for one conf string; the field has package access, so same-package code can
 * reach it without the accessors.
 */
package com.talralio.common.bean.c1;

import java.io.Serializable;

public class C1DevConfig implements Serializable {
    String conf;

    public String getConf() {
        return conf;
    }

    public void setConf(String conf) {
        this.conf = conf;
    }
}
