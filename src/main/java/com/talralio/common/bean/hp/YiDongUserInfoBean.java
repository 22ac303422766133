/*
 * Holds three text values for a user: userID, areaCode and msisdn. Each getter returns "" when its
 * field is null or empty, and the setters store values unchanged. toString prints the raw fields,
 * so unset values show as null there.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

public class YiDongUserInfoBean {
    private String userID;
    private String areaCode;
    private String msisdn;

    public String getAreaCode() {
        return TextUtils.isEmpty(areaCode)?"":areaCode;
    }

    public String getMsisdn() {
        return TextUtils.isEmpty(msisdn)?"":msisdn;
    }

    public String getUserID() {
        return TextUtils.isEmpty(userID)?"":userID;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        return "YiDongUserInfoBean{" +
                "msisdn='" + msisdn + '\'' +
                ", userID='" + userID + '\'' +
                ", areaCode='" + areaCode + '\'' +
                '}';
    }
}
