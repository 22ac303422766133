/*
 * Holds one AR album record as a serializable bean with plain getters and setters. The only logic
 * is in setMore, which stores the raw string and, when it is non-empty, parses it into an
 * ImgSizeInfo and passes that to setSizeInfo. sizeInfo therefore tracks more only when more is set
 * through setMore.
 */
package com.talralio.common.bean.ar;

import android.text.TextUtils;

import java.io.Serializable;

import unnamed.JsonUtils;

public class ARAlbumInfo implements Serializable {

    private int id;
    private int create_time;
    private int status;
    private int file_id;
    private int file_size;
    /**
     * image_uri, asset_file_uri and thumb_uri are plain strings, returned as stored with no null
     * handling.
     */
    private String image_uri;
    private String asset_file_uri;

    public String getThumb_uri() {
        return thumb_uri;
    }

    public void setThumb_uri(String thumb_uri) {
        this.thumb_uri = thumb_uri;
    }

    private String thumb_uri;


    public int getScan_num() {
        return scan_num;
    }

    public void setScan_num(int scan_num) {
        this.scan_num = scan_num;
    }

    private int scan_num;

    public String getMore() {
        return more;
    }

    /**
     * A null or "" value skips parsing and leaves the earlier sizeInfo in place; a later
     * setSizeInfo call overrides whatever setMore parsed.
     */
    public void setMore(String more) {
        this.more = more;
        // "more" carries the image size as JSON
        if (!TextUtils.isEmpty(more)) {
            ImgSizeInfo sizeBean = JsonUtils.fromJson(more, ImgSizeInfo.class);
            setSizeInfo(sizeBean);
        }
    }

    private String more;

    public void setSizeInfo(ImgSizeInfo sizeInfo) {
        this.sizeInfo = sizeInfo;
    }

    public ImgSizeInfo getSizeInfo() {
        return sizeInfo;
    }

    /**
     * Null until setMore parses a non-empty value or setSizeInfo is called directly.
     */
    private ImgSizeInfo sizeInfo;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFile_id() {
        return file_id;
    }

    public void setFile_id(int file_id) {
        this.file_id = file_id;
    }

    public int getFile_size() {
        return file_size;
    }

    public void setFile_size(int file_size) {
        this.file_size = file_size;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public String getAsset_file_uri() {
        return asset_file_uri;
    }

    public void setAsset_file_uri(String asset_file_uri) {
        this.asset_file_uri = asset_file_uri;
    }


}
