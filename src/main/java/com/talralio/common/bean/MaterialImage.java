/*
 * Describes one image record: its id, name and suffix, sizes, image and thumbnail links,
 * display_sort, image_favorite, ar_id with ar_file_uri, create_time, width and height, file_id,
 * wc_id, type and target_user_id. Every getter returns its field exactly as stored, so the Strings
 * may be null and the numbers are 0 until set. It is Serializable, so an instance and all its
 * fields can be written and read back through Java object streams.
 */
package com.talralio.common.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class shape,
 * and adding or removing members changes that value.
 */
public class MaterialImage implements Serializable {

    /**
     * id : 1
     * name : string
     * suffix : string
     * sizes : 0
     * display_sort : 60
     * image_favorite : 1
     * ar_id : 1
     * create_time : 214748363
     * width : 2500
     * height : 2500
     * file_id : 1
     * wc_id : null
     * type : string
     * target_user_id : 10003
     */

    private int id;
    private String name;
    private String suffix;
    /**
     * sizes and create_time are long, so values beyond the int range, such as 3000000000, fit
     * without overflow.
     */
    private long sizes;
    private String image_uri;
    private String thumb_uri;
    private int display_sort;
    private int image_favorite;
    private int ar_id;
    private String ar_file_uri;
    private long create_time;
    private int width;
    private int height;
    private int file_id;
    private int wc_id;
    private String type;
    /**
     * This is kept as a String, so comparing it with a numeric id needs a conversion first.
     */
    private String target_user_id;

    public String getAr_file_uri() {
        return ar_file_uri;
    }

    public int getAr_id() {
        return ar_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getDisplay_sort() {
        return display_sort;
    }

    public int getFile_id() {
        return file_id;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getImage_favorite() {
        return image_favorite;
    }

    public String getImage_uri() {
        // There is no null handling here, unlike the beans that use TextUtils, so a missing
        // image_uri is returned as null.
        return image_uri;
    }

    public String getName() {
        return name;
    }

    public long getSizes() {
        return sizes;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getTarget_user_id() {
        return target_user_id;
    }

    public String getThumb_uri() {
        return thumb_uri;
    }

    public String getType() {
        return type;
    }

    public int getWc_id() {
        return wc_id;
    }

    public int getWidth() {
        return width;
    }

    public void setAr_file_uri(String ar_file_uri) {
        this.ar_file_uri = ar_file_uri;
    }

    public void setAr_id(int ar_id) {
        this.ar_id = ar_id;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDisplay_sort(int display_sort) {
        this.display_sort = display_sort;
    }

    public void setFile_id(int file_id) {
        this.file_id = file_id;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_favorite(int image_favorite) {
        this.image_favorite = image_favorite;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSizes(long sizes) {
        this.sizes = sizes;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setTarget_user_id(String target_user_id) {
        this.target_user_id = target_user_id;
    }

    public void setThumb_uri(String thumb_uri) {
        this.thumb_uri = thumb_uri;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWc_id(int wc_id) {
        this.wc_id = wc_id;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
