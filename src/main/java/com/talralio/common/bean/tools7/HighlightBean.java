/*
 * Serializable record of one highlighted gameplay entry: title, description, media addresses, the
 * function type it belongs to, a target uri, device lists, sort order and status. Each String
 * getter maps null or an empty field to "" through TextUtils.isEmpty, so callers need no null
 * checks. Numeric fields come back exactly as stored. toString reads the raw fields instead, so an
 * unset value appears there as null.
 */
package com.talralio.common.bean.tools7;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 高亮玩法使用的bean
 */
public class HighlightBean implements Serializable {
    /**
     * Declared explicitly so the serialization version does not come from a hash of the class
     * shape; changing this value makes forms written earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    private int id;                     // 规定好的id
    private String title;               // 标题
    private String content;             // 描述信息
    private String image_uri;           // 图片的地址
    private String thumb_uri;           // 缩略图地址
    private String video_uri;           // 视频地址
    private int type;                   // 内容的所属功能类型
    private String type_name;           // 内容所属功能类型的名称
    private String uri;                 // 内容跳转的地址
    private String use_device;          // 内容所属功能适用设备，逗号分割
    private String use_device_name;     // 内容所属功能适用设备名称，逗号分割
    private int display_sort;        // 内容排序
    private int status;                 // 状态
    private long create_time;        // 创建时间


    /**
     * Null and "" both come back as "". The field itself is left unchanged, so toString can still
     * show null for it.
     */
    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getDisplay_sort() {
        return display_sort;
    }

    public int getId() {
        return id;
    }

    /**
     * The image, thumbnail and video getters all follow this rule, so "" means the field was null
     * or empty. A string of spaces is not empty and is returned as it is.
     */
    public String getImage_uri() {
        return TextUtils.isEmpty(image_uri) ? "" : image_uri;
    }

    public int getStatus() {
        return status;
    }

    public String getThumb_uri() {
        return TextUtils.isEmpty(thumb_uri) ? "" : thumb_uri;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public int getType() {
        return type;
    }

    public String getType_name() {
        return TextUtils.isEmpty(type_name) ? "" : type_name;
    }

    public String getUri() {
        return TextUtils.isEmpty(uri) ? "" : uri;
    }

    /**
     * The comma-separated value is returned without splitting it. An unset value gives "", and
     * "".split(",") yields one empty element, not zero.
     */
    public String getUse_device() {
        return TextUtils.isEmpty(use_device) ? "" : use_device;
    }

    public String getUse_device_name() {
        return TextUtils.isEmpty(use_device_name) ? "" : use_device_name;
    }

    public String getVideo_uri() {
        return TextUtils.isEmpty(video_uri) ? "" : video_uri;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDisplay_sort(int display_sort) {
        this.display_sort = display_sort;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThumb_uri(String thumb_uri) {
        this.thumb_uri = thumb_uri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUse_device(String use_device) {
        this.use_device = use_device;
    }

    public void setUse_device_name(String use_device_name) {
        this.use_device_name = use_device_name;
    }

    public void setVideo_uri(String video_uri) {
        this.video_uri = video_uri;
    }

    /**
     * Unlike the getters, this joins the raw fields, so a null title prints as title='null' rather
     * than title=''.
     */
    @Override
    public String toString() {
        return "HighlightBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", image_uri='" + image_uri + '\'' +
                ", thumb_uri='" + thumb_uri + '\'' +
                ", video_uri='" + video_uri + '\'' +
                ", type=" + type +
                ", type_name='" + type_name + '\'' +
                ", uri='" + uri + '\'' +
                ", use_device='" + use_device + '\'' +
                ", use_device_name='" + use_device_name + '\'' +
                ", display_sort=" + display_sort +
                ", status=" + status +
                ", create_time=" + create_time +
                '}';
    }
}
