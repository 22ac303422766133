/*
 * Holds the fields of a server answer: status, code, message and msg, a data payload, and optional
 * values such as token, source and content. Every field has only a getter, so none of them is set
 * through the methods here.
 */
package com.talralio.common.bean;

import com.google.gson.JsonElement;

public class DataBean {

    private int status;
    private int code;
    private String message;
    private String msg;
    /**
     * Kept as parsed JSON: the data of an answer may be an object, an array or a plain value.
     */
    private JsonElement data;
    private int isUpdate;
    private String token;
    private String source;
    private int create_time;
    private String content;
    private String friend_name;
    private String C1_setting;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Turns the payload into text: null when absent or JSON null, the bare value for a primitive
     * (a JSON string "abc" gives abc, without quotes), and the JSON text of an object or array,
     * such as {"a":1}.
     */
    public String getData() {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getToken() {
        return token;
    }

    public String getSource() {
        return source;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public String getFriend_name() {
        return friend_name;
    }

    public String getC1_setting() {
        return C1_setting;
    }
}
