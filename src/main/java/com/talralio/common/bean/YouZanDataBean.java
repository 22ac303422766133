/*
 * Holds a success flag, an int code and the data payload as a Gson JsonElement. getData returns
 * that element unconverted, so callers must check whether it is an object, an array, a primitive
 * or null.
 */
package com.talralio.common.bean;

import com.google.gson.JsonElement;

public class YouZanDataBean {

    private boolean success;
    private int code;
    private JsonElement data;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public JsonElement getData() {
        return data;
    }
}
