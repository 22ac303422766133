/*
 * Holds a text style as a LitePal model that is also Serializable: font id, size and URL, the
 * text, its alignment, the bold, italic and decration flags, plus an id and printTime. Each String
 * getter returns an empty string in place of null or empty, so callers can use the result without
 * a null check. The setters store whatever they are given.
 */
package com.talralio.common.bean.plp;

import android.text.TextUtils;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class PlpStyleBean extends LitePalSupport implements Serializable {

    private String fontId;
    private int fontSize;
    private String fontUrl;
    private String text;
    private String textAlign;
    private boolean bold;
    private boolean italic;
    private boolean decration;

    /**
     * The long fields read 0 until set, and nothing in this class fills in printTime on its own.
     */
    private long id;
    private long printTime;

    /**
     * Keeps a public no-argument constructor available for reflective creation, even if other
     * constructors are added later.
     */
    public PlpStyleBean() {

    }

    public String getFontId() {
        // Example: after setFontId(null) or setFontId(""), this returns "", while the field itself
        // still holds what was set.
        return TextUtils.isEmpty(fontId) ? "" : fontId;
    }

    public void setFontId(String fontId) {
        this.fontId = fontId;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontUrl() {
        return TextUtils.isEmpty(fontUrl) ? "" : fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public String getText() {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextAlign() {
        return TextUtils.isEmpty(textAlign) ? "" : textAlign;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean isDecration() {
        return decration;
    }

    public void setDecration(boolean decration) {
        this.decration = decration;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPrintTime() {
        return printTime;
    }

    public void setPrintTime(long printTime) {
        this.printTime = printTime;
    }
}
