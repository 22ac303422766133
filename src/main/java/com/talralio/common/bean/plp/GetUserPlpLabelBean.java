/*
 * Models one saved label and extends PlpPrintCommonEntity. It holds border sizes and border image
 * links, label, paper, background and border ids, limits such as emjoMax and maxFontSize, and a
 * list of PlpContentBean entries. It also keeps image links and local state: print time, first
 * save time, selection, rotation and the label length settings. Each String getter in this class
 * and both list getters substitute an empty value for null, so callers can read without null
 * checks. Setters store values unchanged, null included, and toString reads the fields directly,
 * so it can show null where a getter would return an empty value.
 */
package com.talralio.common.bean.plp;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GetUserPlpLabelBean extends PlpPrintCommonEntity{

    /**
     * backId : 0
     * borderbottom : 0
     * borderid : 10
     * borderleft : 14
     * borderleftimg :
     * borderright : 14
     * borderrightimg :
     * bordertop : 0
     * brderrepeatimg :
     * category : 1
     * content : [{"style":{"fontSize":16,"text_align":"center","font_weight":0,"font_style":"","text_decoration":"","dy":0},"text":"OPQRSTUVWXYZ.、,;\"‘“'？！（）1009仁和在线工具","url":"","img":"","time":"","type":"text","width":0,"icon_uri":""},{"style":{"dy":-1,"dx":0,"text_decoration":"none","font_style":"","font_weight":400,"text_align":"center","fontSize":12},"text":"三月","time":"month","type":"time","width":0,"icon_uri":""},{"style":{"dx":0,"dy":0,"text_decoration":"none","font_style":"","font_weight":400,"text_align":"center","fontSize":10},"text":"n","time":"week","type":"text","width":0,"icon_uri":""},{"style":{"dx":-1,"dy":-1,"text_decoration":"none","font_style":"","font_weight":300,"text_align":"center","fontSize":14},"text":"2","time":"zh_sim_date","type":"time","width":0,"icon_uri":""}]
     * create_time : 1579769256
     * emjoMax : -1
     * id : 983
     * image_uri :
     * label_id : 10028
     * maxFontSize : 216
     * paper_id : 3
     * record_time : 2019-03-12T19:26:39.000Z
     * status : 0
     * thumb_uri :
     * user_id :
     */

    private int backId;
    private int borderbottom;
    private int borderid;
    private int borderleft;
    private String borderleftimg;
    private int borderright;
    private String borderrightimg;
    private int bordertop;
    private String brderrepeatimg;
    private int category;
    private int emjoMax;
    /**
     * Held as a long; the sample value 1579769256 would also fit in an int, whose maximum is
     * 2147483647.
     */
    private long create_time;
    private long id;
    private String image_uri;
    private int label_id;
    private int maxFontSize;
    private int paper_id;
    private String record_time;
    private int status;
    /**
     * Starts as "" so a new bean holds a non-null value; setThumb_uri(null) still stores null,
     * which getThumb_uri maps back to "".
     */
    private String thumb_uri = "";
    private String user_id;
    /**
     * Null until setContent or a deserializer fills it; read it through getContent, which hides
     * the null case.
     */
    private List<PlpContentBean> content;
    /**
     * Starts as an empty ArrayList, so getImgsList returns this live list and changes made to it
     * stay in the bean, unless setImgsList(null) has been called.
     */
    private List<String>  imgsList = new ArrayList<>();


    /**
     * Defaults to false; in this class it is read only by isRotate and toString.
     */
    private boolean rotate;
    //打印时间
    private long printTime;
    /**
     * Its accessors are isSelected and setSelected, and the setter parameter drops the is prefix.
     */
    private boolean isSelected;
    //第一次保存到本地时间
    private long firstSaveTime;

    /**
     * These settings, down to codeValue, are independent plain fields: nothing in this class makes
     * changeLabelLength gate labelWidth or labelAlign.
     */
    private boolean changeLabelLength;
    private int labelWidth;
    private String labelAlign;
    private int codeSize;
    private String erweimaValue;
    private String codeValue;


    /**
     * Free string slot, read through getTemp, which returns "" when it is unset.
     */
    private String temp;

    public boolean isChangeLabelLength() {
        return changeLabelLength;
    }

    public void setChangeLabelLength(boolean changeLabelLength) {
        this.changeLabelLength = changeLabelLength;
    }

    public int getLabelWidth() {
        return labelWidth;
    }

    public void setLabelWidth(int labelWidth) {
        this.labelWidth = labelWidth;
    }

    /**
     * Returns "" both when the field is null and when it is empty; the value is not checked
     * against any set of names.
     */
    public String getLabelAlign() {
        return TextUtils.isEmpty(labelAlign) ? "" : labelAlign;
    }

    public void setLabelAlign(String labelAlign) {
        this.labelAlign = labelAlign;
    }

    public int getCodeSize() {
        return codeSize;
    }

    public void setCodeSize(int codeSize) {
        this.codeSize = codeSize;
    }

    public String getErweimaValue() {
        return TextUtils.isEmpty(erweimaValue) ? "" : erweimaValue;
    }

    public void setErweimaValue(String erweimaValue) {
        this.erweimaValue = erweimaValue;
    }

    public String getCodeValue() {
        return TextUtils.isEmpty(codeValue) ? "" : codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public int getBackId() {
        return backId;
    }

    public void setBackId(int backId) {
        this.backId = backId;
    }

    public int getBorderbottom() {
        return borderbottom;
    }

    public void setBorderbottom(int borderbottom) {
        this.borderbottom = borderbottom;
    }

    public int getBorderid() {
        return borderid;
    }

    public void setBorderid(int borderid) {
        this.borderid = borderid;
    }

    public int getBorderleft() {
        return borderleft;
    }

    public void setBorderleft(int borderleft) {
        this.borderleft = borderleft;
    }

    public String getBorderleftimg() {
        return TextUtils.isEmpty(borderleftimg) ? "" : borderleftimg ;
    }

    public void setBorderleftimg(String borderleftimg) {
        this.borderleftimg = borderleftimg;
    }

    public String getBorderrightimg() {
        return TextUtils.isEmpty(borderrightimg) ? "" : borderrightimg ;
    }

    public void setBorderrightimg(String borderrightimg) {
        this.borderrightimg = borderrightimg;
    }

    public String getBrderrepeatimg() {
        return TextUtils.isEmpty(brderrepeatimg) ? "" : brderrepeatimg ;
    }

    public void setBrderrepeatimg(String brderrepeatimg) {
        this.brderrepeatimg = brderrepeatimg;
    }

    public int getBorderright() {
        return borderright;
    }

    public void setBorderright(int borderright) {
        this.borderright = borderright;
    }

    public int getBordertop() {
        return bordertop;
    }

    public void setBordertop(int bordertop) {
        this.bordertop = bordertop;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Returns the stored value as is; the sample above shows -1, and nothing here treats negative
     * values specially.
     */
    public int getEmjoMax() {
        return emjoMax;
    }

    public void setEmjoMax(int emjoMax) {
        this.emjoMax = emjoMax;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * The id is a long here, so a caller that narrows it to an int would wrap for values above
     * 2147483647.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage_uri() {
        return TextUtils.isEmpty(image_uri) ? "" : image_uri ;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public int getLabel_id() {
        return label_id;
    }

    public void setLabel_id(int label_id) {
        this.label_id = label_id;
    }

    /**
     * No bounds check: the sample 216 is stored and returned unchanged.
     */
    public int getMaxFontSize() {
        return maxFontSize;
    }

    public void setMaxFontSize(int maxFontSize) {
        this.maxFontSize = maxFontSize;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    /**
     * Returns the timestamp text unparsed, for example 2019-03-12T19:26:39.000Z in the sample;
     * parsing is left to the caller.
     */
    public String getRecord_time() {
        return TextUtils.isEmpty(record_time) ? "" : record_time ;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getThumb_uri() {
        return TextUtils.isEmpty(thumb_uri) ? "" : thumb_uri ;
    }

    public void setThumb_uri(String thumb_uri) {
        this.thumb_uri = thumb_uri;
    }

    public String getUser_id() {
        return TextUtils.isEmpty(user_id) ? "" : user_id ;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * When content is null, a new empty ArrayList is returned on each call and not stored, so
     * items added to that list are lost; attach a list with setContent first.
     */
    public List<PlpContentBean> getContent() {
        return content == null ? new ArrayList<PlpContentBean>() : content ;
    }

    public void setContent(List<PlpContentBean> content) {
        this.content = content;
    }

    /**
     * Uses the same null fallback as getContent, but the field starts non-null, so the fresh list
     * appears only after setImgsList(null).
     */
    public List<String> getImgsList() {
        return imgsList == null ? new ArrayList<String>() : imgsList ;
    }

    public void setImgsList(List<String> imgsList) {
        this.imgsList = imgsList;
    }

    public boolean isRotate() {
        return rotate;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    /**
     * Stored as given; nothing here sets it from the clock, so it stays 0 until setPrintTime is
     * called.
     */
    public long getPrintTime() {
        return printTime;
    }

    public void setPrintTime(long printTime) {
        this.printTime = printTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getFirstSaveTime() {
        return firstSaveTime;
    }

    public void setFirstSaveTime(long firstSaveTime) {
        this.firstSaveTime = firstSaveTime;
    }

    public String getTemp() {
        return TextUtils.isEmpty(temp) ? "" : temp ;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    /**
     * Reads fields, not getters, so a null content prints as null while getContent would return an
     * empty list; the lists print through their own toString, which calls each element's toString.
     */
    @Override
    public String toString() {
        return "GetUserPlpLabelBean{" +
                "id=" + id +
                ", label_id=" + label_id +
                ", user_id='" + user_id + '\'' +
                ", category=" + category +
                ", paper_id=" + paper_id +
                ", image_uri='" + image_uri + '\'' +
                ", thumb_uri='" + thumb_uri + '\'' +
                ", record_time='" + record_time + '\'' +
                ", status=" + status +
                ", create_time=" + create_time +
                ", printTime=" + printTime +
                ", isSelected=" + isSelected +
                ", firstSaveTime=" + firstSaveTime +
                ", changeLabelLength=" + changeLabelLength +
                ", labelWidth=" + labelWidth +
                ", labelAlign='" + labelAlign + '\'' +
                ", borderid=" + borderid +
                ", codeSize=" + codeSize +
                ", emjoMax=" + emjoMax +
                ", maxFontSize=" + maxFontSize +
                ", erweimaValue='" + erweimaValue + '\'' +
                ", codeValue='" + codeValue + '\'' +
                ", borderleftimg='" + borderleftimg + '\'' +
                ", borderrightimg='" + borderrightimg + '\'' +
                ", brderrepeatimg='" + brderrepeatimg + '\'' +
                ", borderleft=" + borderleft +
                ", borderright=" + borderright +
                ", bordertop=" + bordertop +
                ", borderbottom=" + borderbottom +
                ", backId=" + backId +
                ", rotate=" + rotate +
                ", content=" + content +
                ", imgsList=" + imgsList +
                '}';
    }
}
