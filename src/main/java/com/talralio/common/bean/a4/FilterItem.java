/*
 * Describes one filter choice by id, an int img and an int name, together with contrast,
 * brightness and sharpen values. The constructors set only the ids given, and the float values
 * keep their defaults until their setters are called.
 */
package com.talralio.common.bean.a4;

import java.io.Serializable;

/**
 * 滤镜对应数据 bean 对象
 */

public class FilterItem implements Serializable {

    private int id;
    /**
     * img and name are int values, not text, and the class itself never converts them.
     */
    private int img;
    private int name;

    /**
     * contrast starts at 1f, while brightness and sharpen start at 0f.
     */
    private  float contrast  =  1f;
    private  float brightness ;
    private float sharpen;

    /**
     * Each constructor sets only the fields it receives. Fields it omits keep their defaults: 0
     * for the ints, 1f for contrast and 0f for brightness and sharpen.
     */
    public FilterItem() {
    }

    public FilterItem(int id) {
        this.id = id;
    }

    public FilterItem(int id, int name) {
        this.id = id;
        this.name = name;
    }

    public FilterItem(int id, int img, int name) {
        this.id = id;
        this.img = img;
        this.name = name;
    }

    public float getBrightness() {
        return brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public int getId() {
        return id;
    }

    public int getImg() {
        return img;
    }

    public int getName() {
        return name;
    }

    public float getSharpen() {
        return sharpen;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setSharpen(float sharpen) {
        this.sharpen = sharpen;
    }
}
