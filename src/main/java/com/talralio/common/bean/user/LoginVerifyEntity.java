/*
 * Holds one login profile as eleven mutable fields, each read and written through a plain getter
 * and setter with no checks or conversion, and renders all of them in toString.
 */
package com.talralio.common.bean.user;

/**
 * Does not implement Serializable, unlike most beans in this package, so Java serialization of an
 * instance fails with NotSerializableException.
 */
public class LoginVerifyEntity {

    private String screen_name;           //昵称
    private String profile_image_url;   //头像
    private String unionid;
    private String source;
    /**
     * An int cannot be null, so this stays 0 until setGender is called, and toString prints it
     * bare, without quotes.
     */
    private int gender;               //性别
    private String address;           //地址
    /**
     * Kept as a String here, while TenFriendData stores birthday as an int and UserInfo as a long,
     * so copying it across needs a conversion.
     */
    private String birthday;          //生日
    private String phone;
    private String signature;
    private String clientid;
    private String openid;

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getClientid() {
        return clientid;
    }

    public int getGender() {
        return gender;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getSignature() {
        return signature;
    }

    public String getSource() {
        return source;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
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

    public void setSource(String source) {
        this.source = source;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * Lists all eleven fields in declaration order. String fields are wrapped in single quotes, so
     * an unset one prints as 'null' and an empty one as ''. The phone, openid, unionid and
     * clientid values appear in full.
     */
    @Override
    public String toString() {
        return "LoginVerifyEntity{" +
                "screen_name='" + screen_name + '\'' +
                ", profile_image_url='" + profile_image_url + '\'' +
                ", unionid='" + unionid + '\'' +
                ", source='" + source + '\'' +
                ", gender=" + gender +
                ", address='" + address + '\'' +
                ", birthday='" + birthday + '\'' +
                ", phone='" + phone + '\'' +
                ", signature='" + signature + '\'' +
                ", clientid='" + clientid + '\'' +
                ", openid='" + openid + '\'' +
                '}';
    }
}
