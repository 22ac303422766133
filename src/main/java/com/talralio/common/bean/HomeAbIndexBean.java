/*
 * Mutable holder for a user summary that includes a list of Ab_detail score entries. Getters
 * smooth over missing data: each String getter, here and in Ab_detail, returns "" for null or
 * empty. getAb_detail returns an empty list when none is stored, so callers can iterate without a
 * null check.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAbIndexBean {

    private String screen_name;
    private String profile_image_url;
    private String note_num;
    private String class_name;
    private int class_id;
    private int ab_score_0_num;
    /**
     * This field is null until it is set, so reads should go through getAb_detail to get the
     * empty-list fallback.
     */
    private List<Ab_detail> ab_detail;

    public List<Ab_detail> getAb_detail() {
        // When the field is null, each call builds a new list and does not store it, so items
        // added to it are lost. For example, getAb_detail().add(x) on a fresh bean leaves the bean
        // still empty.
        return ab_detail == null ? new ArrayList<Ab_detail>() : ab_detail;
    }

    public int getAb_score_0_num() {
        return ab_score_0_num;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return TextUtils.isEmpty(class_name) ? "" : class_name;
    }

    public String getNote_num() {
        return TextUtils.isEmpty(note_num) ? "" : note_num;
    }

    public String getProfile_image_url() {
        return TextUtils.isEmpty(profile_image_url) ? "" : profile_image_url;
    }

    public String getScreen_name() {
        return TextUtils.isEmpty(screen_name) ? "" : screen_name;
    }

    public void setAb_detail(List<Ab_detail> ab_detail) {
        this.ab_detail = ab_detail;
    }

    public void setAb_score_0_num(int ab_score_0_num) {
        this.ab_score_0_num = ab_score_0_num;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setNote_num(String note_num) {
        this.note_num = note_num;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    /**
     * One scored entry. Its int fields read 0 when absent, so a missing score and a real score of
     * 0 look the same.
     */
    public static class Ab_detail {

        private String type_name;
        private int score;
        private String score_level;
        private int id;
        private String type_code;

        public int getId() {
            return id;
        }

        public int getScore() {
            return score;
        }

        public String getScore_level() {
            return TextUtils.isEmpty(score_level) ? "" : score_level;
        }

        public String getType_code() {
            return TextUtils.isEmpty(type_code) ? "" : type_code;
        }

        public String getType_name() {
            return TextUtils.isEmpty(type_name) ? "" : type_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setScore_level(String score_level) {
            this.score_level = score_level;
        }

        public void setType_code(String type_code) {
            this.type_code = type_code;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
