/*
 * Holds mobile, code, scene and child_id for a binding request tied to a child, with plain
 * accessors and no validation.
 */
package com.talralio.common.bean.ai;

public class BindPhoneChildBean {

    private String mobile;
    private String code;
    /**
     * scene starts at 1 and child_id at 0, and each keeps that value until its setter runs.
     */
    private int scene = 1;


    private int child_id = 0;

    public int getChild_id() {
        return child_id;
    }

    public void setChild_id(int child_id) {
        this.child_id = child_id;
    }

    public String getCode() {
        return code;
    }

    public String getMobile() {
        return mobile;
    }

    public int getScene() {
        return scene;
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

    /**
     * The text carries the label BindBean and lists only mobile and code; scene and child_id are
     * not shown.
     */
    @Override
    public String toString() {
        return "BindBean{" +
                "mobile='" + mobile + '\'' +
                ", code='" + code + '\'' +
                '}';
    }



}
