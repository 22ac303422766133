/*
 * Serializable, mutable record of a connection outcome pairing a DevInfo with two flags,
 * isConnectSuccess and isFromHome; every field has a getter and a setter, and toString prints all
 * three.
 */
package com.talralio.apartmentsabc.views.print.model;

import com.talralio.common.bean.DevInfo;

import java.io.Serializable;

public class ConnectResult implements Serializable {

    /**
     * May be null; the constructor stores whatever is passed and nothing checks it.
     */
    private DevInfo devInfo;
    private boolean isConnectSuccess;
    private boolean isFromHome;

    public ConnectResult(DevInfo devInfo, boolean isConnectSuccess, boolean isFromHome) {
        this.devInfo = devInfo;
        this.isConnectSuccess = isConnectSuccess;
        this.isFromHome = isFromHome;
    }

    public DevInfo getDevInfo() {
        return devInfo;
    }

    public boolean isConnectSuccess() {
        return isConnectSuccess;
    }

    public boolean isFromHome() {
        return isFromHome;
    }

    public void setConnectSuccess(boolean connectSuccess) {
        isConnectSuccess = connectSuccess;
    }

    public void setDevInfo(DevInfo devInfo) {
        this.devInfo = devInfo;
    }

    public void setFromHome(boolean fromHome) {
        isFromHome = fromHome;
    }

    /**
     * Concatenates devInfo through its own toString, or the text null when it is unset.
     */
    @Override
    public String toString() {
        return "ConnectResult{" +
                "devInfo=" + devInfo +
                ", isConnectSuccess=" + isConnectSuccess +
                ", isFromHome=" + isFromHome +
                '}';
    }
}
