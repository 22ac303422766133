package com.talralio.apartmentsabc.views.form.bean;

import com.talralio.common.bean.system.Ttf;

import java.io.Serializable;

public class Cell implements Serializable {

    private Ttf fontTtf;

    public Ttf getFontTtf() {
        return fontTtf;
    }

    private int fontSize;

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int p0) {
        this.fontSize = p0;
    }

    private String text;

    public String getText() {
        return text;
    }

    private int align;

    public void setAlign(int p0) {
        this.align = p0;
    }

    private boolean bold;

    public void setBold(boolean p0) {
        this.bold = p0;
    }

    private boolean italic;

    public void setItalic(boolean p0) {
        this.italic = p0;
    }

    private boolean underline;

    public void setUnderline(boolean p0) {
        this.underline = p0;
    }

    public void setText(String p0) {
        this.text = p0;
    }

    public int getAlign() {
        return align;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setFontTtf(Ttf p0) {
        this.fontTtf = p0;
    }
}
