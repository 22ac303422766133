/*
 * A tile entry whose title, image id and id can each be read and written.
 */
package com.talralio.common.bean.aiStudy;

public class AiStudyFuction1Bean {

    private String title;
    private int imgId;
    private int id;
    /**
     * Write-only: it has a setter but no getter, so nothing in this class reads it back.
     */
    private boolean vip;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
