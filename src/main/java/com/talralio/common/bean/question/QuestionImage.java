/*
 * Serializable image entry that links an img_id and img_url to a question_id and records whether
 * it is the main image.
 */
package com.talralio.common.bean.question;

import android.text.TextUtils;

import java.io.Serializable;

public class QuestionImage implements Serializable {
    private int img_id;
    private String img_url;
    private boolean isMain = false;
    private int question_id;

    public QuestionImage(){}

    /**
     * The argument order is isMain, question_id, img_id, then img_url. Both middle arguments are
     * ints, so swapping them still compiles.
     */
    public QuestionImage(boolean isMain,int question_id,int img_id, String img_url){
        this.img_id = img_id;
        this.img_url = img_url;
        this.question_id = question_id;
        this.isMain = isMain;
    }

    public int getImg_id() {
        return img_id;
    }

    public String getImg_url() {
        // TextUtils.isEmpty is true for null or a zero-length string, so this never returns null:
        // both come back as an empty string. Any other value, including whitespace, is returned
        // unchanged.
        if (TextUtils.isEmpty(img_url)) return "";
        return img_url;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public boolean isMain() {
        return isMain;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }
}
