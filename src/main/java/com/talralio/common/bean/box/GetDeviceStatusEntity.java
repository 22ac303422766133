/*
 * Holds one device status entry laid out like GetDeviceListEntity: record ids and flags, a nested
 * DevicesBean and a select flag. Neither class here overrides toString, and this DevicesBean has
 * no supportDoubleSide field. String getters return "" for null or empty values, while getDevices
 * and the int getters return values as stored.
 */
package com.talralio.common.bean.box;

import android.text.TextUtils;

import java.io.Serializable;

public class GetDeviceStatusEntity implements Serializable {

    private DevicesBean devices; // 设备信息
    private int id; // 盒子表Id
    private String imei; //设备IMEI号
    private String device_name;//备注名称
    private int is_manage; //是否盒子管理员 1是 0否
    private int is_default; //是否默认 1是 0 否
    private int status; //合作状态 0拒绝，1同意，2申请中
    private int create_time;
    /**
     * False by default; it is read and written only through isSelect and setSelect.
     */
    private boolean select;//是否选中

    public int getCreate_time() {
        return create_time;
    }

    /**
     * TextUtils.isEmpty is true for null and "", so device_name and imei both read back as ""
     * rather than null.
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
     * No default: this returns null when no DevicesBean has been set.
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
     * This bean has no toString override, so printing it gives Object's class-and-hash string
     * rather than its fields.
     */
    public static class DevicesBean implements Serializable {

        private String brand;
        private int driverId;
        private String printerName;
        private String imei;
        private String name;
        private int status;
        private String wifiName;
        /**
         * Set to 1 on construction, so it reads 1 until setSupport_ito is called, while the other
         * ints start at 0.
         */
        private int support_ito = 1;

        public int getSupport_ito() {
            return support_ito;
        }

        public void setSupport_ito(int support_ito) {
            this.support_ito = support_ito;
        }

        /**
         * brand, printerName, imei, name and wifiName follow the same rule: a null or empty value
         * reads as "".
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
    }
}
