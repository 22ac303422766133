/*
 * Describes one album picture: an address, the image and thumbnail paths, a unique id and a
 * creation time. Its string getters turn null or empty into "", so callers never get null back.
 * toString, by contrast, shows the raw fields.
 */
package com.talralio.apartmentsabc.model;

import android.text.TextUtils;

public class SelectAlbumPictureEntity {
    private String address;
    private String image_path;
    private String thumbnail_path;
    private String localIdentifier;//唯一标识符
    /**
     * Holds 0 until set. Its getter applies no default, unlike the string getters.
     */
    private long create_time;
    public String getAddress() {
        // TextUtils.isEmpty is true for both null and "", so either one comes back as "". The
        // other three string getters follow the same rule.
        return TextUtils.isEmpty(address) ? "" : address;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getImage_path() {
        return TextUtils.isEmpty(image_path) ? "" : image_path;
    }

    public String getLocalIdentifier() {
        return TextUtils.isEmpty(localIdentifier) ? "" : localIdentifier;
    }

    public String getThumbnail_path() {
        return TextUtils.isEmpty(thumbnail_path) ? "" : thumbnail_path;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setLocalIdentifier(String localIdentifier) {
        this.localIdentifier = localIdentifier;
    }

    public void setThumbnail_path(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null path shows as 'null' here even though getImage_path
        // would return "".
        return "selectAlbumPictureEntity{" +
                "address='" + address + '\'' +
                ", image_path='" + image_path + '\'' +
                ", thumbnail_path='" + thumbnail_path + '\'' +
                ", localIdentifier='" + localIdentifier + '\'' +
                ", create_time=" + create_time +
                '}';
    }
}
