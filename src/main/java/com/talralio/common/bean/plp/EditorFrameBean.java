/*
 * Describes one frame built from left, middle and right images, each with a link string and a
 * width, plus top and bottom margins, a thumbnail link and a select flag. The link strings start
 * as "", so their getters return a non-null string until a setter stores null. Each link has a
 * matching Bitmap slot that is null until a caller stores a decoded image; the bean itself never
 * loads or decodes anything.
 */
package com.talralio.common.bean.plp;

import android.graphics.Bitmap;

public class EditorFrameBean {

    /**
     * bottom_margin : 73
     * id : 1
     * left_img_uri :
     * left_width : 111
     * middle_img_uri :
     * middle_width : 1
     * right_img_uri :
     * right_width : 114
     * top_margin : 68
     */

    private int bottom_margin;
    private int id;
    private String left_img_uri="";
    /**
     * Widths are stored as given; nothing here ties them to the size of the matching Bitmap.
     */
    private int left_width;
    private String middle_img_uri="";
    private int middle_width;
    private String right_img_uri="";
    private int right_width;
    private String thumb_uri="";

    /**
     * Stays null until setBitmap_left_img_uri is called, so readers must handle null; changing
     * left_img_uri does not clear this Bitmap, because the two are not linked here.
     */
    private Bitmap bitmap_left_img_uri=null;
    private Bitmap bitmap_middle_img_uri=null;
    private Bitmap bitmap_right_img_uri=null;


    public String getThumb_uri() {
        return thumb_uri;
    }

    public void setThumb_uri(String thumb_uri) {
        this.thumb_uri = thumb_uri;
    }

    /**
     * Defaults to false and changes only through setSelect.
     */
    private boolean select;

    public Bitmap getBitmap_left_img_uri() {
        return bitmap_left_img_uri;
    }

    public void setBitmap_left_img_uri(Bitmap bitmap_left_img_uri) {
        this.bitmap_left_img_uri = bitmap_left_img_uri;
    }

    public Bitmap getBitmap_middle_img_uri() {
        return bitmap_middle_img_uri;
    }

    public void setBitmap_middle_img_uri(Bitmap bitmap_middle_img_uri) {
        this.bitmap_middle_img_uri = bitmap_middle_img_uri;
    }

    public Bitmap getBitmap_right_img_uri() {
        return bitmap_right_img_uri;
    }

    public void setBitmap_right_img_uri(Bitmap bitmap_right_img_uri) {
        this.bitmap_right_img_uri = bitmap_right_img_uri;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Declared here, away from the other fields; like bottom_margin it is a plain int that
     * defaults to 0 and is neither checked nor clamped.
     */
    private int top_margin;

    public int getBottom_margin() {
        return bottom_margin;
    }

    public void setBottom_margin(int bottom_margin) {
        this.bottom_margin = bottom_margin;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLeft_img_uri() {
        return left_img_uri;
    }

    public void setLeft_img_uri(String left_img_uri) {
        this.left_img_uri = left_img_uri;
    }

    public int getLeft_width() {
        return left_width;
    }

    public void setLeft_width(int left_width) {
        this.left_width = left_width;
    }

    public String getMiddle_img_uri() {
        return middle_img_uri;
    }

    public void setMiddle_img_uri(String middle_img_uri) {
        this.middle_img_uri = middle_img_uri;
    }

    public int getMiddle_width() {
        return middle_width;
    }

    public void setMiddle_width(int middle_width) {
        this.middle_width = middle_width;
    }

    public String getRight_img_uri() {
        return right_img_uri;
    }

    public void setRight_img_uri(String right_img_uri) {
        this.right_img_uri = right_img_uri;
    }

    public int getRight_width() {
        return right_width;
    }

    public void setRight_width(int right_width) {
        this.right_width = right_width;
    }

    public int getTop_margin() {
        return top_margin;
    }

    public void setTop_margin(int top_margin) {
        this.top_margin = top_margin;
    }
}
