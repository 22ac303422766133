/*
 * Read-only holder of one string field named K; it has no setter.
 */
package com.talralio.common.bean;

public class ShareCodeBean {

    private String K;

    public String getK() {
        return K;
    }
}
