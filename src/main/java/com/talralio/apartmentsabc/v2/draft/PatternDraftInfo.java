/*
 * Serializable record of a pattern sticker's content, font path, text size, orientation and
 * rotation, with no validation on any setter.
 */
package com.talralio.apartmentsabc.v2.draft;

import java.io.Serializable;

/**
 * 图案贴纸草稿信息
 */
public class PatternDraftInfo implements Serializable {
    /**
     * A fixed ID lets drafts serialized earlier be read back while the fields stay compatible.
     */
    private static final long serialVersionUID = -4572298940803594300L;
    private String content;
    private String ttf_path;		    // 字体本地路径
    private int text_size;		        // 文字大小
    private int orientation;		    // 横向贴纸还是纵向贴纸

    /**
     * An unset draft rotates by 90, while text_size and orientation default to 0.
     */
    private int rotate = 90;			// 旋转信息

    public String getContent() {
        return content;
    }
    public int getOrientation() {
        return orientation;
    }
    public int getRotate() {
        return rotate;
    }
    public int getText_size() {
        return text_size;
    }
    public String getTtf_path() {
        return ttf_path;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
    public void setRotate(int rotate) {
        this.rotate = rotate;
    }
    public void setText_size(int text_size) {
        this.text_size = text_size;
    }
    public void setTtf_path(String ttf_path) {
        this.ttf_path = ttf_path;
    }
}
