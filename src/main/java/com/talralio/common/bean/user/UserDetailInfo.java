/*
 * Groups a user's detail record: seven public int counters, a LevelBean, a UserData, a nested
 * UserExtendBean and two private ints, each with a plain getter and setter. The three nested types
 * carry their own fields and accessors. The only accessor that changes a value is
 * UserData.getUser_avatar, which passes a non-empty avatar through JsonUtils.normalizeUrl. Every
 * nested type implements Serializable, so Java serialization of the outer object can follow the
 * level, user and user_extend references.
 */
package com.talralio.common.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

import unnamed.JsonUtils;

public class UserDetailInfo implements Serializable {



    /**
     * The seven counters are public fields, so a direct read and a getter call give the same
     * value; each is 0 until set.
     */
    public int user_attention;
    public int user_friend;
    public int concerns;
    public int attentions;
    public int wechats;
    public int favorites;
    public int prints;

    /**
     * Null until setLevel is called; getLevel returns the stored reference as is.
     */
    private LevelBean level;

    /**
     * Public as well as behind getUser and setUser, and null until assigned. UserData is an inner
     * class, so a new one must be created from an outer instance, as outerInstance.new UserData().
     */
    public UserData user;

    /**
     * Inside this file the name resolves to the nested static UserExtendBean declared below, not
     * to the empty top-level class of the same name in this package, because the member class
     * shadows it.
     */
    private UserExtendBean user_extend;

    /**
     * Private ints whose accessors do no conversion; both default to 0.
     */
    private int user_vip;
    private int user_svip;

    public int getAttentions() {
        return attentions;
    }

    public int getConcerns() {
        return concerns;
    }

    public int getFavorites() {
        return favorites;
    }

    public LevelBean getLevel() {
        return level;
    }

    public int getPrints() {
        return prints;
    }

    public UserData getUser() {
        return user;
    }

    public int getUser_attention() {
        return user_attention;
    }

    public UserExtendBean getUser_extend() {
        return user_extend;
    }

    public int getUser_friend() {
        return user_friend;
    }

    public int getUser_svip() {
        return user_svip;
    }

    public int getUser_vip() {
        return user_vip;
    }

    public int getWechats() {
        return wechats;
    }

    public void setAttentions(int attentions) {
        this.attentions = attentions;
    }

    public void setConcerns(int concerns) {
        this.concerns = concerns;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public void setLevel(LevelBean level) {
        this.level = level;
    }

    public void setPrints(int prints) {
        this.prints = prints;
    }

    public void setUser(UserData user) {
        this.user = user;
    }

    public void setUser_attention(int user_attention) {
        this.user_attention = user_attention;
    }

    public void setUser_extend(UserExtendBean user_extend) {
        this.user_extend = user_extend;
    }

    public void setUser_friend(int user_friend) {
        this.user_friend = user_friend;
    }

    public void setUser_svip(int user_svip) {
        this.user_svip = user_svip;
    }

    public void setUser_vip(int user_vip) {
        this.user_vip = user_vip;
    }

    public void setWechats(int wechats) {
        this.wechats = wechats;
    }

    /**
     * Static nested, so it can be built without a UserDetailInfo. All thirteen of its fields are
     * private, with a plain getter and setter each.
     */
    public static class LevelBean implements Serializable {

        private int algorithm_correct;  //数学
        /**
         * create_time and update_time are Strings here, and nothing in this class parses them.
         */
        private String create_time;
        private String desc;
        private int english_correct;  //英语
        private int high_ocr;
        /**
         * id and level_id are separate fields with separate accessors; setting one leaves the
         * other unchanged.
         */
        private int id;
        private String image_uri;
        private int level_id;
        private String name;
        private int one_restore;
        private int paper;
        private int point;
        private String update_time;

        public int getAlgorithm_correct() {
            return algorithm_correct;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDesc() {
            return desc;
        }

        public int getEnglish_correct() {
            return english_correct;
        }

        public int getHigh_ocr() {
            return high_ocr;
        }

        public int getId() {
            return id;
        }

        public String getImage_uri() {
            return image_uri;
        }

        public int getLevel_id() {
            return level_id;
        }

        public String getName() {
            return name;
        }

        public int getOne_restore() {
            return one_restore;
        }

        public int getPaper() {
            return paper;
        }

        public int getPoint() {
            return point;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setAlgorithm_correct(int algorithm_correct) {
            this.algorithm_correct = algorithm_correct;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEnglish_correct(int english_correct) {
            this.english_correct = english_correct;
        }

        public void setHigh_ocr(int high_ocr) {
            this.high_ocr = high_ocr;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage_uri(String image_uri) {
            this.image_uri = image_uri;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOne_restore(int one_restore) {
            this.one_restore = one_restore;
        }

        public void setPaper(int paper) {
            this.paper = paper;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }

    /**
     * Not static, so each instance holds a reference to the UserDetailInfo it was created from.
     * Serializing a UserData therefore also writes that enclosing object, which is itself
     * Serializable.
     */
    public class UserData implements Serializable {

        public String address;
        public int class_id;
        public int gender;
        public int group_id;
        public String note_num;
        public int role_id;
        public String signature;
        /**
         * Public, so a direct read returns the raw value and skips the normalization done in
         * getUser_avatar.
         */
        public String user_avatar;
        public String user_name;
        public String visit_location;

        public String getAddress() {
            return address;
        }

        public int getClass_id() {
            return class_id;
        }

        public int getGender() {
            return gender;
        }

        public int getGroup_id() {
            return group_id;
        }

        public String getNote_num() {
            return note_num;
        }

        public int getRole_id() {
            return role_id;
        }

        public String getSignature() {
            return signature;
        }

        /**
         * Only a non-empty value goes through JsonUtils.normalizeUrl. Null and "" come back
         * unchanged, so callers must still handle both.
         */
        public String getUser_avatar() {
            if (!TextUtils.isEmpty(user_avatar)) {
                return JsonUtils.normalizeUrl(user_avatar);
            }
            return user_avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getVisit_location() {
            return visit_location;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public void setNote_num(String note_num) {
            this.note_num = note_num;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        /**
         * Stores the raw value; normalization happens on each call to getUser_avatar, not here.
         */
        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setVisit_location(String visit_location) {
            this.visit_location = visit_location;
        }
    }

    /**
     * Static nested and Serializable; its six private fields have plain accessors.
     */
    public static class UserExtendBean implements Serializable {

        /**
         * age is a String, while sex, class_id and grade_id are ints that default to 0.
         */
        private String age;
        private int class_id;
        private int grade_id;
        private String purpose;
        private String school;
        private int sex;

        public String getAge() {
            return age;
        }

        public int getClass_id() {
            return class_id;
        }

        public int getGrade_id() {
            return grade_id;
        }

        public String getPurpose() {
            return purpose;
        }

        public String getSchool() {
            return school;
        }

        public int getSex() {
            return sex;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setGrade_id(int grade_id) {
            this.grade_id = grade_id;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
