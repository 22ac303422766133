/*
 * Holds a student's profile: name, sex, school, grade and class names, phone, address, birthday
 * and head image, plus a list of contacts held as nested ContactBean items. The outer bean has
 * getters only, so its fields keep Java defaults (null or 0) unless something writes them outside
 * its methods. ContactBean adds setters for its tag and curator fields, so a single contact can be
 * edited in place after it is built.
 */
package com.talralio.common.bean.ai;

import java.util.List;

public class StudentStatusInfoBean {

    /**
     * Null when nothing filled it, so callers that loop over the contacts must check for null
     * first.
     */
    private List<ContactBean> contact;
    private String head_img;
    private String name;
    /**
     * A primitive int, so an absent value reads as 0, not null.
     */
    private int sex;
    private String school_name;
    private String grade_name;
    private String class_name;
    private String phone;
    private String address;
    private String birthday;
    /**
     * Kept as a String rather than a boolean, so its value passes through exactly as given.
     */
    private String is_lunar;

    public List<ContactBean> getContact() {
        return contact;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIs_lunar() {
        return is_lunar;
    }

    /**
     * Serializable, unlike the outer class, so a single contact can be serialized without its
     * enclosing profile.
     */
    public static class ContactBean implements java.io.Serializable {

        /**
         * id, is_main and is_agency have getters only; tag and the three curator fields also have
         * setters.
         */
        private int id;
        private String tag;
        private int is_main;
        private int is_agency;
        private String curator_name;
        private String curator_relate;
        private String curator_phone;

        public int getId() {
            return id;
        }

        public String getTag() {
            return tag;
        }

        public int getIs_main() {
            return is_main;
        }

        public int getIs_agency() {
            return is_agency;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getCurator_name() {
            return curator_name;
        }

        public void setCurator_name(String curator_name) {
            this.curator_name = curator_name;
        }

        public String getCurator_relate() {
            return curator_relate;
        }

        public void setCurator_relate(String curator_relate) {
            this.curator_relate = curator_relate;
        }

        public String getCurator_phone() {
            return curator_phone;
        }

        public void setCurator_phone(String curator_phone) {
            this.curator_phone = curator_phone;
        }
    }
}
