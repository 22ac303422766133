/*
 * Serializable profile record for a family account that holds scalar profile fields plus a nested
 * list of Childrens entries, which are also Serializable. Each String getter in both classes
 * returns "" rather than null, so callers can use the text without null checks. List getters
 * return the stored reference as it is and may yield null. Childrens differs in one place: its
 * getScreen_name falls back to getUser_name, and it adds a local isSelected flag. Setters store
 * values unchecked.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class FamilyDetailBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the field layout stays
     * compatible; changing it makes earlier serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The list is stored and returned by reference, so adding or removing entries through
     * getChildrens changes this object's list; it is null until it is assigned.
     */
    private List<Childrens> childrens;//孩子列表
    /**
     * child_id, province_id and city_id are long, while class_id, grade_id and group_id are int,
     * so only the long fields hold values above Integer.MAX_VALUE.
     */
    private long child_id;//孩子id
    private String screen_name;//昵称
    private int gender;//性别
    private String phone;//手机号
    private int role_id;//角色
    private long province_id;//省id
    private long city_id;//市id
    private String school;//学校
    private int class_id;//班级ID
    private int grade_id;//年级id
    private String class_name;
    private int class_version;
    private int semester;//学期
    private String purpose;
    private String hobby;
    private String signature;//用户签名
    private String user_avatar;//用户头像
    private int is_bind;//是否绑定手机
    private String note_num;//音符号
    private int growth;//成长值
    private int coin;//金币
    /**
     * is_vip, is_super_vip and group_id are primitive ints, so an unset value reads 0 and cannot
     * be told apart from an explicit 0.
     */
    private int is_vip;
    private int is_super_vip;
    private int group_id;
    private String address;
    /**
     * birthday is a plain int rather than a date type; this class does not interpret it, and an
     * unset value reads 0.
     */
    private int birthday;

    /**
     * Returns "" when address is null or of length zero (TextUtils.isEmpty), so a stored "" and a
     * never-set address both read as "". Every String getter in this class follows the same
     * pattern.
     */
    public String getAddress() {
        return TextUtils.isEmpty(address) ? "" : address;
    }

    public int getBirthday() {
        return birthday;
    }

    public long getChild_id() {
        return child_id;
    }

    /**
     * Returns the stored list itself, not a copy, and may return null; unlike the String getters,
     * it has no fallback.
     */
    public List<Childrens> getChildrens() {
        return childrens;
    }

    public long getCity_id() {
        return city_id;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return TextUtils.isEmpty(class_name) ? "" : class_name;
    }

    public int getClass_version() {
        return class_version;
    }

    public int getCoin() {
        return coin;
    }

    public int getGender() {
        return gender;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getGrowth() {
        return growth;
    }

    public String getHobby() {
        return TextUtils.isEmpty(hobby) ? "" : hobby;
    }

    public int getIs_bind() {
        return is_bind;
    }

    public int getIs_super_vip() {
        return is_super_vip;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getNote_num() {
        return TextUtils.isEmpty(note_num) ? "" : note_num;
    }

    public String getPhone() {
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    public long getProvince_id() {
        return province_id;
    }

    public String getPurpose() {
        return TextUtils.isEmpty(purpose) ? "" : purpose;
    }

    public int getRole_id() {
        return role_id;
    }

    public String getSchool() {
        return TextUtils.isEmpty(school) ? "" : school;
    }

    public String getScreen_name() {
        return TextUtils.isEmpty(screen_name) ? "" : screen_name;
    }

    public int getSemester() {
        return semester;
    }

    public String getSignature() {
        return TextUtils.isEmpty(signature) ? "" : signature;
    }

    public String getUser_avatar() {
        return TextUtils.isEmpty(user_avatar) ? "" : user_avatar;
    }

    /**
     * Storing null is allowed here; getAddress then turns it into "".
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setChild_id(long child_id) {
        this.child_id = child_id;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getChildrens.
     */
    public void setChildrens(List<Childrens> childrens) {
        this.childrens = childrens;
    }

    public void setCity_id(long city_id) {
        this.city_id = city_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setClass_version(int class_version) {
        this.class_version = class_version;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setGrowth(int growth) {
        this.growth = growth;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setIs_bind(int is_bind) {
        this.is_bind = is_bind;
    }

    public void setIs_super_vip(int is_super_vip) {
        this.is_super_vip = is_super_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setNote_num(String note_num) {
        this.note_num = note_num;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince_id(long province_id) {
        this.province_id = province_id;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public void setSemester(int semester) {
        this.semester = semester;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    /**
     * One child entry in the childrens list, serialized together with the parent because it also
     * implements Serializable. It carries its own copy of profile fields such as school and class
     * name instead of reading them from the parent.
     */
    public static class Childrens implements Serializable {
        /**
         * This is its own fixed version id; as with the outer class, changing it breaks reading of
         * earlier serialized data.
         */
        private static final long serialVersionUID = 1L;
        private int id;//主键id
        private long child_id;
        /**
         * create_time is a long with no unit handling in this class, while record_date next to it
         * stays a raw String.
         */
        private long create_time;
        private String user_name;//用户名
        private String device_sn;
        private String screen_name;
        private int gender;//性别
        private String phone;
        private String school;//学校
        private String class_name;//班级名称
        private String record_date;//练习时间
        private String note_num;//音符
        private String hobby;
        private String purpose;
        private String user_avatar;//用户头像
        private int class_version;
        private int grade_id;//年级
        /**
         * cdevice and pdevice are stored and returned by reference with no empty-list fallback, so
         * getCdevice and getPdevice can return null.
         */
        private List<String> cdevice;//班级设备列表
        private List<String> pdevice;//组队设备列表
        private int semester;
        private int class_id;
        /**
         * A local selection flag; it is an ordinary, non-transient field, so it is serialized with
         * the rest.
         */
        private boolean isSelected;

        public List<String> getCdevice() {
            return cdevice;
        }

        public long getChild_id() {
            return child_id;
        }

        public int getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return TextUtils.isEmpty(class_name) ? "" : class_name;
        }

        public int getClass_version() {
            return class_version;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getDevice_sn() {
            return TextUtils.isEmpty(device_sn) ? "" : device_sn;
        }

        public int getGender() {
            return gender;
        }

        public int getGrade_id() {
            return grade_id;
        }

        public String getHobby() {
            return TextUtils.isEmpty(hobby) ? "" : hobby;
        }

        public int getId() {
            return id;
        }

        public String getNote_num() {
            return TextUtils.isEmpty(note_num) ? "" : note_num;
        }

        public List<String> getPdevice() {
            return pdevice;
        }

        public String getPhone() {
            return TextUtils.isEmpty(phone) ? "" : phone;
        }

        public String getPurpose() {
            return TextUtils.isEmpty(purpose) ? "" : purpose;
        }

        public String getRecord_date() {
            return TextUtils.isEmpty(record_date) ? "" : record_date;
        }

        public String getSchool() {
            return TextUtils.isEmpty(school) ? "" : school;
        }

        /**
         * Falls back to getUser_name when screen_name is null or empty, and that getter returns ""
         * when user_name is also empty. For example, screen_name "" with user_name "u1" gives
         * "u1", and both null gives "".
         */
        public String getScreen_name() {
            return TextUtils.isEmpty(screen_name) ? getUser_name() : screen_name;
        }

        public int getSemester() {
            return semester;
        }

        public String getUser_avatar() {
            return TextUtils.isEmpty(user_avatar) ? "" : user_avatar;
        }

        public String getUser_name() {
            return TextUtils.isEmpty(user_name) ? "" : user_name;
        }

        /**
         * Returns false on a fresh instance until setSelected changes it.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setCdevice(List<String> cdevice) {
            this.cdevice = cdevice;
        }

        public void setChild_id(long child_id) {
            this.child_id = child_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setClass_version(int class_version) {
            this.class_version = class_version;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGrade_id(int grade_id) {
            this.grade_id = grade_id;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNote_num(String note_num) {
            this.note_num = note_num;
        }

        public void setPdevice(List<String> pdevice) {
            this.pdevice = pdevice;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setScreen_name(String screen_name) {
            this.screen_name = screen_name;
        }

        /**
         * Stores the flag without touching other entries in the list, so keeping a single
         * selection across childrens is up to the caller.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSemester(int semester) {
            this.semester = semester;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }


    }
}
