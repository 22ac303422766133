/*
 * Carries the settings of one display item: the paper types it applies to, a display type, a show
 * flag, several jump links, a show count, a time window and a range of question IDs, plus a title,
 * content, an image link and a current-time value. All getters return the fields unchanged, so
 * unset strings are null and unset numbers 0. The bean compares or enforces none of these values
 * itself.
 */
package com.talralio.common.bean;

import java.io.Serializable;

public class PrintAdvBean implements Serializable {
    /**
     paper_type：试题类型
     paper_type_names：试题名称
     type：显示类型
     is_show：是否显示
     jd_uri/taobao_uri/tmall_uri：电商跳转地址
     uri：跳转地址
     show_times：显示次数
     start_time/end_time：开始/结束时间
     start_range/end_range：开始/结束试题ID
     */
    private int id;

    /**
     * Kept as a String alongside paper_type_names; this class neither splits nor interprets either
     * value.
     */
    private String paper_type;
    private String paper_type_names;
    private int type;
    /**
     * An int flag rather than a boolean; the bean does not define which values mean shown, so any
     * check lives in its callers.
     */
    private int is_show;
    private String jd_uri;
    private String taobao_uri;
    /**
     * A second variant of the preceding link; its accessors are placed at the end of the class.
     */
    private String taobao2_uri;
    private String tmall_uri;
    /**
     * Also a second variant of the preceding link; its accessors are likewise at the end of the
     * class.
     */
    private String tmall2_uri;
    private String uri;
    /**
     * The show count is only stored as an int; nothing here counts it down or enforces it.
     */
    private int show_times;
    /**
     * The start and end times are plain Strings while current_time is a long, so the caller must
     * parse them into a matching form before comparing.
     */
    private String start_time;
    private String end_time;
    /**
     * The block comment says these bound a range of question IDs, but they are Strings, so a
     * numeric comparison needs parsing first; compared as text, "9" sorts after "10".
     */
    private String start_range;
    private String end_range;
    private String title;
    private String content;

    private String image_uri;

    /**
     * Only stored; no method here reads it to evaluate the time window.
     */
    private long current_time;

    public long getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPaper_type() {
        return paper_type;
    }

    public void setPaper_type(String paper_type) {
        this.paper_type = paper_type;
    }

    public String getPaper_type_names() {
        return paper_type_names;
    }

    public void setPaper_type_names(String paper_type_names) {
        this.paper_type_names = paper_type_names;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public String getJd_uri() {
        return jd_uri;
    }

    public void setJd_uri(String jd_uri) {
        this.jd_uri = jd_uri;
    }

    public String getTaobao_uri() {
        return taobao_uri;
    }

    public void setTaobao_uri(String taobao_uri) {
        this.taobao_uri = taobao_uri;
    }

    public String getTmall_uri() {
        return tmall_uri;
    }

    public void setTmall_uri(String tmall_uri) {
        this.tmall_uri = tmall_uri;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getShow_times() {
        return show_times;
    }

    public void setShow_times(int show_times) {
        this.show_times = show_times;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStart_range() {
        return start_range;
    }

    public void setStart_range(String start_range) {
        this.start_range = start_range;
    }

    public String getEnd_range() {
        return end_range;
    }

    public void setEnd_range(String end_range) {
        this.end_range = end_range;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public String getImage_uri() {
        return image_uri;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }


    public String getTaobao2_uri() {
        return taobao2_uri;
    }

    public void setTaobao2_uri(String taobao2_uri) {
        this.taobao2_uri = taobao2_uri;
    }

    public String getTmall2_uri() {
        return tmall2_uri;
    }

    public void setTmall2_uri(String tmall2_uri) {
        this.tmall2_uri = tmall2_uri;
    }
}
