/*
 * Holds the detail record for one device and one user as two nested value types, plus a
 * user_manage integer. Callers read the parts through getters on the outer bean and then on each
 * nested object. In both nested types, every String getter returns "" when its field is null or
 * empty. Setters store whatever they are given, so the fields themselves can still be null. Int
 * and long fields have no such guard and read 0 until set, except the three user fields that have
 * initializers.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * devices_info and user_info stay null until their setters run, so a chained call such as
 * getDevices_info().getImei() throws NullPointerException on a bean that was never filled.
 */
public class C50DevicesDetailsBean implements Serializable {

    //设备信息
    private DevicesInfoDTO devices_info;
    //用户信息
    private UserInfoDTO user_info;
    /**
     * Plain int with no initializer, so it reads 0 until setUser_manage is called.
     */
    private int user_manage;


    /**
     * A fixed UID stops Java from computing one from the class shape, so adding a method does not
     * break reading earlier serialized forms; renaming or retyping a field still changes what is
     * stored.
     */
    private static final long serialVersionUID = 1L;

    public DevicesInfoDTO getDevices_info() { return devices_info; }

    public UserInfoDTO getUser_info() { return user_info; }

    public int getUser_manage() { return user_manage; }

    public void setDevices_info(DevicesInfoDTO devices_info) { this.devices_info = devices_info; }

    public void setUser_info(UserInfoDTO user_info) { this.user_info = user_info; }

    public void setUser_manage(int user_manage) { this.user_manage = user_manage; }

    @Override
    public String toString() {
        // Concatenates the nested objects' own toString output, so an unset part prints as the
        // text null instead of throwing.
        return "C50DevicesDetailsBean{" +
                "devices_info=" + devices_info +
                ", user_info=" + user_info +
                ", user_manage=" + user_manage +
                '}';
    }

    /**
     * Declares no serialVersionUID of its own, so Java derives one from its members and any change
     * to them alters it.
     */
    public static class DevicesInfoDTO implements Serializable {
        private int id;
        private String clientid;
        private String imei;
        private String model;
        //手表名称
        private String device_name;
        //手表版本号
        private String device_version;
        private String record_date;
        private long create_time;

        /**
         * TextUtils.isEmpty is true for both null and "", so this returns "" in either case and
         * the raw value otherwise; each String getter in this class uses the same guard.
         */
        public String getClientid() { return TextUtils.isEmpty(clientid) ? "" : clientid; }

        /**
         * Returned exactly as stored, with no unit conversion; 0 when never set.
         */
        public long getCreate_time() { return create_time; }

        public String getDevice_name() { return TextUtils.isEmpty(device_name) ? "" : device_name; }

        public String getDevice_version() { return TextUtils.isEmpty(device_version) ? "" : device_version; }

        public int getId() { return id; }

        public String getImei() { return TextUtils.isEmpty(imei) ? "" : imei; }

        public String getModel() {
            return TextUtils.isEmpty(model) ? "" : model;
        }

        public String getRecord_date() { return TextUtils.isEmpty(record_date) ? "" : record_date; }

        public void setClientid(String clientid) { this.clientid = clientid; }

        public void setCreate_time(long create_time) { this.create_time = create_time; }

        public void setDevice_name(String device_name) { this.device_name = device_name; }

        public void setDevice_version(String device_version) { this.device_version = device_version; }

        public void setId(int id) { this.id = id; }

        public void setImei(String imei) { this.imei = imei; }

        public void setModel(String model) {
            this.model = model;
        }

        public void setRecord_date(String record_date) { this.record_date = record_date; }

        @Override
        public String toString() {
            // Prints the raw fields, so an unset String shows as null here even though its getter
            // returns "".
            return "DevicesInfoDTO{" +
                    "id=" + id +
                    ", clientid='" + clientid + '\'' +
                    ", imei='" + imei + '\'' +
                    ", model='" + model + '\'' +
                    ", device_name='" + device_name + '\'' +
                    ", device_version='" + device_version + '\'' +
                    ", record_date='" + record_date + '\'' +
                    ", create_time=" + create_time +
                    '}';
        }
    }

    /**
     * Also declares no serialVersionUID, so its serialized identity follows its member list.
     */
    public static class UserInfoDTO implements Serializable {
        private int id;
        private String head_image_uri;
        private String phone;
        private String urgent_phone;
        private String nick_name;
        /**
         * sex, grade_id and class_id start at 1, 1 and 2, and their getters return those values
         * until a setter overrides them; mode, id and create_time have no initializer and start at
         * 0.
         */
        private int sex = 1;
        private String birthday;
        //年级
        private int grade_id = 1;
        //班级
        private int class_id = 2;
        private String school;
        //首页模式
        private int mode;
        //app契约
        private String app_contract;
        //手表通话契约
        private String phone_contract;
        //确认时间
        private String confim_time;
        private String record_date;
        private long create_time;

        /**
         * Like every String getter in this class, maps null or empty to "" and otherwise returns
         * the stored text.
         */
        public String getApp_contract() { return TextUtils.isEmpty(app_contract) ? "" : app_contract; }

        public String getBirthday() { return TextUtils.isEmpty(birthday) ? "" : birthday; }

        public int getClass_id() { return class_id; }

        /**
         * The field and both accessors use the spelling confim_time, so callers must use that
         * exact name.
         */
        public String getConfim_time() { return TextUtils.isEmpty(confim_time) ? "" : confim_time; }

        public long getCreate_time() { return create_time; }

        public int getGrade_id() { return grade_id; }

        public String getHead_image_uri() { return TextUtils.isEmpty(head_image_uri) ? "" : head_image_uri; }

        public int getId() { return id; }

        /**
         * Returns 0 when never set, because mode has no initializer, unlike the neighbouring sex,
         * grade_id and class_id.
         */
        public int getMode() { return mode; }

        public String getNick_name() { return TextUtils.isEmpty(nick_name) ? "" : nick_name; }

        public String getPhone() { return TextUtils.isEmpty(phone) ? "" : phone; }

        public String getPhone_contract() { return TextUtils.isEmpty(phone_contract) ? "" : phone_contract; }

        public String getRecord_date() { return TextUtils.isEmpty(record_date) ? "" : record_date; }

        public String getSchool() { return TextUtils.isEmpty(school) ? "" : school; }

        public int getSex() { return sex; }

        public String getUrgent_phone() { return TextUtils.isEmpty(urgent_phone) ? "" : urgent_phone; }

        public void setApp_contract(String app_contract) { this.app_contract = app_contract; }

        public void setBirthday(String birthday) { this.birthday = birthday; }

        public void setClass_id(int class_id) { this.class_id = class_id; }

        public void setConfim_time(String confim_time) { this.confim_time = confim_time; }

        public void setCreate_time(long create_time) { this.create_time = create_time; }

        public void setGrade_id(int grade_id) { this.grade_id = grade_id; }

        public void setHead_image_uri(String head_image_uri) { this.head_image_uri = head_image_uri; }

        public void setId(int id) { this.id = id; }

        public void setMode(int mode) { this.mode = mode; }

        public void setNick_name(String nick_name) { this.nick_name = nick_name; }

        public void setPhone(String phone) { this.phone = phone; }

        public void setPhone_contract(String phone_contract) { this.phone_contract = phone_contract; }

        public void setRecord_date(String record_date) { this.record_date = record_date; }

        public void setSchool(String school) { this.school = school; }

        public void setSex(int sex) { this.sex = sex; }

        public void setUrgent_phone(String urgent_phone) { this.urgent_phone = urgent_phone; }

        @Override
        public String toString() {
            // Shows raw field values, so nulls appear as null and the int defaults appear as set.
            return "UserInfoDTO{" +
                    "id=" + id +
                    ", head_image_uri='" + head_image_uri + '\'' +
                    ", phone='" + phone + '\'' +
                    ", urgent_phone='" + urgent_phone + '\'' +
                    ", nick_name='" + nick_name + '\'' +
                    ", sex=" + sex +
                    ", birthday='" + birthday + '\'' +
                    ", grade_id=" + grade_id +
                    ", class_id=" + class_id +
                    ", school='" + school + '\'' +
                    ", mode=" + mode +
                    ", app_contract='" + app_contract + '\'' +
                    ", phone_contract='" + phone_contract + '\'' +
                    ", confim_time='" + confim_time + '\'' +
                    ", record_date='" + record_date + '\'' +
                    ", create_time=" + create_time +
                    '}';
        }
    }
}
