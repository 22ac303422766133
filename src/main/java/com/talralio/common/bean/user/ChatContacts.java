/*
 * One chat contact: id, screen name, mid, profile image url, an int count and a long create_time,
 * read-only through getters.
 */
package com.talralio.common.bean.user;

public class ChatContacts {

    private int count;
    private String id;
    private String screen_name;
    private String mid;
    /**
     * Held as a long, so it can exceed the int range.
     */
    private long create_time;
    private String profile_image_url;

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getMid() {
        return mid;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }
}
