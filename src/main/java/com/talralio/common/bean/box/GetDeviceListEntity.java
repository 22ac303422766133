/*
 * Holds one entry of a device list: record ids and int flags, a nested DevicesBean of device
 * details, and a select boolean changed only through setSelect. String getters return "" for null
 * or empty values, while getDevices has no default and can return null. Both classes are
 * Serializable and override toString to print every field.
 */
package com.talralio.common.bean.box;

import android.text.TextUtils;

import java.io.Serializable;

public class GetDeviceListEntity implements Serializable {

    private DevicesBean devices; // 设备信息
    private int id; // 盒子表Id
    private String imei; //设备IMEI号
    private String device_name;//备注名称
    private int is_manage; //是否盒子管理员 1是 0否
    private int is_default; //是否默认 1是 0 否
    private int status; //合作状态 0拒绝，1同意，2申请中，3邀请
    private int create_time;
    /**
     * Defaults to false and is changed only by setSelect; toString lists it first.
     */
    private boolean select;//是否选中

    /**
     * Reads the raw fields rather than the getters, so a null imei or device_name prints as 'null'
     * instead of the "" the getters give. devices is printed through DevicesBean.toString, or as
     * null.
     */
    @Override
    public String toString() {
        return "GetDeviceListEntity{" +
                "select=" + select +
                ", id=" + id +
                ", imei='" + imei + '\'' +
                ", device_name='" + device_name + '\'' +
                ", is_manage=" + is_manage +
                ", is_default=" + is_default +
                ", status=" + status +
                ", create_time=" + create_time +
                ", devices=" + devices +
                '}';
    }

    public int getCreate_time() {
        return create_time;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so neither this getter nor getImei returns null.
     */
    public String getDevice_name() {
        return TextUtils.isEmpty(device_name) ? "" : device_name;

    }

    public int getId() {
        return id;
    }

    public String getImei() {
        return TextUtils.isEmpty(imei) ? "" : imei;

    }

    public int getIs_default() {
        return is_default;
    }

    public int getIs_manage() {
        return is_manage;
    }

    public int getStatus() {
        return status;
    }

    /**
     * No default: this returns null when devices was never set.
     */
    public DevicesBean getDevices() {
        return devices;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevices(DevicesBean devices) {
        this.devices = devices;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setIs_manage(int is_manage) {
        this.is_manage = is_manage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Device details for the entry. Unset ints read 0, except support_ito, and the String getters
     * default to "" for null or empty values.
     */
    public static class DevicesBean implements Serializable {

        private String brand;
        private int driverId;
        private String printerName;
        private String imei;
        private String name;
        private int status;
        private String wifiName;
        private boolean supportDoubleSide;
        /**
         * Starts at 1 on construction, so a bean whose setter is never called reads 1, not 0.
         * setSupport_ito replaces it with any int.
         */
        private int support_ito = 1;

        @Override
        public String toString() {
            // Quotes every String field and also wraps the boolean supportDoubleSide in quotes, so
            // it prints as, for example, supportDoubleSide='true'.
            return "DevicesBean{" +
                    "brand='" + brand + '\'' +
                    ", driverId=" + driverId +
                    ", printerName='" + printerName + '\'' +
                    ", imei='" + imei + '\'' +
                    ", name='" + name + '\'' +
                    ", status=" + status +
                    ", wifiName='" + wifiName + '\'' +
                    ", supportDoubleSide='" + supportDoubleSide + '\'' +
                    ", support_ito=" + support_ito +
                    '}';
        }

        public int getSupport_ito() {
            return support_ito;
        }

        public void setSupport_ito(int support_ito) {
            this.support_ito = support_ito;
        }

        /**
         * Each String getter in this class maps null or "" to "", but the setters store null as
         * given, so toString can still show null.
         */
        public String getBrand() {
            return TextUtils.isEmpty(brand) ? "" : brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public String getPrinterName() {
            return TextUtils.isEmpty(printerName) ? "" : printerName;
        }

        public void setPrinterName(String printerName) {
            this.printerName = printerName;
        }

        public String getImei() {
            return TextUtils.isEmpty(imei) ? "" : imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getWifiName() {
            return TextUtils.isEmpty(wifiName) ? "" : wifiName;
        }

        public void setWifiName(String wifiName) {
            this.wifiName = wifiName;
        }

        /**
         * A plain boolean with no default beyond Java's false.
         */
        public boolean isSupportDoubleSide() {
            return supportDoubleSide;
        }

        public void setSupportDoubleSide(boolean supportDoubleSide) {
            this.supportDoubleSide = supportDoubleSide;
        }
    }
}
