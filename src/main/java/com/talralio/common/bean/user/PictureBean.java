/*
 * Wraps a DataBean whose only field is a profile image url; both levels may be null, so check data
 * before reading the url.
 */
package com.talralio.common.bean.user;

public class PictureBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String profile_image_url;

        public String getProfile_image_url() {
            return profile_image_url;
        }
    }
}
