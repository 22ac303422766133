/*
 * Holds the content and text styling of one time sticker as a LitePal-persisted, Serializable
 * record: the date and time parts, their format patterns, and font, size, spacing and decoration
 * settings. Callers build it through one of two constructors and then adjust styling with setters.
 * Several getters substitute defaults for unset strings, so the format, typeface id, path and URL
 * getters never return null.
 */
package com.talralio.apartmentsabc.model.freePieceImage;

import android.text.TextUtils;
import android.view.Gravity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/*
 * 时间贴纸 数据库实体类
 */
public class TimeStickerInfoEntity extends LitePalSupport implements Serializable {
    //时间类型，比如日期，时间等
    private int timeType;
    //年
    private int year;
    //月
    private int month;
    //日
    private int day;
    //时
    private int hour;
    //分
    private int min;
    //秒
    private int second;
    //日期格式
    private String dateFormat;
    //时间格式
    private String timeFormat;
    //上下午
    private String period;
    //文本大小
    private int textSize = 16;
    //文本对齐方式
    private int textGravity = Gravity.CENTER;
    //删除线
    private boolean isStrikeThruText;
    //字体id，未设置时为"-1"
    private String textTypefaceId;
    //是否加粗
    private boolean textBold;
    //斜体
    private float textItalic;
    //下划线
    private boolean textUnderline;
    //行距
    private float textLineSpace;
    //字距
    private float textLetterSpace;
    //字体位置
    private String textTypefacePath;

    //字体url
    private String textTypefaceUrl;


    /**
     * Sets only the type and the date and time down to minutes. Second stays 0 and both formats
     * stay null, so getDateFormat and getTimeFormat later report "yyyy-MM-dd" and "HH:mm". Styling
     * fields keep their initial values, such as a text size of 16 and centered gravity.
     */
    public TimeStickerInfoEntity(int timeType, int year, int month, int day, int hour, int min) {
        this.timeType = timeType;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
    }

    /**
     * Same as the shorter constructor but also stores seconds and both format patterns. Passing
     * null or "" for a pattern still yields the default pattern on read, because the getters test
     * with TextUtils.isEmpty.
     */
    public TimeStickerInfoEntity(int timeType, int year, int month, int day, int hour, int min, int second, String dateFormat, String timeFormat) {
        this.timeType = timeType;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.second = second;
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
    }

    /**
     * Falls back to "yyyy-MM-dd" when the stored pattern is null or empty. The field itself is not
     * written, so the fallback is applied again on every read.
     */
    public String getDateFormat() {
        return TextUtils.isEmpty(dateFormat) ? "yyyy-MM-dd" : dateFormat;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Unlike the format getters, this returns the stored value as is, so it is null when setPeriod
     * was never called.
     */
    public String getPeriod() {
        return period;
    }

    public int getSecond() {
        return second;
    }

    public int getTextGravity() {
        return textGravity;
    }

    public float getTextItalic() {
        return textItalic;
    }

    public float getTextLetterSpace() {
        return textLetterSpace;
    }

    public float getTextLineSpace() {
        return textLineSpace;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Reports "-1" for a null or empty id, which marks that no typeface was chosen. A real id set
     * through setTextTypefaceId is returned unchanged.
     */
    public String getTextTypefaceId() {
        return TextUtils.isEmpty(textTypefaceId) ? "-1" : textTypefaceId;
    }

    /**
     * This and getTextTypefaceUrl turn null or empty into "", so callers can test for emptiness
     * without a null check.
     */
    public String getTextTypefacePath() {
        return TextUtils.isEmpty(textTypefacePath) ? "" : textTypefacePath;
    }

    public String getTextTypefaceUrl() {
        return TextUtils.isEmpty(textTypefaceUrl) ? "" : textTypefaceUrl;
    }

    /**
     * Falls back to the 24-hour pattern "HH:mm" when no time pattern is stored.
     */
    public String getTimeFormat() {
        return TextUtils.isEmpty(timeFormat) ? "HH:mm" : timeFormat;
    }

    public int getTimeType() {
        return timeType;
    }

    public int getYear() {
        return year;
    }

    public boolean isStrikeThruText() {
        return isStrikeThruText;
    }

    public boolean isTextBold() {
        return textBold;
    }

    public boolean isTextUnderline() {
        return textUnderline;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setStrikeThruText(boolean strikeThruText) {
        isStrikeThruText = strikeThruText;
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }

    /**
     * Italic is stored as a float rather than a flag and is returned unchanged by getTextItalic.
     */
    public void setTextItalic(float textItalic) {
        this.textItalic = textItalic;
    }

    public void setTextLetterSpace(float textLetterSpace) {
        this.textLetterSpace = textLetterSpace;
    }

    public void setTextLineSpace(float textLineSpace) {
        this.textLineSpace = textLineSpace;
    }

    /**
     * No range is enforced here; the value simply replaces the initial 16.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextTypefaceId(String textTypefaceId) {
        this.textTypefaceId = textTypefaceId;
    }

    public void setTextTypefacePath(String textTypefacePath) {
        this.textTypefacePath = textTypefacePath;
    }

    public void setTextTypefaceUrl(String textTypefaceUrl) {
        this.textTypefaceUrl = textTypefaceUrl;
    }

    public void setTextUnderline(boolean textUnderline) {
        this.textUnderline = textUnderline;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
