/*
 * Groups four print options: a concentration string, a number of copies, a font-size percentage
 * and a grayscale flag. All are mutable and none is validated.
 */
package com.talralio.common.bean.words;

/**
 *  打印界面设置类
 */
public class PrintSettingBean {
    private String concentration;
    private int copies;
    /**
     * Stored as a whole-number percent with no range check, so 0 or negative values pass through
     * unchanged.
     */
    private int fontSizePercent;
    private boolean isGray;

    /**
     * Leaves isGray false. To request gray, use the four-argument constructor or setGray.
     */
    public PrintSettingBean(String concentration, int copies, int fontSizePercent) {
        this.concentration = concentration;
        this.copies = copies;
        this.fontSizePercent = fontSizePercent;
    }

    public PrintSettingBean(String concentration, int copies, int fontSizePercent, boolean isGray) {
        this.concentration = concentration;
        this.copies = copies;
        this.fontSizePercent = fontSizePercent;
        this.isGray = isGray;
    }

    public String getConcentration() {
        return concentration;
    }

    public int getCopies() {
        return copies;
    }

    public int getFontSizePercent() {
        return fontSizePercent;
    }

    /**
     * Following the JavaBeans naming for booleans, isGray and setGray expose a property named
     * gray, even though the field is named isGray.
     */
    public boolean isGray() {
        return isGray;
    }

    public void setConcentration(String concentration) {
        this.concentration = concentration;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setFontSizePercent(int fontSizePercent) {
        this.fontSizePercent = fontSizePercent;
    }

    public void setGray(boolean gray) {
        isGray = gray;
    }
}
