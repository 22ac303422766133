/*
 * Describes one content entry of a label: a PlpStyleBean, text, link, image, time and type
 * strings, a width, code fields, an emjo id and size, and a print time. It extends LitePalSupport,
 * so instances can be saved through LitePal, and it implements Serializable. String getters and
 * getStyle return an empty value instead of null, while the setters store their input unchanged.
 */
package com.talralio.common.bean.plp;

import android.text.TextUtils;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class PlpContentBean extends LitePalSupport implements Serializable {

    /**
     * style : {"fontSize":16,"text_align":"center","font_weight":0,"font_style":"","text_decoration":"","dy":0}
     * text : OPQRSTUVWXYZ.、,;"‘“'？！（）1009仁和在线工具
     * url :
     * img :
     * time :
     * type : text
     * width : 0
     * icon_uri :
     * codeName                    二维码和条形码内容
     * erweimaValue             辅助内容区分二维码条形码
     */

    private PlpStyleBean style;
    private String text;
    private String url;
    private String img;
    private String time;
    private String type;
    private double width;
    private String icon_uri;
    private String codeName;
    private String erweimaValue;
    private int emjoId;
    /**
     * Starts at 100 rather than 0, so a new entry has a non-zero size until setEmjoSize changes
     * it; nothing clamps the value.
     */
    private float emjoSize = 100;

    private String temp;

    public String getTemp() {
        return TextUtils.isEmpty(temp) ? "" : temp ;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public int getEmjoId() {
        return emjoId;
    }

    public void setEmjoId(int emjoId) {
        this.emjoId = emjoId;
    }

    public float getEmjoSize() {
        return emjoSize;
    }

    public void setEmjoSize(float emjoSize) {
        this.emjoSize = emjoSize;
    }

    //二维码条形码自己生成的二维码内容
    private String codeValue;
    /**
     * Defaults to 0 and changes only through setPrintTime.
     */
    private long printTime;

    public String getCodeValue() {
        return TextUtils.isEmpty(codeValue) ? "" : codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public long getPrintTime() {
        return printTime;
    }

    public void setPrintTime(long printTime) {
        this.printTime = printTime;
    }

    //一条动态内容的id
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Null and "" both come back as "", so an unset value reads the same as an explicitly empty
     * one.
     */
    public String getErweimaValue() {
        return TextUtils.isEmpty(erweimaValue) ? "" : erweimaValue;
    }

    public void setErweimaValue(String erweimaValue) {
        this.erweimaValue = erweimaValue;
    }

    public String getCodeName() {
        return TextUtils.isEmpty(codeName) ? "" : codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getCodeTest() {
        return TextUtils.isEmpty(codeTest) ? "" : codeTest;
    }

    public void setCodeTest(String codeTest) {
        this.codeTest = codeTest;
    }

    /**
     * Declared after its accessors; it starts null, which getCodeTest reports as "".
     */
    private String codeTest;


    public String getIcon_uri() {
        return TextUtils.isEmpty(icon_uri) ? "" : icon_uri;
    }

    public void setIcon_uri(String icon_uri) {
        this.icon_uri = icon_uri;
    }

    /**
     * When style is null, a fresh PlpStyleBean is returned on each call and not stored, so changes
     * made to it are lost; set a style first to edit it in place.
     */
    public PlpStyleBean getStyle() {
        return style == null ? new PlpStyleBean() : style;
    }

    public void setStyle(PlpStyleBean style) {
        this.style = style;
    }

    /**
     * Returned as a double; the sample shows width 0, and nothing here checks the range.
     */
    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public String getText() {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return TextUtils.isEmpty(img) ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTime() {
        return TextUtils.isEmpty(time) ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns "" for a missing type; the samples show text and time as values, and nothing here
     * restricts the set.
     */
    public String getType() {
        return TextUtils.isEmpty(type) ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
