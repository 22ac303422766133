/*
 * Serializable record of one entry carrying text, an event type string, image references, a
 * status, the acting user's id, name and avatar, and a target user id. All thirteen fields are
 * private and reach callers only through direct getters and setters with no checks, so unset
 * strings and image_id stay null and unset numbers stay 0.
 */
package com.talralio.common.bean.material;

import java.io.Serializable;

public class MsgDynamics implements Serializable {
    private String content;
    private long create_time;
    private String event_type;
    private String first_image;
    private int id;
    /**
     * Typed as Object, so it accepts any value; callers reading it through getImage_id must check
     * its runtime type before casting.
     */
    private Object image_id;
    private int status;
    /**
     * The target user id is an int while user_id below is a String, so comparing the two needs a
     * conversion first.
     */
    private int target_user_id;
    private String thumb_uri;
    private String user_avatar;
    private String user_id;
    private String user_name;
    /**
     * wc_id is stored and returned unchanged; nothing in this class relates it to id.
     */
    private int wc_id;

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getEvent_type() {
        return event_type;
    }

    public String getFirst_image() {
        return first_image;
    }

    public int getId() {
        return id;
    }

    public Object getImage_id() {
        return image_id;
    }

    public int getStatus() {
        return status;
    }

    public int getTarget_user_id() {
        return target_user_id;
    }

    public String getThumb_uri() {
        return thumb_uri;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getWc_id() {
        return wc_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setFirst_image(String first_image) {
        this.first_image = first_image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_id(Object image_id) {
        this.image_id = image_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTarget_user_id(int target_user_id) {
        this.target_user_id = target_user_id;
    }

    public void setThumb_uri(String thumb_uri) {
        this.thumb_uri = thumb_uri;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setWc_id(int wc_id) {
        this.wc_id = wc_id;
    }
}
