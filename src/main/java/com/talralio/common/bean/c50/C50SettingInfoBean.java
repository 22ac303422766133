/*
 * Groups the settings and status sections for one device into a single Serializable object. Each
 * section is its own nested class of plain fields with getters and setters, and the outer bean
 * only stores references to them. Nothing here creates a section, so each outer getter returns
 * null until the matching setter runs, and callers must check a section before reading through it.
 * Nested string getters turn null or empty into a default such as an empty string, "0" or a
 * placeholder text, while numeric fields read as the Java default or an explicit initial value.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Writing this bean with ObjectOutputStream also writes every non-null section, so each section
 * type implements Serializable. A section type without it would make the write throw
 * NotSerializableException.
 */
public class C50SettingInfoBean implements Serializable {
    /**
     * All ten section fields start as null and are filled only through setters. No getter
     * substitutes an empty section.
     */
    private User_info user_info ;
    private Guard_setting guard_setting ;
    private Lock_screen lock_screen ;
    /**
     * Typed Unlock_screen but named unlock_phone, with accessors getUnlock_phone and
     * setUnlock_phone, so there is no accessor spelled with unlock_screen.
     */
    private Unlock_screen unlock_phone ;
    private Examine examine ;
    private Phone phone ;
    private DeviceStep device_step ;
    private DeviceLastZone device_last_zone ;
    private Phone_location phone_location ;
    private Call_record call_record ;

    /**
     * Both getters map null or empty to an empty string, so display code can use them without null
     * checks, while the setters keep null as given.
     */
    public static class User_info implements Serializable {
        private String user_name ;
        private String user_avater ;

        public String getUser_avater() {
            return TextUtils.isEmpty(user_avater) ? "":user_avater;
        }

        public String getUser_name() {
            return TextUtils.isEmpty(user_name) ? "":user_name;
        }

        public void setUser_avater(String user_avater) {
            this.user_avater = user_avater;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        @Override
        public String toString() {
            return "User_info{" +
                    "user_name='" + user_name + '\'' +
                    ", user_avater='" + user_avater + '\'' +
                    '}';
        }
    }
    /**
     * Unlike the other sections, this is an inner class, not a static nested one. Each instance
     * holds a hidden reference to an enclosing C50SettingInfoBean and can only be created through
     * an existing outer instance. Serializing it also writes that outer bean.
     */
    public  class Guard_setting implements Serializable {
        private int mode ;
        private int day_use_time;
        private int joy_use_time ;
        private int day_use_num ;
        /**
         * The extra_ fields are long while the base limits are int, so copying one into an int
         * field keeps only the low 32 bits once the value exceeds Integer.MAX_VALUE.
         */
        private long extra_day_use_time ;
        private long extra_joy_use_time;

        public int getDay_use_num() {
            return day_use_num;
        }

        public int getDay_use_time() {
            return day_use_time;
        }

        public long getExtra_day_use_time() {
            return extra_day_use_time;
        }

        public long getExtra_joy_use_time() {
            return extra_joy_use_time;
        }

        public int getJoy_use_time() {
            return joy_use_time;
        }

        public int getMode() {
            return mode;
        }

        public void setDay_use_num(int day_use_num) {
            this.day_use_num = day_use_num;
        }

        public void setDay_use_time(int day_use_time) {
            this.day_use_time = day_use_time;
        }

        public void setExtra_day_use_time(long extra_day_use_time) {
            this.extra_day_use_time = extra_day_use_time;
        }

        public void setExtra_joy_use_time(long extra_joy_use_time) {
            this.extra_joy_use_time = extra_joy_use_time;
        }

        public void setJoy_use_time(int joy_use_time) {
            this.joy_use_time = joy_use_time;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        @Override
        public String toString() {
            return "Guard_setting{" +
                    "mode=" + mode +
                    ", day_use_time=" + day_use_time +
                    ", joy_use_time=" + joy_use_time +
                    ", day_use_num=" + day_use_num +
                    '}';
        }
    }
    /**
     * Both values read 0 when unset, and the setters accept any pair, including an end below the
     * start.
     */
    public static class Lock_screen implements Serializable {
        private int start_time ;
        private int end_time ;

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
     * Has the same two int fields as Lock_screen but is a separate type, so an instance of one
     * cannot be stored in a field of the other.
     */
    public static class Unlock_screen implements Serializable {
        private int start_time ;
        private int end_time ;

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
     * Three independent int counters, each 0 until set, and no method here keeps them consistent
     * with one another.
     */
    public static class Examine implements Serializable {
        private int num ;
        private int gnum ;
        private int dolist_unreward_num  ;

        public int getDolist_unreward_num() {
            return dolist_unreward_num;
        }

        public int getGnum() {
            return gnum;
        }

        public int getNum() {
            return num;
        }

        public void setDolist_unreward_num(int dolist_unreward_num) {
            this.dolist_unreward_num = dolist_unreward_num;
        }

        public void setGnum(int gnum) {
            this.gnum = gnum;
        }

        public void setNum(int num) {
            this.num = num;
        }

        @Override
        public String toString() {
            return "Examine{" +
                    "num=" + num +
                    "gnum=" + gnum +
                    "dolist_unreward_num=" + dolist_unreward_num +
                    '}';
        }
    }
    /**
     * Mixes int, long, float and String fields. The float durations can carry fractions that int
     * fields elsewhere, such as Guard_setting.joy_use_time, cannot.
     */
    public static class Phone implements Serializable {
        /**
         * Starts at -1 rather than 0, so a Phone whose power was never set reads -1 and can be
         * told apart from a real value of 0.
         */
        private int power = -1;
        /**
         * Unlike power, the other int fields have no initial value, so an unset field and a real 0
         * read the same.
         */
        private int online_status;
        private long last_update_time;
        private String telephone;
        private float use_time;
        private float residue_time;
        private String favour_app;
        private String favour_app_icon;
        private int unlock_num;
        private int phone_status;
        private float residue_total_time;
        private float residue_joy_time;
        private float joy_use_time;
        private int temp_open_num;
        private float temp_joy_time;
        private int bind_user;
        private int phone_face_lock_status;
        /**
         * These two fields have package access rather than private, so other classes in this
         * package can read and write them directly without using the getters and setters.
         */
        int pop;
        long sync_ack_time;


        public int getBind_user() {
            return bind_user;
        }

        public String getFavour_app() {
            // An unset or empty favour_app yields a fixed placeholder text rather than an empty
            // string, unlike favour_app_icon below, so a caller cannot detect a missing app with
            // isEmpty on this result.
            return TextUtils.isEmpty(favour_app) ? "暂无":favour_app;
        }

        public String getFavour_app_icon() {
            return TextUtils.isEmpty(favour_app_icon) ? "":favour_app_icon;
        }

        public float getJoy_use_time() {
            return joy_use_time;
        }

        /**
         * Returned exactly as stored, without the factor of 1000 that
         * C50LocationTrackEntity.getCreate_time applies, and the same holds for getSync_ack_time.
         */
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

        public float getResidue_joy_time() {
            return residue_joy_time;
        }

        public float getResidue_time() {
            return residue_time;
        }

        public float getResidue_total_time() {
            return residue_total_time;
        }

        public long getSync_ack_time() {
            return sync_ack_time;
        }

        public String getTelephone() {
            return TextUtils.isEmpty(telephone) ? "":telephone;
        }

        public float getTemp_joy_time() {
            return temp_joy_time;
        }

        public int getTemp_open_num() {
            return temp_open_num;
        }

        public int getUnlock_num() {
            return unlock_num;
        }

        public float getUse_time() {
            return use_time;
        }

        public void setBind_user(int bind_user) {
            this.bind_user = bind_user;
        }

        public void setFavour_app(String favour_app) {
            this.favour_app = favour_app;
        }

        public void setFavour_app_icon(String favour_app_icon) {
            this.favour_app_icon = favour_app_icon;
        }

        public void setJoy_use_time(float joy_use_time) {
            this.joy_use_time = joy_use_time;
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

        public void setResidue_joy_time(float residue_joy_time) {
            this.residue_joy_time = residue_joy_time;
        }

        public void setResidue_time(float residue_time) {
            this.residue_time = residue_time;
        }

        public void setResidue_total_time(float residue_total_time) {
            this.residue_total_time = residue_total_time;
        }

        public void setSync_ack_time(long sync_ack_time) {
            this.sync_ack_time = sync_ack_time;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setTemp_joy_time(float temp_joy_time) {
            this.temp_joy_time = temp_joy_time;
        }

        public void setTemp_open_num(int temp_open_num) {
            this.temp_open_num = temp_open_num;
        }

        public void setUnlock_num(int unlock_num) {
            this.unlock_num = unlock_num;
        }

        public void setUse_time(float use_time) {
            this.use_time = use_time;
        }

        @Override
        public String toString() {
            return "Phone{" +
                    "power=" + power +
                    ", online_status=" + online_status +
                    ", last_update_time=" + last_update_time +
                    ", telephone='" + telephone + '\'' +
                    ", use_time=" + use_time +
                    ", residue_time=" + residue_time +
                    ", favour_app='" + favour_app + '\'' +
                    ", favour_app_icon='" + favour_app_icon + '\'' +
                    ", unlock_num=" + unlock_num +
                    ", phone_status=" + phone_status +
                    ", residue_total_time=" + residue_total_time +
                    ", residue_joy_time=" + residue_joy_time +
                    ", joy_use_time=" + joy_use_time +
                    ", temp_open_num=" + temp_open_num +
                    ", temp_joy_time=" + temp_joy_time +
                    ", bind_user=" + bind_user +
                    ", phone_face_lock_status=" + phone_face_lock_status +
                    '}';
        }
    }
    /**
     * Pairs a step count with a long create_time, and this getter pair returns the time unscaled,
     * unlike C50LocationTrackEntity.getCreate_time.
     */
    public static class DeviceStep implements Serializable {
        private int step_times ;
        private long create_time ;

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
    /**
     * Keeps its coordinates as Strings, not as doubles like Phone_location.
     */
    public static class DeviceLastZone implements Serializable {
        private int id;
        private String phone_clientid;
        private String zone_id;
        private String latitude ;
        private String longitude ;
        private int type ;
        private int tip;
        private int hour;
        private int read;
        private String address;
        private String record_date;
        private long create_time ;

        /**
         * All string getters in this section turn null or empty into an empty string, except the
         * two coordinate getters, which default to "0".
         */
        public String getAddress() {
            return TextUtils.isEmpty(address) ? "":address;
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
         * A null or empty latitude reads as "0", so Double.parseDouble on the result gives 0.0
         * instead of throwing. As a result, a real coordinate of 0 and a missing one look the
         * same.
         */
        public String getLatitude() {
            return TextUtils.isEmpty(latitude) ? "0":latitude;
        }

        /**
         * Follows the same rule as getLatitude, so null or empty becomes "0".
         */
        public String getLongitude() {
            return TextUtils.isEmpty(longitude) ? "0":longitude;
        }

        public String getPhone_clientid() {
            return TextUtils.isEmpty(phone_clientid) ? "":phone_clientid;
        }

        public int getRead() {
            return read;
        }

        public String getRecord_date() {
            return TextUtils.isEmpty(record_date) ? "":record_date;
        }

        public int getTip() {
            return tip;
        }

        public int getType() {
            return type;
        }

        public String getZone_id() {
            return TextUtils.isEmpty(zone_id) ? "":zone_id;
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
    public static class Phone_location implements Serializable {
        /**
         * A fixed serialVersionUID keeps data written by this class readable after compatible
         * field changes. The other sections declare none, so Java computes one from their
         * structure, and changing their fields can make older data fail with
         * InvalidClassException.
         */
        private static final long serialVersionUID = 1L;

        private String coor_type;
        private int error_code;
        private double latitude;
        private double longitude;
        /**
         * A double here, while C50LocationTrackEntity keeps radius as an int, so copying from this
         * one into that one needs a cast that drops the fraction.
         */
        private  double radius;


        private long create_time;

        public String getCoor_type() {
            return TextUtils.isEmpty(coor_type) ? "":coor_type;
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
    /**
     * Holds a single unread counter, which is 0 until set.
     */
    public static class Call_record implements Serializable {
        private int sms_intercept_unread_num;

        public int getSms_intercept_unread_num() {
            return sms_intercept_unread_num;
        }

        public void setSms_intercept_unread_num(int sms_intercept_unread_num) {
            this.sms_intercept_unread_num = sms_intercept_unread_num;
        }
    }
    /**
     * Returns null until setUser_info runs, and the same holds for every section getter below.
     */
    public User_info getUser_info() {
        return user_info;
    }

    public Guard_setting getGuard_setting() {
        return guard_setting;
    }

    public Lock_screen getLock_screen() {
        return lock_screen;
    }

    public Unlock_screen getUnlock_phone() {
        return unlock_phone;
    }

    public Examine getExamine() {
        return examine;
    }

    public Phone getPhone() {
        return phone;
    }

    public DeviceStep getDevice_step() {
        return device_step;
    }

    public DeviceLastZone getDevice_last_zone() {
        return device_last_zone;
    }

    public Phone_location getPhone_location() {
        return phone_location;
    }

    public Call_record getCall_record() {
        return call_record;
    }

    /**
     * Setters store the reference as given, so later changes to that section object show through
     * this bean, and passing null clears the section.
     */
    public void setCall_record(Call_record call_record) {
        this.call_record = call_record;
    }

    public void setDevice_last_zone(DeviceLastZone device_last_zone) {
        this.device_last_zone = device_last_zone;
    }

    public void setDevice_step(DeviceStep device_step) {
        this.device_step = device_step;
    }

    public void setExamine(Examine examine) {
        this.examine = examine;
    }

    public void setGuard_setting(Guard_setting guard_setting) {
        this.guard_setting = guard_setting;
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

    public void setUser_info(User_info user_info) {
        this.user_info = user_info;
    }

    @Override
    public String toString() {
        // Builds the text from each listed section's own toString, and a section left null prints
        // as null.
        return "C50SettingInfoBean{" +
                "user_info=" + user_info +
                ", guard_setting=" + guard_setting +
                ", lock_screen=" + lock_screen +
                ", unlock_phone=" + unlock_phone +
                ", examine=" + examine +
                ", phone=" + phone +
                ", device_step=" + device_step +
                ", device_last_zone=" + device_last_zone +
                ", phone_location=" + phone_location +

                '}';
    }
}
