/*
 * Describes a banner: title, description, start and end times, image and link target. Each getter
 * maps null or "" to "". The image getter also passes a non-empty value through
 * ApiUrls.getUploadUrl, so the stored value and the returned value can differ.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

import unnamed.ApiUrls;

public class BannerBean {


    private String desc;
    private String end_time;
    private String img_url; //宣传图
    private String start_time;
    private String title;
    private String to_url;/*跳转URL */

    public String getDesc() {
        return TextUtils.isEmpty(desc) ? "" : desc;
    }

    public String getEnd_time() {
        return TextUtils.isEmpty(end_time) ? "" : end_time;
    }

    public String getImg_url() {
        // Only a non-empty path goes through ApiUrls.getUploadUrl; an empty or null one returns ""
        // directly. setImg_url stores the raw value, so a set followed by a get does not
        // round-trip.
        return TextUtils.isEmpty(img_url) ? "" : ApiUrls.getUploadUrl(img_url);
    }

    public String getStart_time() {
        return TextUtils.isEmpty(start_time) ? "" : start_time;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getTo_url() {

        return TextUtils.isEmpty(to_url) ? "" : to_url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }
}
