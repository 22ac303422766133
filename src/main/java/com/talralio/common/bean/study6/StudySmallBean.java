/*
 * A tile holding a title, an image id, a vip flag and an id, each with a getter and a setter. Its
 * fields match AiStudyFuction1Bean's, except that here vip can be read back.
 */
package com.talralio.common.bean.study6;

public class StudySmallBean {

    private String title;
    private int imgId;
    private boolean vip;
    private int id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
