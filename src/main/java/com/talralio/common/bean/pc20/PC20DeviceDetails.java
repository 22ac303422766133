/*
 * Holds one device's profile, network, print and binding settings as a mutable bean: private
 * fields with paired getters and setters, plus two nested holders. Class_info carries three
 * separately typed class records, and Bind_info carries int flags. No method depends on another
 * except two fallbacks, where getName_two and getDevice_sn both route through getDevice_name when
 * their own field is null or empty. Most String getters turn null or empty into "", so callers can
 * use them without null checks. The object getters, getNick_name and the int getters return the
 * stored value unchanged.
 */
package com.talralio.common.bean.pc20;

import android.text.TextUtils;

public class PC20DeviceDetails {
    /**
     * Null until set, and getClass_info returns it unchanged, so callers must check it before
     * reading any year record.
     */
    private Class_info	class_info;
    private int			grade_id;
    private int			class_id;
    private int			sex;
    private String		nick_name;
    private String		birthday;
    /**
     * Read through getName_two, which substitutes the device name when this is null or empty.
     */
    private String		name_two;		//两个人使用的名字
    private String		device_icon;//头像
    private String		school;
    private String		device_name;
    private Bind_info	bind_info;
    /**
     * Starts at 1 for any instance built through the constructor and keeps that value until
     * setBind_num overwrites it. Nothing here compares it with total_bind, so any count is stored
     * as given.
     */
    private int			bind_num = 1;
    /**
     * Starts at 10 by the same initializer rule; it is a plain stored number, not derived from any
     * list of bindings.
     */
    private int			total_bind = 10;
    private String		mac_address;
    private int			signal;
    private int			wifi_mode;
    private int			wifi_level;
    private String		resolution;
    private String		firmware_version;
    private int			battery_level;
    private int			auto_shutdown_time;//自动关机时间
    /**
     * Initial value 1, kept unless a setter replaces it. print_density and auto_save below follow
     * the same pattern, while print_mistake_no and is_manage start at 0.
     */
    private int			print_mode = 1;//出题模式
    private String		wifi_name;  //连接的wifi 名字
    /**
     * Stored as a String, not an int; getWifi_status reports "2" whenever this is null or empty.
     */
    private String		wifi_status; //是否显示连接wifi  1
    private int			print_density = 1;//打印浓度
    private int			auto_save = 1;//数据自动保存
    private int			print_mistake_no = 0;//0正常打印  1  不打印错题
    /**
     * Kept as a long, unlike the other card_4g values, so values beyond the int range fit without
     * overflow.
     */
    private long		card_4g_active_time;
    private int			card_4g_level;
    private int			card_4g_mode;
    private int			card_4g_status;
    private int			card_4g_type;
    /**
     * Separate from the semester inside Class_info.Current; setting one never updates the other.
     */
    private int			semester;
    /**
     * Independent of Bind_info.is_manage; the two can disagree, and each getter reads only its own
     * copy.
     */
    private int			is_manage = 0;
    /**
     * Read through getDevice_sn, which falls back to the device name.
     */
    private String		device_sn;


    /**
     * Groups three class records, each of its own nested type with the same five fields. Nothing
     * converts between them, and each of the three references stays null until its setter is
     * called.
     */
    public static class Class_info{
        private Current	current;
        private Last_year	last_year;
        private Last_two_year	last_two_year;

        public Current getCurrent() {
            return current;
        }

        public void setCurrent(Current current) {
            this.current = current;
        }

        public Last_year getLast_year() {
            return last_year;
        }

        public void setLast_year(Last_year last_year) {
            this.last_year = last_year;
        }

        public Last_two_year getLast_two_year() {
            return last_two_year;
        }

        public void setLast_two_year(Last_two_year last_two_year) {
            this.last_two_year = last_two_year;
        }

        /**
         * Like the other two year types, only grade_name and term_name are normalized by their
         * getters; the three int values come back as stored, 0 when never set.
         */
        public static class Current {
            private int  class_id;   //班级id
            private String  grade_name;  //年级名字
            private String  term_name;    //学期名字
            private int  semester;   //学期
            private int  grade_id;

            public int getClass_id() {
                return class_id;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            /**
             * Turns null or empty into "" so callers can display or concatenate it directly; the
             * field itself keeps whatever was set.
             */
            public String getGrade_name() {
                return TextUtils.isEmpty(grade_name) ? "" : grade_name;
            }

            public void setGrade_name(String grade_name) {
                this.grade_name = grade_name;
            }

            public String getTerm_name() {
                return TextUtils.isEmpty(term_name) ? "" : term_name;
            }

            public void setTerm_name(String term_name) {
                this.term_name = term_name;
            }

            public int getSemester() {
                return semester;
            }

            public void setSemester(int semester) {
                this.semester = semester;
            }

            public int getGrade_id() {
                return grade_id;
            }

            public void setGrade_id(int grade_id) {
                this.grade_id = grade_id;
            }
        }

        /**
         * Same fields and getter rules as Current, but a distinct type, so a Current instance
         * cannot be assigned here; copying data across needs field-by-field setter calls.
         */
        public static class Last_year {
            private int  class_id;   //班级id
            private String  grade_name;  //年级名字
            private String  term_name;    //学期名字
            private int  semester;   //学期
            private int  grade_id;

            public int getClass_id() {
                return class_id;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            public String getGrade_name() {
                return TextUtils.isEmpty(grade_name) ? "" : grade_name;
            }

            public void setGrade_name(String grade_name) {
                this.grade_name = grade_name;
            }

            public String getTerm_name() {
                return TextUtils.isEmpty(term_name) ? "" : term_name;
            }

            public void setTerm_name(String term_name) {
                this.term_name = term_name;
            }

            public int getSemester() {
                return semester;
            }

            public void setSemester(int semester) {
                this.semester = semester;
            }

            public int getGrade_id() {
                return grade_id;
            }

            public void setGrade_id(int grade_id) {
                this.grade_id = grade_id;
            }
        }

        /**
         * Third record with the same shape and rules as Current and Last_year.
         */
        public static class Last_two_year {
            private int  class_id;   //班级id
            private String  grade_name;  //年级名字
            private String  term_name;    //学期名字
            private int  semester;   //学期
            private int  grade_id;

            public int getClass_id() {
                return class_id;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            public String getGrade_name() {
                return TextUtils.isEmpty(grade_name) ? "" : grade_name;
            }

            public void setGrade_name(String grade_name) {
                this.grade_name = grade_name;
            }

            public String getTerm_name() {
                return TextUtils.isEmpty(term_name) ? "" : term_name;
            }

            public void setTerm_name(String term_name) {
                this.term_name = term_name;
            }

            public int getSemester() {
                return semester;
            }

            public void setSemester(int semester) {
                this.semester = semester;
            }

            public int getGrade_id() {
                return grade_id;
            }

            public void setGrade_id(int grade_id) {
                this.grade_id = grade_id;
            }
        }
    }

    /**
     * Holds four int flags with plain getters and setters; all start at 0 and none is normalized.
     */
    public static class Bind_info {
        private int	auto_print_type;
        private int	auto_print_week;
        private int	auto_schedule_print;
        private int	is_manage;

        public int getAuto_print_type() {
            return auto_print_type;
        }

        public void setAuto_print_type(int auto_print_type) {
            this.auto_print_type = auto_print_type;
        }

        public int getAuto_print_week() {
            return auto_print_week;
        }

        public void setAuto_print_week(int auto_print_week) {
            this.auto_print_week = auto_print_week;
        }

        public int getAuto_schedule_print() {
            return auto_schedule_print;
        }

        public void setAuto_schedule_print(int auto_schedule_print) {
            this.auto_schedule_print = auto_schedule_print;
        }

        public int getIs_manage() {
            return is_manage;
        }

        public void setIs_manage(int is_manage) {
            this.is_manage = is_manage;
        }
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Unlike most String getters here, this returns the field unchanged, so it can be null.
     */
    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    /**
     * Returns "" for null or empty birthday text; no date parsing or format check happens here.
     */
    public String getBirthday() {
        return TextUtils.isEmpty(birthday) ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Falls back through getDevice_name. With name_two "" and device_name "Desk 3" it returns
     * "Desk 3"; with both null it returns "", so the result is never null.
     */
    public String getName_two() {
        return TextUtils.isEmpty(name_two) ? getDevice_name() : name_two;
    }

    public void setName_two(String name_two) {
        this.name_two = name_two;
    }

    public String getDevice_icon() {
        return TextUtils.isEmpty(device_icon) ? "" : device_icon;
    }

    public void setDevice_icon(String device_icon) {
        this.device_icon = device_icon;
    }

    public String getSchool() {
        return TextUtils.isEmpty(school) ? "" : school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getDevice_name() {
        return TextUtils.isEmpty(device_name) ? "" : device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    /**
     * Returns null when no Bind_info was set.
     */
    public Bind_info getBind_info() {
        return bind_info;
    }

    public void setBind_info(Bind_info bind_info) {
        this.bind_info = bind_info;
    }

    public int getBind_num() {
        return bind_num;
    }

    public void setBind_num(int bind_num) {
        this.bind_num = bind_num;
    }

    public int getTotal_bind() {
        return total_bind;
    }

    public void setTotal_bind(int total_bind) {
        this.total_bind = total_bind;
    }

    /**
     * Normalizes to "" like the other text getters; the value is not checked against any address
     * format.
     */
    public String getMac_address() {
        return TextUtils.isEmpty(mac_address) ? "" : mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public int getWifi_mode() {
        return wifi_mode;
    }

    public void setWifi_mode(int wifi_mode) {
        this.wifi_mode = wifi_mode;
    }

    public int getWifi_level() {
        return wifi_level;
    }

    public void setWifi_level(int wifi_level) {
        this.wifi_level = wifi_level;
    }

    public String getResolution() {
        return TextUtils.isEmpty(resolution) ? "" : resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getFirmware_version() {
        return TextUtils.isEmpty(firmware_version) ? "" : firmware_version;
    }

    public void setFirmware_version(String firmware_version) {
        this.firmware_version = firmware_version;
    }

    public int getBattery_level() {
        return battery_level;
    }

    public void setBattery_level(int battery_level) {
        this.battery_level = battery_level;
    }

    public int getAuto_shutdown_time() {
        return auto_shutdown_time;
    }

    public void setAuto_shutdown_time(int auto_shutdown_time) {
        this.auto_shutdown_time = auto_shutdown_time;
    }

    public int getPrint_mode() {
        return print_mode;
    }

    public void setPrint_mode(int print_mode) {
        this.print_mode = print_mode;
    }

    public String getWifi_name() {
        return TextUtils.isEmpty(wifi_name) ? "" : wifi_name;
    }

    /**
     * Only null and empty are replaced. After setWifi_status("") this getter yields "2", while any
     * other text, such as "1", is returned as stored.
     */
    public String getWifi_status() {
        return TextUtils.isEmpty(wifi_status) ? "2" : wifi_status;
    }

    public void setWifi_status(String wifi_status) {
        this.wifi_status = wifi_status;
    }

    /**
     * Stores the raw value; getWifi_name later maps null or empty to "".
     */
    public void setWifi_name(String wifi_name) {
        this.wifi_name = wifi_name;
    }


    public int getPrint_density() {
        return print_density;
    }

    public void setPrint_density(int print_density) {
        this.print_density = print_density;
    }

    public int getAuto_save() {
        return auto_save;
    }

    public void setAuto_save(int auto_save) {
        this.auto_save = auto_save;
    }

    public Class_info getClass_info() {
        return class_info;
    }

    public void setClass_info(Class_info class_info) {
        this.class_info = class_info;
    }

    public int getPrint_mistake_no() {
        return print_mistake_no;
    }

    public void setPrint_mistake_no(int print_mistake_no) {
        this.print_mistake_no = print_mistake_no;
    }

    public long getCard_4g_active_time() {
        return card_4g_active_time;
    }

    public void setCard_4g_active_time(long card_4g_active_time) {
        this.card_4g_active_time = card_4g_active_time;
    }

    public int getCard_4g_level() {
        return card_4g_level;
    }

    public void setCard_4g_level(int card_4g_level) {
        this.card_4g_level = card_4g_level;
    }

    public int getCard_4g_mode() {
        return card_4g_mode;
    }

    public void setCard_4g_mode(int card_4g_mode) {
        this.card_4g_mode = card_4g_mode;
    }

    public int getCard_4g_status() {
        return card_4g_status;
    }

    public void setCard_4g_status(int card_4g_status) {
        this.card_4g_status = card_4g_status;
    }

    public int getCard_4g_type() {
        return card_4g_type;
    }

    public void setCard_4g_type(int card_4g_type) {
        this.card_4g_type = card_4g_type;
    }

    public int getSemester() {
        return semester;
    }

    public void setSemester(int semester) {
        this.semester = semester;
    }

    public int getIs_manage() {
        return is_manage;
    }

    public void setIs_manage(int is_manage) {
        this.is_manage = is_manage;
    }

    /**
     * Same fallback as getName_two: an empty device_sn with device_name "Desk 3" yields "Desk 3",
     * and both empty yield "". Callers cannot tell from the result whether device_sn itself was
     * set.
     */
    public String getDevice_sn() {
        return TextUtils.isEmpty(device_sn) ? getDevice_name() : device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }
}
