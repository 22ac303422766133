/*
 * Holds one user record of fourteen fields with plain accessors. The one exception is reading the
 * profile image URL, which decodes "&amp;" back to "&". The class implements Serializable, and
 * every field is a String or an int, so Java serialization can write the whole object.
 */
package com.talralio.common.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

public class TenFriendData implements Serializable {
    private String address;
    /**
     * birthday, create_time and last_login_time are ints here, while UserInfo keeps birthday as a
     * long. A caller holding a long must narrow it before calling these setters, and any value
     * above 2147483647 will not fit.
     */
    private int birthday;
    private int create_time;
    private int gender;
    private String id;
    /**
     * Defaults to 0 when never set, and nothing in this class interprets its value.
     */
    private int is_friend;
    private int last_login_time;
    private String note_num;
    private String phone;
    /**
     * Stored exactly as given to the setter. Decoding happens in the getter on every read, so the
     * field itself may still hold "&amp;".
     */
    private String profile_image_url;
    private String screen_name;
    private String signature;
    private int source;
    private String unionid;

    public String getAddress() {
        return address;
    }

    public int getBirthday() {
        return birthday;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public int getLast_login_time() {
        return last_login_time;
    }

    public String getNote_num() {
        return note_num;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfile_image_url() {

        // Only a non-empty URL gets "&amp;" turned back into "&". Null and "" are returned
        // unchanged. For example, "a.jpg?x=1&amp;y=2" reads back as "a.jpg?x=1&y=2".
        if (!TextUtils.isEmpty(profile_image_url)) {
            // String.replace makes one left-to-right pass and does not rescan its output, so
            // "&amp;amp;" becomes "&amp;", not "&".
            return profile_image_url.replace("&amp;", "&");
        }
        return profile_image_url;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getSignature() {
        return signature;
    }

    public int getSource() {
        return source;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public void setLast_login_time(int last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setNote_num(String note_num) {
        this.note_num = note_num;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
