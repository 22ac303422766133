/*
 * Holds the text and styling of one text cell: a Ttf font, a font size, an int alignment code and
 * bold, italic and underline flags, each reached through plain accessors. Because the class is
 * Serializable, writing a Cell out with Java serialization needs a non-null Ttf to be serializable
 * as well.
 */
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

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    private String text;

    public String getText() {
        return text;
    }

    /**
     * Stored as a raw int with no range check; the class gives the values no meaning of its own.
     */
    private int align;

    public void setAlign(int align) {
        this.align = align;
    }

    private boolean bold;

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    private boolean italic;

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    private boolean underline;

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setText(String text) {
        this.text = text;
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

    public void setFontTtf(Ttf fontTtf) {
        this.fontTtf = fontTtf;
    }
}
