/*
 * Holds an id, an image URI and an is_show flag, with plain accessors and no checks.
 */
package com.talralio.common.bean;

public class CustomBuyUrlBean {

    private int id;
    private String image_uri;
    private int is_show;

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }
}
