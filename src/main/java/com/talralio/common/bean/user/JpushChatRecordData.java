/*
 * Serializable envelope that carries one ChatRecordData message together with a note number, a
 * client id, a status and an event count.
 */
package com.talralio.common.bean.user;

import java.io.Serializable;

public class JpushChatRecordData   implements Serializable {

    private String note_num;
    private String phone_clientid;
    /**
     * The nested message is returned as set, so getData() is null until setData is called; check
     * it before reading its fields.
     */
    private ChatRecordData data;
    private int status;
    /**
     * Plain int, 0 by default.
     */
    private int event_num;

    public ChatRecordData getData() {
        return data;
    }

    public int getEvent_num() {
        return event_num;
    }

    public String getNote_num() {
        return note_num;
    }

    public String getPhone_clientid() {
        return phone_clientid;
    }

    public int getStatus() {
        return status;
    }

    public void setData(ChatRecordData data) {
        this.data = data;
    }

    public void setEvent_num(int event_num) {
        this.event_num = event_num;
    }

    public void setNote_num(String note_num) {
        this.note_num = note_num;
    }

    public void setPhone_clientid(String phone_clientid) {
        this.phone_clientid = phone_clientid;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
