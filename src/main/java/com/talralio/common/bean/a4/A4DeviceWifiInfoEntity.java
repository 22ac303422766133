/*
 * Describes one device record with its owner-link flags, name, status and creation value, plus a
 * nested DevicesBean that holds the device's own state: firmware versions, paper and cover flags,
 * temperature, battery, voltage and online status. The String getters in both classes turn null
 * into "", but the setters store whatever they receive, null included. Object, int and boolean
 * getters return the raw field, so a missing value reads as null, 0 or false.
 */
package com.talralio.common.bean.a4;

/**
 * 不关注 internal 接口返回bean
 */

public class A4DeviceWifiInfoEntity {

    /**
     * id : 90
     * imei :
     * device_name :
     * is_manage : 0
     * is_default : 0
     * status : 1
     * devices : {"id":4,"deviceId":"ka","name":"musicbox-4152","wifi":"musicbox-4152","wifiFirmwareVersion":"V1.4.1.0(Jan  9 2018 16:48:42)","openCover":false,"printFirmwareVersion":"V3.7.0(Apr 21 2017 11:38:52)","printHeadTemperature":28,"paperStatus":108,"overheat":false,"consumableType":1,"autoShutdownMinutes":"5","powerLedLightUp":true,"voltage":3025,"lowPower":false,"batteryPower":26,"online":true,"productType":1,"resolution":"640360"}
     * create_time : 1539141447
     */

    private int id;
    /**
     * imei and device_name may be empty, as the sample shows. Their getters also turn a null value
     * into "".
     */
    private String imei;
    private String device_name;
    /**
     * is_manage and is_default are int flags rather than booleans, so callers test them against
     * numbers such as 0 and 1.
     */
    private int is_manage;
    private int is_default;
    private int status;
    private DevicesBean devices;
    /**
     * create_time is an int, so the value is stored exactly as it is received.
     */
    private int create_time;

    public int getCreate_time() {
        return create_time;
    }

    public String getDevice_name() {
        // Returns "" instead of null, so callers can use String methods on the result without a
        // null check.
        return device_name == null ? "" : device_name;
    }

    /**
     * Unlike the String getters, this returns the nested object as it is and may give null when no
     * device data was set.
     */
    public DevicesBean getDevices() {
        return devices;
    }

    public int getId() {
        return id;
    }

    public String getImei() {
        return imei == null ? "" : imei;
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

    /**
     * A static nested class, so it keeps no link to the enclosing record and can be built and
     * passed around on its own.
     */
    public static class DevicesBean {
        /**
         * id : 4
         * deviceId : ka
         * name : musicbox-4152
         * wifi : musicbox-4152
         * wifiFirmwareVersion : V1.4.1.0(Jan  9 2018 16:48:42)
         * openCover : false
         * printFirmwareVersion : V3.7.0(Apr 21 2017 11:38:52)
         * printHeadTemperature : 28
         * paperStatus : 108
         * overheat : false
         * consumableType : 1
         * autoShutdownMinutes : 5
         * powerLedLightUp : true
         * voltage : 3025
         * lowPower : false
         * batteryPower : 26
         * online : true
         * productType : 1
         * resolution : 640360
         */

        private int id;
        private String deviceId;
        private String name;
        /**
         * serialNo and mac are not in the sample above. When they are absent they stay null, and
         * their getters return "".
         */
        private String serialNo;
        private String wifi;
        private String wifiFirmwareVersion;
        /**
         * The boolean fields default to false, so an absent online or lowPower value cannot be
         * told apart from an explicit false.
         */
        private boolean  openCover;
        private String printFirmwareVersion;
        private int printHeadTemperature;
        private int paperStatus;
        private boolean overheat;
        private int consumableType;
        /**
         * autoShutdownMinutes is a String even though the sample holds a number, so callers must
         * parse it before doing arithmetic and must handle the "" that the getter returns for
         * null.
         */
        private String autoShutdownMinutes;
        private boolean powerLedLightUp;
        private int voltage;
        private boolean lowPower;
        private int batteryPower;
        private String mac;
        private boolean online;
        private int productType;
        /**
         * resolution is also kept as one unparsed String. Any split into width and height is left
         * to the caller.
         */
        private String resolution;

        public String getAutoShutdownMinutes() {
            // Every String getter in this class follows the same rule of null becoming "", while
            // the setters still accept and store null.
            return autoShutdownMinutes == null ? "" : autoShutdownMinutes;
        }

        public int getBatteryPower() {
            return batteryPower;
        }

        public int getConsumableType() {
            return consumableType;
        }

        public String getDeviceId() {
            return deviceId == null ? "" : deviceId;
        }

        public int getId() {
            return id;
        }

        public String getMac() {
            return mac == null ? "" : mac;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public int getPaperStatus() {
            // paperStatus and printHeadTemperature are raw ints, and this class defines no meaning
            // for their values.
            return paperStatus;
        }

        public String getPrintFirmwareVersion() {
            return printFirmwareVersion == null ? "" : printFirmwareVersion;
        }

        public int getPrintHeadTemperature() {
            return printHeadTemperature;
        }

        public int getProductType() {
            return productType;
        }

        public String getResolution() {
            return resolution == null ? "" : resolution;
        }

        public String getSerialNo() {
            return serialNo == null ? "" : serialNo;
        }

        public int getVoltage() {
            return voltage;
        }

        public String getWifi() {
            return wifi == null ? "" : wifi;
        }

        public String getWifiFirmwareVersion() {
            return wifiFirmwareVersion == null ? "" : wifiFirmwareVersion;
        }

        public boolean isLowPower() {
            return lowPower;
        }

        public boolean isOnline() {
            return online;
        }

        public boolean isOpenCover() {
            return openCover;
        }

        public boolean isOverheat() {
            return overheat;
        }

        public boolean isPowerLedLightUp() {
            return powerLedLightUp;
        }

        public void setAutoShutdownMinutes(String autoShutdownMinutes) {
            this.autoShutdownMinutes = autoShutdownMinutes;
        }

        public void setBatteryPower(int batteryPower) {
            this.batteryPower = batteryPower;
        }

        public void setConsumableType(int consumableType) {
            this.consumableType = consumableType;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLowPower(boolean lowPower) {
            this.lowPower = lowPower;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public void setOpenCover(boolean openCover) {
            this.openCover = openCover;
        }

        public void setOverheat(boolean overheat) {
            this.overheat = overheat;
        }

        public void setPaperStatus(int paperStatus) {
            this.paperStatus = paperStatus;
        }

        public void setPowerLedLightUp(boolean powerLedLightUp) {
            this.powerLedLightUp = powerLedLightUp;
        }

        public void setPrintFirmwareVersion(String printFirmwareVersion) {
            this.printFirmwareVersion = printFirmwareVersion;
        }

        public void setPrintHeadTemperature(int printHeadTemperature) {
            this.printHeadTemperature = printHeadTemperature;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setVoltage(int voltage) {
            this.voltage = voltage;
        }

        public void setWifi(String wifi) {
            this.wifi = wifi;
        }

        public void setWifiFirmwareVersion(String wifiFirmwareVersion) {
            this.wifiFirmwareVersion = wifiFirmwareVersion;
        }
    }
}
