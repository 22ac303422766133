/*
 * Carries five image URI strings, one per icon kind, set and read only through plain accessors
 * with no checks.
 */
package com.talralio.common.bean;

import java.io.Serializable;

public class CommonImgPathBean implements Serializable {
    /**
     * These fields are package-private, so code in this package can reach them without the
     * accessors; each stays null until it is set.
     */
    String ai_image_uri; //ai图标
    String ai_svip_image_uri;//svip ai图标
    String vip_image_uri;//vip图标
    String new_ai_image_uri; //新ai图标
    String business_image_uri; //生意模式

    public String getAi_image_uri() {
        return ai_image_uri;
    }

    public String getAi_svip_image_uri() {
        return ai_svip_image_uri;
    }

    public String getBusiness_image_uri() {
        return business_image_uri;
    }

    public String getNew_ai_image_uri() {
        return new_ai_image_uri;
    }

    public String getVip_image_uri() {
        return vip_image_uri;
    }

    public void setAi_image_uri(String ai_image_uri) {
        this.ai_image_uri = ai_image_uri;
    }

    public void setAi_svip_image_uri(String ai_svip_image_uri) {
        this.ai_svip_image_uri = ai_svip_image_uri;
    }

    public void setBusiness_image_uri(String business_image_uri) {
        this.business_image_uri = business_image_uri;
    }

    public void setNew_ai_image_uri(String new_ai_image_uri) {
        this.new_ai_image_uri = new_ai_image_uri;
    }

    public void setVip_image_uri(String vip_image_uri) {
        this.vip_image_uri = vip_image_uri;
    }
}
