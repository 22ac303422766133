/*
 * Holds one template entry from a list and can be persisted through LitePal by way of
 * PlpPrintCommonEntity. Gson annotations map two JSON id keys onto the two id fields. Besides the
 * JSON fields, it carries isSelected and printTime, which have no annotations and are handled like
 * any other field. The accessors are plain pass-throughs with no null fallbacks.
 */
package com.talralio.common.bean.plp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TemplateListBean extends PlpPrintCommonEntity {

    // JSON "id" and "_id" are mapped crosswise onto these two fields
    @SerializedName("id")
    private long _id;
    private int cate_id;
    /**
     * create_time is a long here, so timestamps beyond the int range fit.
     */
    private long create_time;
    private String desc;
    /**
     * effect_uri is a single String, while effect_imgs below holds a list, and the two are
     * separate fields.
     */
    private String effect_uri;
    @SerializedName("_id")
    private int id;
    private int label_id;
    private int paper_id;
    private String print_image;
    private String thumb_uri;
    private String title;
    private String user_id;
    private int user_sign;
    private List<String> effect_imgs;
    /**
     * isSelected and printTime start as false and 0, and this class changes them only through
     * their setters.
     */
    private boolean isSelected;
    private long printTime;

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEffect_uri() {
        return effect_uri;
    }

    public void setEffect_uri(String effect_uri) {
        this.effect_uri = effect_uri;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLabel_id() {
        return label_id;
    }

    public void setLabel_id(int label_id) {
        this.label_id = label_id;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public String getPrint_image() {
        return print_image;
    }

    public void setPrint_image(String print_image) {
        this.print_image = print_image;
    }

    public String getThumb_uri() {
        return thumb_uri;
    }

    public void setThumb_uri(String thumb_uri) {
        this.thumb_uri = thumb_uri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(int user_sign) {
        this.user_sign = user_sign;
    }

    public List<String> getEffect_imgs() {
        return effect_imgs;
    }

    public void setEffect_imgs(List<String> effect_imgs) {
        this.effect_imgs = effect_imgs;
    }


    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The setter name follows the bean property selected, not the field name isSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public long getPrintTime() {
        return printTime;
    }

    public void setPrintTime(long printTime) {
        this.printTime = printTime;
    }

    @Override
    public String toString() {
        // The first id= label prints the int field id, which comes from JSON "_id", and the second
        // prints the long _id, which comes from JSON "id".
        return "TemplateListBean{" +
                "id=" + id +
                ", id=" + _id +
                ", title='" + title + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_sign=" + user_sign +
                ", label_id=" + label_id +
                ", cate_id=" + cate_id +
                ", paper_id=" + paper_id +
                ", desc='" + desc + '\'' +
                ", print_image='" + print_image + '\'' +
                ", thumb_uri='" + thumb_uri + '\'' +
                ", effect_uri='" + effect_uri + '\'' +
                ", create_time=" + create_time +
                ", printTime=" + printTime +
                ", effect_imgs=" + effect_imgs +
                ", isSelected=" + isSelected +
                '}';
    }
}
