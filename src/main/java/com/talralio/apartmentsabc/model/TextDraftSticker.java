package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class TextDraftSticker implements Serializable {

    private String bubbleId;

    public String getBubbleId() {
        return bubbleId;
    }

    private Object path;

    public Object getPath() {
        return path;
    }

    private Object editContent;

    public Object getEditContent() {
        return editContent;
    }

    private Object textSize;

    public Object getTextSize() {
        return textSize;
    }

    private Object paddingLeft;

    public Object getPaddingLeft() {
        return paddingLeft;
    }

    private Object paddingTop;

    public Object getPaddingTop() {
        return paddingTop;
    }

    private Object paddingRight;

    public Object getPaddingRight() {
        return paddingRight;
    }

    private Object paddingBottom;

    public Object getPaddingBottom() {
        return paddingBottom;
    }
}
