/*
 * Serializable profile returned when looking up another user: ids, contact and profile details,
 * registration and login times, and whether that user is already a friend. The getters return
 * stored values directly. The one exception is getProfile_image_url, which decodes &amp; in the
 * avatar address. Unlike FriendInfo, no getter here maps null strings to "".
 */
package com.talralio.common.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

public class CheckFriendData implements Serializable {
    private String id;//用户id
    private String note_num;//笔记管家号
    private String phone;//手机号
    private String screen_name;//用户昵称
    private String profile_image_url;//头像
    /**
     * gender is an int here but a long in FriendInfo, so copying it from there to here needs a
     * cast.
     */
    private int gender ;//1:男 2：女
    /**
     * birthday, create_time and last_login_time are all ints here, while FriendInfo keeps
     * create_time and last_login_time as long.
     */
    private int birthday ;//生日时间
    private String address;//地址
    private int create_time ;//注册时间
    private String unionid;//微信判断标识

    private int is_friend ;//是否是好友 1 是  0否

    private int source;//获取是谁（用户id）的二维码
    private int last_login_time;//最后一次登录时间
    private String signature;//个人签名
    /**
     * Set explicitly to 0, which is also the int default, so an unset value reads as 0 under the
     * 1/0 meaning given.
     */
    private int is_via=0;//是否允许被搜索（1是 0否）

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

    public int getIs_via() {
        return is_via;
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
        // A null or empty address is returned as it is, so this getter can still return null; the
        // replace below runs only on a non-empty string.
        if (TextUtils.isEmpty(profile_image_url)) return profile_image_url;
        // Only "&amp;" is decoded. For example, "p?a=1&amp;b=2" becomes "p?a=1&b=2", while other
        // entities stay as they are.
        return profile_image_url.replace("&amp;", "&");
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

    public void setIs_via(int is_via) {
        this.is_via = is_via;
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
