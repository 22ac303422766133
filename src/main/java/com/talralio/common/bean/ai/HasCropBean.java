/*
 * Maps one JSON object through Gson in objectFromData onto a record with an image location, the id
 * of its original record and three loosely typed values. It is Serializable with no
 * serialVersionUID, so any field change breaks earlier serialized copies. Inside
 * HistoryCropIndexBean the name HasCropBean means that class's own nested type, not this one.
 */
package com.talralio.common.bean.ai;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 已加入错题集裁剪题
 */
public class HasCropBean implements Serializable {
    private String create_time;
    private int delete_time;
    private int id;
    private String image_uri;
    /**
     * knowledges, position and reason are Object, so Gson stores a String, a Double for numbers, a
     * map for objects, a list for arrays, or null. Callers must check the type before casting.
     */
    private Object knowledges;
    private int original_id;
    private Object position;
    private Object reason;
    private String record_date;
    private String update_time;
    private int user_id;

    /**
     * Behaves like the other objectFromData methods: null in gives null out, and malformed text
     * throws JsonSyntaxException.
     */
    public static HasCropBean objectFromData(String str) {

        return new Gson().fromJson(str, HasCropBean.class);
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDelete_time() {
        return delete_time;
    }

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public Object getKnowledges() {
        return knowledges;
    }

    public int getOriginal_id() {
        return original_id;
    }

    public Object getPosition() {
        return position;
    }

    public Object getReason() {
        return reason;
    }

    public String getRecord_date() {
        return record_date;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDelete_time(int delete_time) {
        this.delete_time = delete_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setKnowledges(Object knowledges) {
        this.knowledges = knowledges;
    }

    public void setOriginal_id(int original_id) {
        this.original_id = original_id;
    }

    public void setPosition(Object position) {
        this.position = position;
    }

    public void setReason(Object reason) {
        this.reason = reason;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
