package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class FriendChatBean implements Serializable {

    private String type;

    public String getType() {
        return type;
    }

    private boolean content;

    public boolean getContent() {
        return content;
    }

    private boolean profile_image_url;

    public boolean getProfile_image_url() {
        return profile_image_url;
    }

    private Object create_time;

    public Object getCreate_time() {
        return create_time;
    }
}
