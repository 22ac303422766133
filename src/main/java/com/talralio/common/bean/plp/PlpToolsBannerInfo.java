/*
 * A read-only banner holding an int action_type, a main uri, an image uri and separate uris for
 * Taobao, Tmall and JD.
 */
package com.talralio.common.bean.plp;

public class PlpToolsBannerInfo {

    /**
     * An int code; which of the uris it selects is decided by callers, not here.
     */
    private int action_type;
    private String uri;
    private String taobao2_uri;
    private String tmall2_uri;
    private String jd_uri;
    private String image_uri;

    public int getAction_type() {
        return action_type;
    }

    public String getUri() {
        return uri;
    }

    public String getTaobao2_uri() {
        return taobao2_uri;
    }

    public String getTmall2_uri() {
        return tmall2_uri;
    }

    public String getJd_uri() {
        return jd_uri;
    }

    public String getImage_uri() {
        return image_uri;
    }
}
