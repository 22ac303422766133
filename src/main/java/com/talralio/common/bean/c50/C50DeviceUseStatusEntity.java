/*
 * Gathers six separately typed parts of a status record into one object. The outer getters return
 * the nested objects as stored, so any part that was never set comes back null and must be checked
 * before its fields are read. Every nested class implements Serializable, which Java serialization
 * needs because it walks into each non-null part and throws NotSerializableException on a type
 * that does not implement it. Only Phone_location declares serialVersionUID; the outer class and
 * the other parts use JVM-derived values that change when their fields change.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 儿童使用C50手表状态信息
 */
public class C50DeviceUseStatusEntity implements Serializable{
    private Lock_screen lock_screen;        //锁屏使用信息
    /**
     * The property name unlock_phone differs from its type Unlock_screen; getUnlock_phone and
     * setUnlock_phone follow the field name.
     */
    private Unlock_screen unlock_phone;     //解锁使用手机时间
    private DeviceLastZone device_last_zone;//最新的电子围栏记录
    private Phone phone;                    //电话信息
    private DeviceStep device_step;         //设备步数情况

    private Phone_location phone_location;//定位信息

    /**
     * Each part getter returns the stored reference itself, so changes made through the returned
     * object affect this object too.
     */
    public DeviceLastZone getDevice_last_zone() {
        return device_last_zone;
    }

    public DeviceStep getDevice_step() {
        return device_step;
    }

    public Lock_screen getLock_screen() {
        return lock_screen;
    }

    public Phone getPhone() {
        return phone;
    }

    public Phone_location getPhone_location() {
        return phone_location;
    }

    public Unlock_screen getUnlock_phone() {
        return unlock_phone;
    }

    public void setDevice_last_zone(DeviceLastZone device_last_zone) {
        this.device_last_zone = device_last_zone;
    }

    public void setDevice_step(DeviceStep device_step) {
        this.device_step = device_step;
    }

    public void setLock_screen(Lock_screen lock_screen) {
        this.lock_screen = lock_screen;
    }

    public void setPhone(Phone phone) {
        this.phone = phone;
    }

    public void setPhone_location(Phone_location phone_location) {
        this.phone_location = phone_location;
    }

    public void setUnlock_phone(Unlock_screen unlock_phone) {
        this.unlock_phone = unlock_phone;
    }


    /**
     * Appends each part through its own toString, and a part that is unset prints as null; the
     * order here differs from the field order.
     */
    @Override
    public String toString() {
        return "C50DeviceUseStatusEntity{" +
                "lock_screen=" + lock_screen +
                ", unlock_phone=" + unlock_phone +
                ", phone=" + phone +
                ", device_step=" + device_step +
                ", device_last_zone=" + device_last_zone +
                ", phone_location=" + phone_location +
                '}';
    }

    /**
     * 锁屏使用信息
     * start_time   锁屏使用的开始时间
     * end_time     锁屏使用的结束时间
     */
    public static class Lock_screen implements Serializable{
        /**
         * Stored as an int with no unit conversion; an unset window reads 0 to 0, which cannot be
         * told apart from a window actually set to zero.
         */
        private int start_time;
        private int end_time;

        public int getEnd_time() {
            return end_time;
        }

        public int getStart_time() {
            return start_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        @Override
        public String toString() {
            return "Lock_screen{" +
                    "start_time=" + start_time +
                    ", end_time=" + end_time +
                    '}';
        }
    }

    /**
     * 解锁使用手机时间信息
     * start_time     开始时间
     * end_time       结束时间
     */
    public static class Unlock_screen implements Serializable{
        /**
         * Has the same int fields and defaults as Lock_screen but is a separate type, so changes
         * to one do not carry over to the other.
         */
        private int start_time;
        private int end_time;

        public int getEnd_time() {
            return end_time;
        }

        public int getStart_time() {
            return start_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        @Override
        public String toString() {
            return "Lock_screen{" +
                    "start_time=" + start_time +
                    ", end_time=" + end_time +
                    '}';
        }
    }

    /**
     * 电话信息
     * last_update_time 手机最后一次上传时间
     * online_status    在线状态
     * telephone        对方电话
     * phone_status     电话状态
     * phone_face_lock_status  手机面部锁定状态
     */
    public static class Phone implements Serializable{
        /**
         * Two long timestamps and several int status codes; the codes have no meaning defined
         * here, and any code that was never set reads as 0.
         */
        private long last_update_time;
        private int online_status;
        /**
         * power and pop are not in the doc comment above; both are plain ints that read 0 when
         * unset.
         */
        private int power;
        private String telephone;
        private int phone_status;
        private int pop;
        private int phone_face_lock_status;
        /**
         * A long like last_update_time, so values beyond the int range fit.
         */
        private long sync_ack_time;

        public long getLast_update_time() {
            return last_update_time;
        }

        public int getOnline_status() {
            return online_status;
        }

        public int getPhone_face_lock_status() {
            return phone_face_lock_status;
        }

        public int getPhone_status() {
            return phone_status;
        }

        public int getPop() {
            return pop;
        }

        public int getPower() {
            return power;
        }

        public long getSync_ack_time() {
            return sync_ack_time;
        }

        /**
         * The only Phone getter that alters its value: a null or empty telephone comes back as "".
         */
        public String getTelephone() {
            return TextUtils.isEmpty(telephone) ? "" : telephone;
        }

        public void setLast_update_time(long last_update_time) {
            this.last_update_time = last_update_time;
        }

        public void setOnline_status(int online_status) {
            this.online_status = online_status;
        }

        public void setPhone_face_lock_status(int phone_face_lock_status) {
            this.phone_face_lock_status = phone_face_lock_status;
        }

        public void setPhone_status(int phone_status) {
            this.phone_status = phone_status;
        }

        public void setPop(int pop) {
            this.pop = pop;
        }

        public void setPower(int power) {
            this.power = power;
        }

        public void setSync_ack_time(long sync_ack_time) {
            this.sync_ack_time = sync_ack_time;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        /**
         * Reads the raw telephone field, so an unset number prints as null.
         */
        @Override
        public String toString() {
            return "Phone{" +
                    "power=" + power +
                    ", online_status=" + online_status +
                    ", last_update_time=" + last_update_time +
                    ", telephone='" + telephone + '\'' +
                    ", phone_status=" + phone_status +
                    ", phone_face_lock_status=" + phone_face_lock_status +
                    '}';
        }
    }

    /**
     * 设备位置信息
     * id                   ID
     * phone_clientid       手机ID
     * zone_id              围栏ID
     * latitude             地理位置纬度
     * longitude            地理位置经度
     * type                 记录的类型
     * tip                  上传的方式
     * hour                 当前时间点
     * read                 是否读取
     * address              当前地理位置详细地址
     * record_date          记录的日期
     * create_time          时间戳
     */
    public static class DeviceLastZone implements Serializable{
        /**
         * zone_id and the coordinates are Strings here, while id, type, tip, hour and read are
         * ints that read 0 when unset.
         */
        private int id;
        private String phone_clientid;
        private String zone_id;
        /**
         * Coordinates are kept as text, unlike the double fields of Phone_location, so they must
         * be parsed before any arithmetic.
         */
        private String latitude;
        private String longitude;
        private int type;
        private int tip;
        private int hour;
        private int read;
        private String address;
        private String record_date;
        private long create_time;
        /**
         * Every String getter in this class returns a default for null or empty input: "" for the
         * text fields and "0" for the two coordinates.
         */
        public String getAddress() {
            return TextUtils.isEmpty(address)?"":address;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getHour() {
            return hour;
        }

        public int getId() {
            return id;
        }

        /**
         * Returning "0" when unset means a numeric parse of the result yields 0 rather than
         * failing: Double.parseDouble("0") gives 0.0, while an empty string would throw
         * NumberFormatException and null a NullPointerException.
         */
        public String getLatitude() {
            return TextUtils.isEmpty(latitude)? "0" :latitude;
        }

        /**
         * Same default as getLatitude, so a missing position reads as 0,0 instead of causing a
         * parse failure.
         */
        public String getLongitude() {
            return TextUtils.isEmpty(longitude)?"0":longitude;
        }

        public String getPhone_clientid() {
            return TextUtils.isEmpty(phone_clientid)?"":phone_clientid;
        }

        public int getRead() {
            return read;
        }

        public String getRecord_date() {
            return TextUtils.isEmpty(record_date)?"":record_date;
        }

        public int getTip() {
            return tip;
        }

        public int getType() {
            return type;
        }

        public String getZone_id() {
            return TextUtils.isEmpty(zone_id)? "" :zone_id;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setPhone_clientid(String phone_clientid) {
            this.phone_clientid = phone_clientid;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public void setTip(int tip) {
            this.tip = tip;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setZone_id(String zone_id) {
            this.zone_id = zone_id;
        }

        /**
         * Prints the raw fields, so unset coordinates show null here although their getters return
         * "0".
         */
        @Override
        public String toString() {
            return "DeviceLastZone{" +
                    "id=" + id +
                    ", phone_clientid='" + phone_clientid + '\'' +
                    ", zone_id='" + zone_id + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", type=" + type +
                    ", tip=" + tip +
                    ", hour=" + hour +
                    ", read=" + read +
                    ", address='" + address + '\'' +
                    ", record_date='" + record_date + '\'' +
                    ", create_time=" + create_time +
                    '}';
        }
    }

    /**
     * Holds a step total and its creation time; both read 0 when unset, so zero steps and no data
     * look the same.
     */
    public static class DeviceStep implements Serializable{
        private int step_times;
        private long create_time;

        public long getCreate_time() {
            return create_time;
        }

        public int getStep_times() {
            return step_times;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setStep_times(int step_times) {
            this.step_times = step_times;
        }

        @Override
        public String toString() {
            return "DeviceStep{" +
                    "step_times=" + step_times +
                    ", create_time=" + create_time +
                    '}';
        }
    }

    public static class Phone_location implements Serializable{
		private static final long serialVersionUID = 1L;
		/**
		 * coor_type is the only String here, and its getter maps null or empty to ""; every other
		 * field is a primitive that defaults to 0.
		 */
		private String coor_type;
        /**
         * Coordinates are doubles, unlike the String coordinates in DeviceLastZone, so an unset
         * Phone_location reads 0.0, 0.0 with radius 0.0.
         */
        private double latitude;
        private double longitude;
        private double radius;
        /**
         * Stored as given with no check; nothing in this class ties it to the coordinates, which
         * keep whatever values were set.
         */
        private int error_code;

        public String getCoor_type() {
            return TextUtils.isEmpty(coor_type)?"":coor_type;
        }

        public int getError_code() {
            return error_code;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getRadius() {
            return radius;
        }

        public void setCoor_type(String coor_type) {
            this.coor_type = coor_type;
        }

        public void setError_code(int error_code) {
            this.error_code = error_code;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setRadius(double radius) {
            this.radius = radius;
        }

        /**
         * Unlike the other nested toString methods, it lists error_code before the coordinates; it
         * reads raw fields, so an unset coor_type prints as null.
         */
        @Override
        public String toString() {
            return "Phone_location{" +
                    "coor_type='" + coor_type + '\'' +
                    ", error_code=" + error_code +
                    ", latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", radius=" + radius +
                    '}';
        }
    }
}
