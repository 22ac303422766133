/*
 * Represents one chat message row: message and friend ids, text content, a jump address, delete
 * and status flags, the sender's display profile and an optional size. It implements
 * MultiItemEntity and returns its type field as the item type, so the message type picks the row's
 * view type in a multi-item adapter. show_time is a separate flag that only setShow_time changes.
 * Most getters return fields unchanged and may give null; getId is the exception.
 */
package com.talralio.common.bean.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatRecordData  implements MultiItemEntity {
    private String id;
    private String fid;
    private String friend_id;
    private String mid;
    private String content;
    private String content_yu;
    private String to_name;
    private String jump_uri;
    private int status;
    private int m_delete;
    private int f_delete;
    private int type;
    private int create_time;

    private String note_num;
    private String profile_image_url;
    private String remark_name;
    private String screen_name;
    /**
     * width and height read as 0 when no size was set.
     */
    private int width;
    private int height;

    /**
     * False until setShow_time is called.
     */
    private boolean show_time =false;

    /**
     * content and content_yu are returned as stored, including null.
     */
    public String getContent() {
        return content;
    }

    public String getContent_yu() {
        return content_yu;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getF_delete() {
        return f_delete;
    }

    public String getFid() {
        return fid;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public int getHeight() {
        return height;
    }

    /**
     * A null id is replaced by "" and written back, so after the first call the field itself is no
     * longer null. An empty id is kept as it is.
     */
    public String getId() {
        if (id==null){
            id="";
        }
        return id;
    }

    public String getJump_uri() {
        return jump_uri;
    }

    /**
     * m_delete and f_delete are plain ints returned unchanged; no getter here interprets them.
     */
    public int getM_delete() {
        return m_delete;
    }

    public String getMid() {
        return mid;
    }

    public String getNote_num() {
        return note_num;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public int getStatus() {
        return status;
    }

    public String getTo_name() {
        return to_name;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public boolean isShow_time() {
        return show_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_yu(String content_yu) {
        this.content_yu = content_yu;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setF_delete(int f_delete) {
        this.f_delete = f_delete;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJump_uri(String jump_uri) {
        this.jump_uri = jump_uri;
    }

    public void setM_delete(int m_delete) {
        this.m_delete = m_delete;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setNote_num(String note_num) {
        this.note_num = note_num;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public void setShow_time(boolean show_time) {
        this.show_time = show_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Returns type unchanged, so setType also changes the view type this row reports; for example,
     * after setType(2) getItemType() returns 2.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
