/*
 * Holds the parameters for uploading one file: name, size, description, tag list, digest, shot and
 * local save times, and coordinates, all strings except the long size. Unlike most beans in this
 * package, its getters return fields unchanged, so any unset string other than the coordinates
 * comes back null.
 */
package com.talralio.common.bean.hp;

/**
 * 文件上传参数
 */
public class UploadContentBean {

    private String contentName;
    /**
     * A long, so values beyond the int range fit; it reads 0 until set.
     */
    private long contentSize;
    private String contentDesc;
    private String contentTAGList;
    private String digest;
    private String shottime;
    private String localSaveTime;
    /**
     * Longitude and latitude start as the string "0" rather than null, so a record with no
     * location still carries a value for both; setting either to null undoes that.
     */
    private String longitude = "0";
    private String latitude = "0";

    public String getContentDesc() {
        return contentDesc;
    }

    public String getContentName() {
        return contentName;
    }

    public long getContentSize() {
        return contentSize;
    }

    public String getContentTAGList() {
        return contentTAGList;
    }

    public String getDigest() {
        return digest;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocalSaveTime() {
        return localSaveTime;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getShottime() {
        return shottime;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentSize(long contentSize) {
        this.contentSize = contentSize;
    }

    public void setContentTAGList(String contentTAGList) {
        this.contentTAGList = contentTAGList;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocalSaveTime(String localSaveTime) {
        this.localSaveTime = localSaveTime;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setShottime(String shottime) {
        this.shottime = shottime;
    }

    @Override
    public String toString() {
        // Prints every field raw, nulls included, in declaration order.
        return "UploadContentBean{" +
                "contentName='" + contentName + '\'' +
                ", contentSize=" + contentSize +
                ", contentDesc='" + contentDesc + '\'' +
                ", contentTAGList='" + contentTAGList + '\'' +
                ", digest='" + digest + '\'' +
                ", shottime='" + shottime + '\'' +
                ", localSaveTime='" + localSaveTime + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                '}';
    }
}
