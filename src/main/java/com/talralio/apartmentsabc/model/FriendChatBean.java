/*
 * A chat message with its type, content, profile image URL and creation time. getItemType turns
 * the type into a view type for a multi-type adapter.
 */
package com.talralio.apartmentsabc.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class FriendChatBean implements Serializable, MultiItemEntity {

    private String type;

    public String getType() {
        return type;
    }

    private String content;

    public String getContent() {
        return content;
    }

    private String profile_image_url;

    public String getProfile_image_url() {
        return profile_image_url;
    }

    private long create_time;

    public long getCreate_time() {
        return create_time;
    }

    /**
     * Type "1" uses the left layout (view type 1); every other type uses the right one (2).
     */
    @Override
    public int getItemType() {
        // Calling equals on the constant keeps a null type from throwing; a null type gives 2.
        return "1".equals(type) ? 1 : 2;
    }
}
