/*
 * Read-only response pair: an int code and data kept as a raw String.
 */
package com.talralio.common.bean.box;

public class CommonDataEntity {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
