/*
 * Describes one function entry: an id, a type string, an int name, an English name, two image ids
 * (one gray), and an optional image URL.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class HomeFuncInfo implements Serializable {
    private int gray_img_id;
    private int id;
    private int img_id;
    private String img_url;
    /**
     * An int, not text, while the English name is held as a String in name_en.
     */
    private int name;
    private String name_en;
    private String type;

    /**
     * Leaves every field at its default: 0 for ints and null for strings.
     */
    public HomeFuncInfo() {
    }

    /**
     * Stores the en_name argument in name_en; img_url is not set here and stays null until
     * setImg_url is called.
     */
    public HomeFuncInfo(int id, String type, int name, String en_name, int img_id, int gray_img_id) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.img_id = img_id;
        this.gray_img_id = gray_img_id;
        this.name_en = en_name;
    }

    public int getGray_img_id() {
        return gray_img_id;
    }

    public int getId() {
        return id;
    }

    public int getImg_id() {
        return img_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getName() {
        return name;
    }

    public String getName_en() {
        return name_en;
    }

    public String getType() {
        return type;
    }

    public void setGray_img_id(int gray_img_id) {
        this.gray_img_id = gray_img_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setType(String type) {
        this.type = type;
    }
}
