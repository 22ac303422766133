/*
 * One comment: its id, the author's id, name and avatar, the note text, a creation time and the
 * wc_id it belongs to, plus fields naming the comment or user it targets. The author and content
 * fields can be read and written. target_comment and target_user_name can only be read, while
 * target_id and target_user_id can only be set.
 */
package com.talralio.common.bean.material;

import java.util.List;

public class CommentInfo {

    private String id;
    private String user_id;
    private String user_name;
    private int wc_id;
    private String user_avatar;
    private String note;
    /**
     * Kept as a long, so large time values fit without overflow; this class does not fix the unit.
     */
    private long create_time;
    /**
     * A list of ReplyInfo with no setter, so it is null when nothing filled it.
     */
    private List<ReplyInfo> target_comment;
    private String target_user_name;
    private String target_id;
    private String target_user_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getWc_id() {
        return wc_id;
    }

    public void setWc_id(int wc_id) {
        this.wc_id = wc_id;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public List<ReplyInfo> getTarget_comment() {
        return target_comment;
    }

    public String getTarget_user_name() {
        return target_user_name;
    }

    /**
     * target_id and target_user_id have no getters, so they are only written and never read back
     * through this class.
     */
    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setTarget_user_id(String target_user_id) {
        this.target_user_id = target_user_id;
    }
}
