/*
 * Serializable friend profile whose String getters never return null: each maps a null or empty
 * field to "" through TextUtils.isEmpty, and getProfile_image_url also decodes a fixed set of HTML
 * entities. Numeric fields come back as stored, with gender, create_time and last_login_time held
 * as long. One constructor sets only id and screen_name; the other leaves every field at its
 * default.
 */
package com.talralio.common.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

public class FriendInfo implements Serializable {
    private String id;//用户id
    private String note_num;//笔记管家号

    private String phone;//手机号
    private String screen_name;//用户昵称
    private String profile_image_url;//头像
    /**
     * Held as a long here, while CheckFriendData stores the same value as an int.
     */
    private long gender ;//1:男 2：女
    private int birthday ;//生日时间
    private String address;//地址
    private long create_time ;//注册时间
    private String unionid;//微信判断标识


    private int source;//获取是谁（用户id）的二维码
    private long last_login_time;//最后一次登录时间
    private String signature;//个人签名

    private int is_via;//是否允许被搜索（1是 0否）
    /**
     * Reads as 0 when never set.
     */
    private int unpass_num;//对方的好友请求未读数量


    /**
     * Every other field keeps its default, so for example getPhone() returns "" and getSource()
     * returns 0 until they are set.
     */
    public FriendInfo(String id, String screen_name) {
        this.id = id;
        this.screen_name = screen_name;
    }

    /**
     * Sets nothing, so each String getter returns "" and each number getter returns 0 until
     * setters run.
     */
    public FriendInfo() {

    }

    public String getAddress() {
        return TextUtils.isEmpty(address) ? "" : address;
    }

    public int getBirthday() {
        return birthday;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getGender() {
        return gender;
    }

    /**
     * A null id and an empty id both read as "", so this getter cannot tell them apart.
     */
    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public int getIs_via() {
        return is_via;
    }

    public long getLast_login_time() {
        return last_login_time;
    }

    public String getNote_num() {
        return TextUtils.isEmpty(note_num) ? "" : note_num;
    }

    public String getPhone() {
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    /**
     * The replacements run in order, so "&amp;lt;" first becomes "&lt;" and then "<". "&nbsp;" is
     * removed rather than turned into a space. replaceAll reads each pattern as a regex, but none
     * of these holds a special character.
     */
    public String getProfile_image_url() {
        // 还原地址中被转义的HTML实体
        return TextUtils.isEmpty(profile_image_url) ? "" :
                profile_image_url.replaceAll("&amp;", "&")
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("&nbsp;", "")
                .replaceAll("&quot;", "\"");
    }

    public String getScreen_name() {
        return TextUtils.isEmpty(screen_name) ? "" : screen_name;
    }

    public String getSignature() {
        return TextUtils.isEmpty(signature) ? "" : signature;
    }

    public int getSource() {
        return source;
    }

    public String getUnionid() {
        return TextUtils.isEmpty(unionid) ? "" : unionid;
    }

    public int getUnpass_num() {
        return unpass_num;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setGender(long gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_via(int is_via) {
        this.is_via = is_via;
    }

    public void setLast_login_time(long last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setNote_num(String note_num) {
        this.note_num = note_num;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The address is stored still encoded. Entities are decoded only when getProfile_image_url
     * reads it, so the field itself keeps &amp; and the like.
     */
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

    public void setUnpass_num(int unpass_num) {
        this.unpass_num = unpass_num;
    }
}
