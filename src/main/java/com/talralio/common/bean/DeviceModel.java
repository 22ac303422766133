/*
 * Mutable holder for one device entry: an image URL string, a name, a buy path, a current-device
 * flag and an int type. Each field is read and written only through its own unchecked getter and
 * setter.
 */
package com.talralio.common.bean;

public class DeviceModel {
    String imgUrl;
    String devName;
    String buyPath;
    boolean isCurreentDev;
    int mDevType;

    public int getmDevType() {
        return mDevType;
    }

    public void setmDevType(int mDevType) {
        this.mDevType = mDevType;
    }

    /**
     * The no-argument constructor leaves every field at its default, so strings stay null, the
     * flag false and mDevType 0 until a setter runs.
     */
    public DeviceModel() {
    }

    public boolean isCurreentDev() {
        return isCurreentDev;
    }

    public void setCurreentDev(boolean curreentDev) {
        isCurreentDev = curreentDev;
    }

    public String getBuyPath() {
        return buyPath;
    }

    public void setBuyPath(String buyPath) {
        this.buyPath = buyPath;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
