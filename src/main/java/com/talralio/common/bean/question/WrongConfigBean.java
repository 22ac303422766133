/*
 * Holds a configuration object of four parts. type and potency map numbered keys to strings,
 * setting carries two integer values, and a4_print_setting carries range, version and two strings.
 * The keys "1", "2" and "3" are tied to Java fields through Gson's @SerializedName, because they
 * cannot be field names. Getters return values as stored, so unset parts and strings read as null
 * and ints as 0.
 */
package com.talralio.common.bean.question;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Each nested type is Serializable too, so that an instance holding those parts can be serialized
 * as a whole.
 */
public class WrongConfigBean implements Serializable {
    private               TypeBean           type;
    private               PotencyBean        potency;
    private               SettingBean        setting;
    private               A4PrintSettingBean a4_print_setting;

    /**
     * May return null, as may the other three part getters; no empty default part is created.
     */
    public                A4PrintSettingBean getA4_print_setting() {return a4_print_setting;}
    public                PotencyBean        getPotency() {return potency;}
    public                SettingBean        getSetting() {return setting;}
    public                TypeBean           getType() {return type;}

    public void           setA4_print_setting(A4PrintSettingBean a4_print_setting) {this.a4_print_setting = a4_print_setting;}
    public void           setPotency(PotencyBean potency) {this.potency = potency;}
    public void           setSetting(SettingBean setting) {this.setting = setting;}
    public void           setType(TypeBean type) {this.type = type;}

    public static class A4PrintSettingBean implements Serializable {
        private           int                 a4_mistake_range;
        /**
         * Initialized to 1 rather than 0, so an instance built through the default constructor
         * returns 1 from getA4_mistake_version until a value is set.
         */
        private           int                 a4_mistake_version = 1;
        private           String              pnum;
        private           String              nlast;

        public            int                 getA4_mistake_range() {return a4_mistake_range;}
        public            int                 getA4_mistake_version() {return a4_mistake_version;}
        public            String              getNlast() {return nlast;}
        public            String              getPnum() {return pnum;}

        public void       setA4_mistake_range(int a4_mistake_range) {this.a4_mistake_range = a4_mistake_range;}
        public void       setA4_mistake_version(int a4_mistake_version) {this.a4_mistake_version = a4_mistake_version;}
        public void       setNlast(String nlast) {this.nlast = nlast;}
        public void       setPnum(String pnum) {this.pnum = pnum;}
    }

    public static class SettingBean implements Serializable {
        /**
         * Both ints read 0 when never set, since, unlike a4_mistake_version, neither has an
         * initializer.
         */
        private           int           feedback_exception;
        private           int           mistake_version;

        public            int           getFeedback_exception() {return feedback_exception;}
        public            int           getMistake_version() {return mistake_version;}

        public void       setFeedback_exception(int feedback_exception) {this.feedback_exception = feedback_exception;}
        public void       setMistake_version(int mistake_version) {this.mistake_version = mistake_version;}
    }

    public static class PotencyBean implements Serializable {
        /**
         * Maps the JSON key "1" to potency1 for Gson; "2" and "3" below map the same way.
         */
        @SerializedName(value = "1")
        private           String potency1;
        @SerializedName(value = "2")
        private           String potency2;
        @SerializedName(value = "3")
        private           String potency3;

        public            String getPotency1() {return potency1;}
        public            String getPotency2() {return potency2;}
        public            String getPotency3() {return potency3;}

        public void       setPotency1(String potency1) {this.potency1 = potency1;}
        public void       setPotency2(String potency2) {this.potency2 = potency2;}
        public void       setPotency3(String potency3) {this.potency3 = potency3;}
    }

    public static class TypeBean implements Serializable {
        /**
         * Same numbered-key mapping as PotencyBean, but only for keys "1" and "2"; no other key
         * has a field.
         */
        @SerializedName(value = "1")
        private           String type1;
        @SerializedName(value = "2")
        private           String type2;

        public            String getType1() {return type1;}
        public            String getType2() {return type2;}

        public void       setType1(String type1) {this.type1 = type1;}
        public void       setType2(String type2) {this.type2 = type2;}
    }
}
