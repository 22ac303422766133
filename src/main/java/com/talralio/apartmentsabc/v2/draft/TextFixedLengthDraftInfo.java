/*
 * Serializable record of a fixed-length text sticker's settings, holding plain getters and setters
 * with no validation. It covers content, font path and font object, page length, gravity, size,
 * style flags, orientation and rotation. Rotation defaults to 90 and gravity to left; the numeric
 * fields default to 0 and the style flags to false.
 */
package com.talralio.apartmentsabc.v2.draft;

import android.view.Gravity;

import com.talralio.common.bean.system.Ttf;

import java.io.Serializable;

/**
 * 定长文字贴纸草稿信息
 */
public class TextFixedLengthDraftInfo implements Serializable {

    /**
     * A fixed ID lets stored drafts be read back while the fields stay compatible.
     */
    private static final long serialVersionUID = 1212337159925620379L;

    private String content;
    private int rotate = 90;			    // 旋转信息
    /**
     * Defaults to 0 when never set.
     */
    private float pageLength;         // 贴纸纸张打印长度
    private String ttf_path;   // 字体本地路径
    private int gravity = Gravity.LEFT;  // 文字位置信息

    private int text_size;	        // 文字大小

    private boolean isUnderLine = false;   // 下划线
    private boolean isBlod = false;         // 粗体

    private boolean isSkew = false;         // 斜体

    /**
     * Unlike the other fields, this one has no default or explanation; it holds whatever int the
     * caller sets.
     */
    private int orientation;
    /**
     * Kept separately from ttf_path; no setter updates one from the other. Serializing a draft
     * with a non-null ttf requires Ttf to be serializable.
     */
    private Ttf ttf;


    public String getContent() {
        return content;
    }

    public int getGravity() {
        return gravity;
    }

    public int getOrientation() {
        return orientation;
    }

    public float getPageLength() {
        return pageLength;
    }

    public int getRotate() {
        return rotate;
    }

    public int getText_size() {
        return text_size;
    }

    public Ttf getTtf() {
        return ttf;
    }

    public String getTtf_path() {
        return ttf_path;
    }

    /**
     * The getter and setter use the name as spelled in the field.
     */
    public boolean isBlod() {
        return isBlod;
    }

    public boolean isSkew() {
        return isSkew;
    }

    public boolean isUnderLine() {
        return isUnderLine;
    }

    public void setBlod(boolean blod) {
        isBlod = blod;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPageLength(float pageLength) {
        this.pageLength = pageLength;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setSkew(boolean skew) {
        isSkew = skew;
    }

    public void setText_size(int text_size) {
        this.text_size = text_size;
    }

    public void setTtf(Ttf ttf) {
        this.ttf = ttf;
    }

    public void setTtf_path(String ttf_path) {
        this.ttf_path = ttf_path;
    }

    public void setUnderLine(boolean underLine) {
        isUnderLine = underLine;
    }
}
