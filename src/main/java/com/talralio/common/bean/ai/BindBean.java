/*
 * Holds the values for a mobile binding request (mobile, code, source, unionid and scene), each
 * kept exactly as set with no validation.
 */
package com.talralio.common.bean.ai;

public class BindBean {

    private String mobile;
    private String code;
    private String source;
    private String unionid;
    /**
     * Starts at 1, so an instance that never calls setScene still reports scene 1.
     */
    private int scene =  1;

    public String getCode() {
        return code;
    }

    public String getMobile() {
        return mobile;
    }

    public int getScene() {
        return scene;
    }

    public String getSource() {
        return source;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * Only mobile and code appear in the text; source, unionid and scene are left out.
     */
    @Override
    public String toString() {
        return "BindBean{" +
                "mobile='" + mobile + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
