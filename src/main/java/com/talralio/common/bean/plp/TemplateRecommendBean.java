/*
 * Holds template fields: id, title, description, creator id, image and thumbnail URIs, a creation
 * time and a list of effect images, each through a plain getter and setter. It is neither
 * Serializable nor a LitePal model. No getter replaces null, so unset strings and the list read as
 * null.
 */
package com.talralio.common.bean.plp;

import java.util.List;

public class TemplateRecommendBean {

    /**
     * create_time is an int, as in TemplateDetailsBean, and reads 0 when absent.
     */
    private int create_time;
    private String desc;
    private int id;
    private String print_image;
    private String thumb_uri;
    private String title;
    private String user_id;
    private List<String> effect_imgs;

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public List<String> getEffect_imgs() {
        // Returns the stored list itself, so edits made by the caller change this bean's list.
        return effect_imgs;
    }

    public void setEffect_imgs(List<String> effect_imgs) {
        this.effect_imgs = effect_imgs;
    }
}
