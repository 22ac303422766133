/*
 * Holds one crop region as a list of points along with its id, subject and num mode, plus local
 * edit state: a changed flag, a local uri, a colour id and an in-memory Bitmap.
 */
package com.talralio.common.bean.ai;

import android.graphics.Bitmap;

import java.util.List;

public class CropPointBean {
    private int id;

    private int subject_id;
    /**
     * 1： 圈图，需要上传points 2：划重点，圈图，需要上传points和reason 3：重批，不用传任何坐标
     */
    int num;

    private List<MyPoint> points;//原始点

    /**
     * Starts false, so a new bean counts as unedited until setChg(true) is called; chgUri and
     * chgBitmap stay null until they are set.
     */
    private boolean isChg =false;
    private String chgUri;//本地
    private int colorId;
    /**
     * Holds a live Bitmap reference, which keeps its pixel memory reachable for as long as this
     * bean is reachable.
     */
    private Bitmap chgBitmap;

    public Bitmap getChgBitmap() {
        return chgBitmap;
    }

    public String getChgUri() {
        return chgUri;
    }

    public int getColorId() {
        return colorId;
    }

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public List<MyPoint> getPoints() {
        return points;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public boolean isChg() {
        return isChg;
    }

    public void setChg(boolean chg) {
        isChg = chg;
    }

    public void setChgBitmap(Bitmap chgBitmap) {
        this.chgBitmap = chgBitmap;
    }

    public void setChgUri(String chgUri) {
        this.chgUri = chgUri;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPoints(List<MyPoint> points) {
        this.points = points;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }
}
