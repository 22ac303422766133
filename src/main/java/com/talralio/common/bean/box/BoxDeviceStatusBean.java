/*
 * Plain bean for a box device's reported state: imei, name, mac, wifiName, apk version text,
 * brand, printer name, status, capability flags and an untyped driverId. Getters and setters store
 * and return fields unchanged with no normalizing, so any string field can be null.
 */
package com.talralio.common.bean.box;

public class BoxDeviceStatusBean {
    private String imei;
    private String name;
    /**
     * Declared as Object, so it holds whatever value is assigned, and callers must check its
     * runtime type before casting.
     */
    private Object driverId;
    private String mac;
    private String wifiName;
    private String showApkVersion;
    private String brand;

    public int getSupport_ito() {
        return support_ito;
    }

    public void setSupport_ito(int support_ito) {
        this.support_ito = support_ito;
    }

    /**
     * support_ito is an int, while supportDoubleSide is a boolean; they read 0 and false until
     * set.
     */
    private int support_ito;

    /**
     * status is 0 until setStatus runs; its getter sits at the end of the class.
     */
    private int status;
    private String printerName;
    private boolean supportDoubleSide;

    public boolean isSupportDoubleSide() {
        return supportDoubleSide;
    }

    public void setSupportDoubleSide(boolean supportDoubleSide) {
        this.supportDoubleSide = supportDoubleSide;
    }

    public Object getDriverId() {
        return driverId;
    }

    public void setDriverId(Object driverId) {
        this.driverId = driverId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getShowApkVersion() {
        return showApkVersion;
    }

    public void setShowApkVersion(String showApkVersion) {
        this.showApkVersion = showApkVersion;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }
}
