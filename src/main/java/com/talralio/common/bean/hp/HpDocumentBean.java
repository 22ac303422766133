/*
 * Holds one document record as mutable fields with getters and setters and no other logic. Most
 * String getters swap a null or empty value for a default, so callers get non-null text. getCode
 * and getState pass the raw field through and may return null, and toString reports the raw fields
 * rather than the defaults.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

public class HpDocumentBean {

    /**
     * A primitive int, so it reads 0 when never set, and a caller cannot tell an unset id from an
     * explicit 0.
     */
    private int id;
    private String source_file_id;
    private String open_id;
    private String task_uuid;
    private String file_name;
    private String file_type;
    private String file_uri;
    private String ip;
    private String record_date;
    /**
     * Held as an int, so values above 2147483647 cannot be stored; an unset value reads 0.
     */
    private int create_time;
    private String code;
    private String state;

    /**
     * Like getState, returns the raw field with no default, so it gives null when unset, unlike
     * the other String getters here.
     */
    public String getCode() {
        return code;
    }

    public int getCreate_time() {
        return create_time;
    }

    /**
     * A null or empty name falls back to "temp.pdf", so this never returns null or ""; setting ""
     * is also read back as "temp.pdf".
     */
    public String getFile_name() {
        return TextUtils.isEmpty(file_name) ? "temp.pdf" : file_name;
    }

    public String getFile_type() {
        return TextUtils.isEmpty(file_type) ? "" : file_type;
    }

    public String getFile_uri() {
        return TextUtils.isEmpty(file_uri) ? "" : file_uri;
    }

    public int getId() {
        return id;
    }

    public String getIp() {
        return TextUtils.isEmpty(ip) ? "" : ip;
    }

    public String getOpen_id() {
        return TextUtils.isEmpty(open_id) ? "" : open_id;
    }

    public String getRecord_date() {
        return TextUtils.isEmpty(record_date) ? "" : record_date;
    }

    /**
     * A null or empty value becomes "0" rather than "", so a caller parsing it as a number gets 0
     * for a missing value instead of a parse failure.
     */
    public String getSource_file_id() {
        return TextUtils.isEmpty(source_file_id) ? "0" : source_file_id;
    }

    public String getState() {
        return state;
    }

    public String getTask_uuid() {
        return TextUtils.isEmpty(task_uuid) ? "" : task_uuid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public void setFile_uri(String file_uri) {
        this.file_uri = file_uri;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setSource_file_id(String source_file_id) {
        this.source_file_id = source_file_id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTask_uuid(String task_uuid) {
        this.task_uuid = task_uuid;
    }

    @Override
    public String toString() {
        // Prints the raw fields, not the getter defaults, so an unset file_name shows as null here
        // while getFile_name returns "temp.pdf".
        return "HpDocumentBean{" +
                "id=" + id +
                ", source_file_id='" + source_file_id + '\'' +
                ", open_id='" + open_id + '\'' +
                ", task_uuid='" + task_uuid + '\'' +
                ", file_name='" + file_name + '\'' +
                ", file_type='" + file_type + '\'' +
                ", file_uri='" + file_uri + '\'' +
                ", ip='" + ip + '\'' +
                ", record_date='" + record_date + '\'' +
                ", create_time=" + create_time +
                ", code='" + code + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
