/*
 * Write-only wrapper for one string, data; it has a setter but no getter.
 */
package com.talralio.common.bean;

public class RequestBodyEntity {

    private String data;

    public void setData(String data) {
        this.data = data;
    }
}
