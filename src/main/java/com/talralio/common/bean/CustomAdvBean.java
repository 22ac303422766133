/*
 * Describes one custom ad: its timing, jump link, image or video file and display flags. The two
 * pairs of constants give the expected values of media_type and is_preload, but the setters accept
 * any int. isShowIntent is the only derived value, and it depends on jump_uri alone.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

public class CustomAdvBean {
    // media_type
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    // is_preload
    public static final int PRELOAD_NO = 0;
    public static final int PRELOAD_YES = 1;

    private String local_image_uri;
    private String end_time;
    private String jump_uri;
    private String image_uri;
    private int action_type;
    private int id;
    /**
     * This default holds until setBg_color runs, and passing null there replaces it with null.
     */
    private String bg_color = "FF170505";
    private String start_time;
    private int status;
    private int is_show;
    /**
     * Starts at 5 rather than 0, so an ad whose show_time is never set still has a nonzero value.
     */
    private long show_time = 5;   // 整个广告的显示时间 (默认为5)

    /**
     * is_preload and media_type are package-private, unlike the private fields around them.
     */
    int is_preload;
    int media_type;
    private String file_name;
    private String file_url;

    public int getAction_type() {
        return action_type;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_url() {
        return file_url;
    }

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public int getIs_preload() {
        return is_preload;
    }

    public int getIs_show() {
        return is_show;
    }

    public String getJump_uri() {
        return jump_uri;
    }

    public String getLocal_image_uri() {
        return local_image_uri;
    }

    public int getMedia_type() {
        return media_type;
    }

    public long getShow_time() {
        return show_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    /**
     * True only when jump_uri is neither null nor empty: a jump_uri of "" gives false, the same as
     * null.
     */
    public boolean isShowIntent() {
        return !TextUtils.isEmpty(jump_uri);
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setIs_preload(int is_preload) {
        this.is_preload = is_preload;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setJump_uri(String jump_uri) {
        this.jump_uri = jump_uri;
    }

    public void setLocal_image_uri(String local_image_uri) {
        this.local_image_uri = local_image_uri;
    }

    public void setMedia_type(int media_type) {
        this.media_type = media_type;
    }

    public void setShow_time(long show_time) {
        this.show_time = show_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
