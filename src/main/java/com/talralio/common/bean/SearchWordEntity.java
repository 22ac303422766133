/*
 * Holds one character lookup result: an id, the character itself, a stroke image and stroke-order
 * images, an English gloss, a stroke count, pronunciations with audio links, and meanings grouped
 * by pronunciation. Most getters shield callers from nulls, turning strings into "" and lists into
 * a new empty ArrayList. The toString methods print the raw fields, so missing values appear there
 * as null.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchWordEntity implements Serializable {

    /**
     * Fixed at 1L so serialized instances stay readable after compatible field changes; each
     * nested type pins its own id the same way.
     */
    private static final long serialVersionUID = 1L;

    private String sid;
    private String name;
    private String stroke_img;
    private String english;
    private int stroke_count;
    private List<PinyinBean> pinyin;
    private List<MeanBean> mean;
    private List<String> stroke_order_img;


    public String getEnglish() {
        return TextUtils.isEmpty(english)?"":english;
    }

    public List<MeanBean> getMean() {
        // When mean is null, a fresh empty list is returned on each call and never stored, so
        // items added to it are lost; call setMean to keep a list.
        return mean==null?new ArrayList<>():mean;
    }

    public String getName() {
        return TextUtils.isEmpty(name)?"":name;
    }

    public List<PinyinBean> getPinyin() {
        return pinyin==null?new ArrayList<>():pinyin;
    }

    public String getSid() {
        return TextUtils.isEmpty(sid)?"":sid;
    }

    public int getStroke_count() {
        return stroke_count;
    }

    public String getStroke_img() {
        return TextUtils.isEmpty(stroke_img)?"":stroke_img;
    }
    public List<String> getStroke_order_img() {
        // Uses the same null fallback as getMean: with no stroke_order_img list set, a new empty
        // list is returned, so iterating is safe but writes to it vanish.
        return stroke_order_img==null?new ArrayList<>():stroke_order_img;
    }


    public void setEnglish(String english) {
        this.english = english;
    }

    public void setMean(List<MeanBean> mean) {
        this.mean = mean;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(List<PinyinBean> pinyin) {
        this.pinyin = pinyin;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setStroke_count(int stroke_count) {
        this.stroke_count = stroke_count;
    }

    public void setStroke_img(String stroke_img) {
        this.stroke_img = stroke_img;
    }

    public void setStroke_order_img(List<String> stroke_order_img) {
        this.stroke_order_img = stroke_order_img;
    }

    public static class PinyinBean implements Serializable{

        private  static final long serialVersionUID = 1L;

        private String mp3;
        private String pinyin;

        public String getMp3() {
            return TextUtils.isEmpty(mp3)?"":mp3;
        }

        public String getPinyin() {
            return TextUtils.isEmpty(pinyin)?"":pinyin;
        }

        public void setMp3(String mp3) {
            this.mp3 = mp3;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        @Override
        public String toString() {
            // Prints the raw fields, so an unset mp3 shows here as mp3='null' even though getMp3
            // returns ""; the outer toString relies on this through the pinyin list.
            return "PinyinBean{" +
                    "pinyin='" + pinyin + '\'' +
                    ", mp3='" + mp3 + '\'' +
                    '}';
        }
    }

    public static class MeanBean implements Serializable{

        private static final long serialVersionUID = 1L;

        private String pinyin;
        private List<String> definition;

        public List<String> getDefinition() {
            // Unlike the outer list getters, this returns definition unchanged, so it is null when
            // never set and callers must check before iterating.
            return definition;
        }

        public String getPinyin() {
            return TextUtils.isEmpty(pinyin)?"":pinyin;
        }

        public void setDefinition(List<String> definition) {
            this.definition = definition;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        @Override
        public String toString() {
            return "MeanBean{" +
                    "pinyin='" + pinyin + '\'' +
                    ", definition=" + definition +
                    '}';
        }
    }



    @Override
    public String toString() {
        // Lists are printed through List.toString, which calls each element's own toString; for
        // example, one pronunciation entry with no audio prints as pinyin=[PinyinBean{pinyin='a',
        // mp3='null'}].
        return "SearchWordEntity{" +
                "sid='" + sid + '\'' +
                ", name='" + name + '\'' +
                ", stroke_img='" + stroke_img + '\'' +
                ", english='" + english + '\'' +
                ", stroke_count=" + stroke_count +
                ", pinyin=" + pinyin +
                ", mean=" + mean +
                ", stroke_order_img=" + stroke_order_img +
                '}';
    }
}
