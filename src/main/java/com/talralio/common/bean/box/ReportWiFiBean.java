/*
 * Holds four strings, ssid, psw, mac and channel, each null until set. channel is kept as a String
 * rather than a number, so no parsing or range check happens here, and toString quotes every
 * value, a null one showing as 'null'.
 */
package com.talralio.common.bean.box;

public class ReportWiFiBean {

    private String ssid;
    private String psw;
    private String mac;
    private String channel;

    public String getChannel() {
        return channel;
    }

    public String getMac() {
        return mac;
    }

    public String getPsw() {
        return psw;
    }

    public String getSsid() {
        return ssid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public String toString() {
        return "ReportWiFiBean{" +
                "ssid='" + ssid + '\'' +
                ", psw='" + psw + '\'' +
                ", mac='" + mac + '\'' +
                ", channel='" + channel + '\'' +
                '}';
    }
}
