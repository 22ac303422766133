/*
 * Mutable settings for one editor element, grouping text, emoji image, QR code, barcode and
 * time-or-date fields in a single object tagged by a type string. Most fields start with a fixed
 * default and change only through setters. The two code-content getters turn null into an empty
 * string, while every other getter returns its field as it is.
 */
package com.talralio.apartmentsabc.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;

public class EditorContentBean {
    //类型
    private String type;
    //时间、日期
    private String time;
    /**
     * Default text mode before any setter runs; it is a plain string, so no value passed to
     * setTextType is checked here.
     */
    private String textType = "EDITOR_ADD_TEXT_KEY_BOARD";
    /**
     * Defaults to 70 for the maximum and 60 for the current size; the setters accept any int,
     * including a textSize above textMaxSize or below zero.
     */
    private int textMaxSize = 70;
    private int textSize = 60;
    private String textContent;
    private String textFontURL;//字体地址
    private boolean textBold;//字体加粗
    private boolean textItalic;
    private boolean textUnderline;
    /**
     * Defaults to "LEFT", the same fallback EditorSettingLengthBean uses for its alignment.
     */
    private String textAlign = "LEFT";
    /**
     * Starts at 0, the int default, until setTextFontID is called.
     */
    private int textFontID;
    /**
     * Starts at -1 rather than 0, so a stored 0 can be told apart from a value that was never set.
     */
    private int emojiID = -1;
    /**
     * A Bitmap kept separately from emojiBitmap and the string emojiURI, each with its own getter
     * and setter.
     */
    private Bitmap emojiURL;
    private String emojiURI;
    /**
     * Defaults to 1 and emojiSize to 100, while emojiWidth and emojiHeight start at 0.0 until set.
     */
    private int emojiType = 1;
    private Bitmap emojiBitmap;
    private boolean emojiContentState;
    private double emojiWidth;
    private double emojiHeight;
    private float emojiSize = 100;
    /**
     * May be null or empty; getQrCodeContent returns an empty string in both cases.
     */
    private String qrCodeContent;
    private Bitmap qrCodeBitmap;
    //////////////////barcode/////////////////////
    private BarcodeFormat barCodeType = BarcodeFormat.CODE_39;
    private String barCodeName = "CODE39";
    private String barCodeContent;
    private Bitmap barCodeBitmap;
    /**
     * Starts at 0 until setBarCodeWidth stores a width.
     */
    private int barCodeWidth = 0;
    /**
     * time
     */
    private String timeDateType = "EDITOR_ADD_TIME_DATE_YMD";
    /**
     * These five fields all start at 0 and are set one by one through their setters, independent
     * of timeDateType and the time string.
     */
    private int timeYear;
    private int timeMonth;
    private int timeDay;
    private int timeHour;
    private int timeMinute;

    public Bitmap getBarCodeBitmap() {
        return barCodeBitmap;
    }

    public String getBarCodeContent() {
        // TextUtils.isEmpty is true for both null and "", so callers always get a non-null string;
        // for example, an unset barcode yields "".
        return TextUtils.isEmpty(barCodeContent) ? "" : barCodeContent;
    }

    public String getBarCodeName() {
        return barCodeName;
    }

    public BarcodeFormat getBarCodeType() {
        return barCodeType;
    }

    public int getBarCodeWidth() {
        return barCodeWidth;
    }

    public Bitmap getEmojiBitmap() {
        return emojiBitmap;
    }

    public double getEmojiHeight() {
        return emojiHeight;
    }

    public int getEmojiID() {
        return emojiID;
    }

    public float getEmojiSize() {
        return emojiSize;
    }

    public int getEmojiType() {
        return emojiType;
    }

    public String getEmojiURI() {
        return emojiURI;
    }

    public Bitmap getEmojiURL() {
        return emojiURL;
    }

    public double getEmojiWidth() {
        return emojiWidth;
    }

    public Bitmap getQrCodeBitmap() {
        return qrCodeBitmap;
    }

    public String getQrCodeContent() {
        // Follows the same null-to-empty rule as getBarCodeContent.
        return TextUtils.isEmpty(qrCodeContent) ? "" : qrCodeContent;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public boolean getTextBold() {
        return textBold;
    }

    public String getTextContent() {
        // Unlike the code-content getters, this returns null when no text has been set.
        return textContent;
    }

    public int getTextFontID() {
        return textFontID;
    }

    public String getTextFontURL() {
        return textFontURL;
    }

    public boolean getTextItalic() {
        return textItalic;
    }

    public int getTextMaxSize() {
        return textMaxSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getTextType() {
        return textType;
    }

    public boolean getTextUnderline() {
        return textUnderline;
    }

    public String getTime() {
        return time;
    }

    public String getTimeDateType() {
        return timeDateType;
    }

    public int getTimeDay() {
        return timeDay;
    }

    public int getTimeHour() {
        return timeHour;
    }

    public int getTimeMinute() {
        return timeMinute;
    }

    /**
     * return month
     */
    public int getTimeMonth() {
        return timeMonth;
    }

    public int getTimeYear() {
        return timeYear;
    }

    public String getType() {
        return type;
    }

    public boolean isEmojiContentState() {
        return emojiContentState;
    }

    public void setBarCodeBitmap(Bitmap barCodeBitmap) {
        this.barCodeBitmap = barCodeBitmap;
    }

    public void setBarCodeContent(String barCodeContent) {
        this.barCodeContent = barCodeContent;
    }

    public void setBarCodeName(String barCodeName) {
        this.barCodeName = barCodeName;
    }

    public void setBarCodeType(BarcodeFormat barCodeType) {
        this.barCodeType = barCodeType;
    }

    public void setBarCodeWidth(int barCodeWidth) {
        this.barCodeWidth = barCodeWidth;
    }

    public void setEmojiBitmap(Bitmap emojiBitmap) {
        this.emojiBitmap = emojiBitmap;
    }

    public void setEmojiContentState(boolean emojiContentState) {
        this.emojiContentState = emojiContentState;
    }

    public void setEmojiHeight(double emojiHeight) {
        this.emojiHeight = emojiHeight;
    }

    public void setEmojiID(int emojiID) {
        this.emojiID = emojiID;
    }

    public void setEmojiSize(float emojiSize) {
        this.emojiSize = emojiSize;
    }

    public void setEmojiType(int emojiType) {
        this.emojiType = emojiType;
    }

    public void setEmojiURI(String emojiURI) {
        this.emojiURI = emojiURI;
    }

    public void setEmojiURL(Bitmap emojiURL) {
        this.emojiURL = emojiURL;
    }

    public void setEmojiWidth(double emojiWidth) {
        this.emojiWidth = emojiWidth;
    }

    public void setQrCodeBitmap(Bitmap qrCodeBitmap) {
        this.qrCodeBitmap = qrCodeBitmap;
    }

    public void setQrCodeContent(String qrCodeContent) {
        this.qrCodeContent = qrCodeContent;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setTextFontID(int textFontID) {
        this.textFontID = textFontID;
    }

    public void setTextFontURL(String textFontURL) {
        this.textFontURL = textFontURL;
    }

    public void setTextItalic(boolean textItalic) {
        this.textItalic = textItalic;
    }

    public void setTextMaxSize(int textMaxSize) {
        this.textMaxSize = textMaxSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextType(String textType) {
        this.textType = textType;
    }

    public void setTextUnderline(boolean textUnderline) {
        this.textUnderline = textUnderline;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeDateType(String timeDateType) {
        this.timeDateType = timeDateType;
    }

    public void setTimeDay(int timeDay) {
        this.timeDay = timeDay;
    }

    public void setTimeHour(int timeHour) {
        this.timeHour = timeHour;
    }

    public void setTimeMinute(int timeMinute) {
        this.timeMinute = timeMinute;
    }

    public void setTimeMonth(int timeMonth) {
        this.timeMonth = timeMonth;
    }

    public void setTimeYear(int timeYear) {
        this.timeYear = timeYear;
    }

    public void setType(String type) {
        this.type = type;
    }
}
