/*
 * Serializable record of a network's ssid, pwd and bssid plus two flags. The boolean fields keep
 * their is prefix but the accessors drop it: isLastConnect pairs with setLastConnect, and
 * isLastConnectStatus with setLastConnectStatus. Both flags start false, including
 * isLastConnectStatus, which is declared after the methods but is still an ordinary instance
 * field.
 */
package com.talralio.common.bean.c1;

import java.io.Serializable;

public class C1DevInfo implements Serializable {

    String ssid;
    String pwd;
    String bssid;
    /**
     * 标记是否上次连接
     */
    boolean isLastConnect;

    public String getBssid() {
        return bssid;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSsid() {
        return ssid;
    }

    public boolean isLastConnect() {
        return isLastConnect;
    }

    public boolean isLastConnectStatus() {
        return isLastConnectStatus;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setLastConnect(boolean lastConnect) {
        isLastConnect = lastConnect;
    }

    public void setLastConnectStatus(boolean lastConnectStatus) {
        isLastConnectStatus = lastConnectStatus;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * 标记上次连接是否成功
     */
    boolean isLastConnectStatus;

}
