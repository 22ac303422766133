/*
 * Holds an access token with owner, user id and area code, plus a save time and a lifetime stored
 * in hours. It implements Serializable, so the whole object can be written out through Java
 * serialization. String getters turn null or "" into "". getExpiresIn converts the stored hours to
 * milliseconds each time it is called, and the stored value stays in hours.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

import java.io.Serializable;

public class YiDongInfoBean implements Serializable {

    private long saveTime; //存储时间
    private long expiresIn;  // 该值为小时

    private String accessToken;
    private String owner;
    private String userID;
    private String areaCode;

    public String getAccessToken() {
        return TextUtils.isEmpty(accessToken)?"":accessToken;
    }

    public String getAreaCode() {
        return TextUtils.isEmpty(areaCode)?"":areaCode;
    }

    /**
     *  返回毫秒
     */
    public long getExpiresIn() {
        // The multiplication is done in long because expiresIn is long. For example, expiresIn 2
        // gives 2 × 3600 × 1000 = 7,200,000, and 0 gives 0.
        return expiresIn * 3600 * 1000;
    }

    public String getOwner() {
        return TextUtils.isEmpty(owner)?"":owner;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public String getUserID() {
        return TextUtils.isEmpty(userID)?"":userID;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        // This prints the raw hour count for expiresIn, not the millisecond value that
        // getExpiresIn returns.
        return "YiDongInfoBean{" +
                "saveTime=" + saveTime +
                ", expiresIn=" + expiresIn +
                ", accessToken='" + accessToken + '\'' +
                ", owner='" + owner + '\'' +
                ", userID='" + userID + '\'' +
                ", areaCode='" + areaCode + '\'' +
                '}';
    }
}
