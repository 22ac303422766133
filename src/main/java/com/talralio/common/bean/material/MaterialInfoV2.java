/*
 * Holds one material record's counters, author details, text, category and image list in a
 * ToolsCommonBean subclass that is also Serializable. Every field has a matching getter and setter
 * that read or assign it directly, with no checks or defaults, so unset numbers stay 0 and unset
 * strings and the list stay null. getItemType returns 1 for every instance, whatever the fields
 * hold.
 */
package com.talralio.common.bean.material;

import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.tools7.ToolsCommonBean;

import java.io.Serializable;
import java.util.List;

public class MaterialInfoV2 extends ToolsCommonBean implements Serializable {

    private int cate_id;
    private int comment;
    private String content;
    private long create_time;
    private int favorite;
    private int id;
    /**
     * Kept as an int rather than a boolean; the class stores whatever number it is given and does
     * not limit it to 0 or 1.
     */
    private int is_violate;
    private int likes;
    private int prints;
    private int recommend;
    private int review;
    private int status;
    private int user_attention;
    private String user_avatar;
    private int user_favorite;
    /**
     * Public, unlike the fields around it, so callers can read or write it directly as well as
     * through getUser_id and setUser_id; both paths touch the same field.
     */
    public String user_id;
    private int user_likes;
    private String user_name;
    private int views;
    private List<MaterialImage> images;

    /**
     * id_lang and cate_name are public too, so the accessors below are not the only way to change
     * them.
     */
    public int id_lang;
    public String cate_name;

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the raw long as stored; no unit or conversion is applied here.
     */
    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_violate() {
        return is_violate;
    }

    public void setIs_violate(int is_violate) {
        this.is_violate = is_violate;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getPrints() {
        return prints;
    }

    public void setPrints(int prints) {
        this.prints = prints;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getReview() {
        return review;
    }

    public void setReview(int review) {
        this.review = review;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUser_attention() {
        return user_attention;
    }

    public void setUser_attention(int user_attention) {
        this.user_attention = user_attention;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public int getUser_favorite() {
        return user_favorite;
    }

    public void setUser_favorite(int user_favorite) {
        this.user_favorite = user_favorite;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getUser_likes() {
        return user_likes;
    }

    public void setUser_likes(int user_likes) {
        this.user_likes = user_likes;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    /**
     * Returns the stored list reference itself, not a copy, so edits made through it change this
     * object; it is null until setImages is called.
     */
    public List<MaterialImage> getImages() {
        return images;
    }

    public void setImages(List<MaterialImage> images) {
        this.images = images;
    }

    public int getId_lang() {
        return id_lang;
    }

    public void setId_lang(int id_lang) {
        this.id_lang = id_lang;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    /**
     * Overrides the ToolsCommonBean item type with the constant 1 regardless of any field value,
     * so every MaterialInfoV2 reports the same type.
     */
    @Override
    public int getItemType() {
        return 1;
    }


}
