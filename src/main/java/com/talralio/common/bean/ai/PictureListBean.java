/*
 * Holds one picture entry for marking: its accuracy, right/wrong status, display color, a state
 * string, and the image both as a Bitmap and as a String.
 */
package com.talralio.common.bean.ai;

import android.graphics.Bitmap;

// 保存学生要批改的试题
public class PictureListBean {
    private int correct_num; // 正确率 100 表示 100%
    private int correct_status;// 正确状态 1 正确  0 错误
    private int color; // 颜色;
    private String state;
    /**
     * Keeps a decoded Bitmap in memory, so every bean that is retained keeps its pixel data alive.
     * The class is not Serializable, so it cannot be put into an Intent as a whole.
     */
    private Bitmap picture;
    private String  pictures;

    public int getColor() {
        return color;
    }

    public int getCorrect_num() {
        return correct_num;
    }

    public int getCorrect_status() {
        return correct_status;
    }

    public Bitmap getPicture() {
        return picture;
    }

    public String getState() {
        return state;
    }

    public String getPictures() {
        return pictures;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCorrect_num(int correct_num) {
        this.correct_num = correct_num;
    }

    public void setCorrect_status(int correct_status) {
        this.correct_status = correct_status;
    }

    public void setPicture(Bitmap picture) {
        this.picture = picture;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }
}
