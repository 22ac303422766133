/*
 * A mutable item whose title, desc, int imgId, id and vip flag are each set through a setter;
 * unset strings read as null.
 */
package com.talralio.common.bean.tools7;

public class CommonBean {

    private String title;
    private String desc;
    private int imgId;
    private int id;
    private boolean vip;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    /**
     * Returns 0 until setId is called, so 0 can't tell an unset item from one whose id is 0.
     */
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
