package com.talralio.common.bean;

import com.google.gson.JsonElement;

public class Data4ZxxkBean {

    private int code;
    private String message;
    private String subCode;
    private String subMessage;
    /**
     * Kept as parsed JSON: the data of an answer may be an object, an array or a plain value.
     */
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public String getData() {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }
}
