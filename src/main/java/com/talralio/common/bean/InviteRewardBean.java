/*
 * Serializable holder for invite-reward data: six String fields and one int, bag. Each has a plain
 * getter and setter with no null fallback, so unset strings read as null.
 */
package com.talralio.common.bean;

import java.io.Serializable;

public class InviteRewardBean implements Serializable {
    private String ai_title;
    /**
     * coin is held as a String, so arithmetic on it needs a parse such as Integer.parseInt, which
     * throws NumberFormatException on non-numeric text.
     */
    private String coin;
    private String title;
    private String restore;
    private String image_pic2;
    private String image_pic1;
    private int bag;

    public String getAi_title() {
        return ai_title;
    }

    public int getBag() {
        return bag;
    }

    public String getCoin() {
        return coin;
    }

    public String getImage_pic1() {
        return image_pic1;
    }

    public String getImage_pic2() {
        return image_pic2;
    }

    public String getRestore() {
        return restore;
    }

    public String getTitle() {
        return title;
    }

    public void setAi_title(String ai_title) {
        this.ai_title = ai_title;
    }

    public void setBag(int bag) {
        this.bag = bag;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setImage_pic1(String image_pic1) {
        this.image_pic1 = image_pic1;
    }

    public void setImage_pic2(String image_pic2) {
        this.image_pic2 = image_pic2;
    }

    public void setRestore(String restore) {
        this.restore = restore;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
