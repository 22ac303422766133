/*
 * Holds one user's counts, profile strings, a selection flag and a list of recent images, each a
 * nested ImageInfo with full and thumbnail URIs. Getters for the strings and the image list never
 * return null: a null or empty string comes back as "" and a null list as a new empty ArrayList,
 * while setters store what they are given unchanged. toString prints the raw fields, so it can
 * show null where the getters show "".
 */
package com.talralio.common.bean.material;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendUser implements Serializable {

    private int favorite_num;
    private int fen_num;
    private int print_num;
    private String profile_image_url;
    private String screen_name;
    private String user_id;
    /**
     * Primitive flag, false on a new instance; setSelected writes it and isSelected reads it.
     */
    private boolean isSelected;
    private List<ImageInfo> recent_images;

    public int getFavorite_num() {
        return favorite_num;
    }

    public int getFen_num() {
        return fen_num;
    }

    public int getPrint_num() {
        return print_num;
    }

    public String getProfile_image_url() {
        return TextUtils.isEmpty(profile_image_url) ? "" : profile_image_url;
    }

    public List<ImageInfo> getRecent_images() {
        // The fallback list is fresh on each call and is not stored, so adding to it while
        // recent_images is null changes nothing held by this object.
        return recent_images == null ? new ArrayList<>() : recent_images;
    }

    public String getScreen_name() {
        return TextUtils.isEmpty(screen_name) ? "" : screen_name;
    }

    public String getUser_id() {
        return TextUtils.isEmpty(user_id) ? "" : user_id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFavorite_num(int favorite_num) {
        this.favorite_num = favorite_num;
    }

    public void setFen_num(int fen_num) {
        this.fen_num = fen_num;
    }

    public void setPrint_num(int print_num) {
        this.print_num = print_num;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public void setRecent_images(List<ImageInfo> recent_images) {
        this.recent_images = recent_images;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Static nested, so it can be created without a RecommendUser; it implements Serializable like
     * the outer class, which Java serialization needs for elements of recent_images.
     */
    public static class ImageInfo implements Serializable {
        private String image_uri;
        private String thumb_uri;

        public String getImage_uri() {
            return TextUtils.isEmpty(image_uri) ? "" : image_uri;
        }

        public String getThumb_uri() {
            return TextUtils.isEmpty(thumb_uri) ? "" : thumb_uri;
        }

        public void setImage_uri(String image_uri) {
            this.image_uri = image_uri;
        }

        public void setThumb_uri(String thumb_uri) {
            this.thumb_uri = thumb_uri;
        }

        @Override
        public String toString() {
            return "ImageInfo{" +
                    "image_uri='" + image_uri + '\'' +
                    ", thumb_uri='" + thumb_uri + '\'' +
                    '}';
        }
    }


    @Override
    public String toString() {
        return "RecommendUser{" +
                "favorite_num=" + favorite_num +
                ", fen_num=" + fen_num +
                ", print_num=" + print_num +
                ", profile_image_url='" + profile_image_url + '\'' +
                ", screen_name='" + screen_name + '\'' +
                ", user_id='" + user_id + '\'' +
                ", isSelected=" + isSelected +
                ", recent_images=" + recent_images +
                '}';
    }
}
