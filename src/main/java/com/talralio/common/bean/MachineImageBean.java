/*
 * Groups twelve image link Strings for one machine, each with a plain getter and setter and with
 * no field depending on another. Six getters turn a null or empty value into "". The other six
 * return the stored value as it is, so a caller reading those must allow for null.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

public class MachineImageBean {
    private String label_img_uri;
    private String label_bimg_uri;
    private String app_img_uri;
    private String app_bimg_uri;
    private String cloud_bimga4_uri;
    private String cloud_imga4_uri;
    private String cloud_mbrush_uri;
    private String cloud_imbrush_uri;
    private String electron_bimg_uri;
    private String electron_img_uri;
    private String cloud_img_uri;
    private String cloud_bimg_uri;

    /**
     * The app, label, cloud_img and cloud_bimg getters share this rule of turning null or empty
     * into "".
     */
    public String getApp_bimg_uri() {
        return TextUtils.isEmpty(app_bimg_uri) ? "" : app_bimg_uri;
    }

    public String getApp_img_uri() {
        return TextUtils.isEmpty(app_img_uri) ? "" : app_img_uri;
    }

    public String getCloud_bimg_uri() {
        return TextUtils.isEmpty(cloud_bimg_uri) ? "" : cloud_bimg_uri;
    }

    public String getCloud_bimga4_uri() {
        // Like the cloud a4 and brush getters and the electron getters below it, this skips the
        // empty check and returns null when the field was never set.
        return cloud_bimga4_uri;
    }

    public String getCloud_imbrush_uri() {
        return cloud_imbrush_uri;
    }

    public String getCloud_img_uri() {
        return TextUtils.isEmpty(cloud_img_uri) ? "" : cloud_img_uri;
    }

    public String getCloud_imga4_uri() {
        return cloud_imga4_uri;
    }

    public String getCloud_mbrush_uri() {
        return cloud_mbrush_uri;
    }

    public String getElectron_bimg_uri() {
        // Electron images come back raw: an empty string stays empty and null stays null.
        return electron_bimg_uri;
    }

    public String getElectron_img_uri() {
        return electron_img_uri;
    }

    public String getLabel_bimg_uri() {
        return TextUtils.isEmpty(label_bimg_uri) ? "" : label_bimg_uri;
    }

    public String getLabel_img_uri() {
        return TextUtils.isEmpty(label_img_uri) ? "" : label_img_uri;
    }

    /**
     * Setters store their argument unchanged, so passing "" or null is accepted and only shows up
     * later through each getter's own rule.
     */
    public void setApp_bimg_uri(String app_bimg_uri) {
        this.app_bimg_uri = app_bimg_uri;
    }

    public void setApp_img_uri(String app_img_uri) {
        this.app_img_uri = app_img_uri;
    }

    public void setCloud_bimg_uri(String cloud_bimg_uri) {
        this.cloud_bimg_uri = cloud_bimg_uri;
    }

    public void setCloud_bimga4_uri(String cloud_bimga4_uri) {
        this.cloud_bimga4_uri = cloud_bimga4_uri;
    }

    public void setCloud_imbrush_uri(String cloud_imbrush_uri) {
        this.cloud_imbrush_uri = cloud_imbrush_uri;
    }

    public void setCloud_img_uri(String cloud_img_uri) {
        this.cloud_img_uri = cloud_img_uri;
    }

    public void setCloud_imga4_uri(String cloud_imga4_uri) {
        this.cloud_imga4_uri = cloud_imga4_uri;
    }

    public void setCloud_mbrush_uri(String cloud_mbrush_uri) {
        this.cloud_mbrush_uri = cloud_mbrush_uri;
    }

    public void setElectron_bimg_uri(String electron_bimg_uri) {
        this.electron_bimg_uri = electron_bimg_uri;
    }

    public void setElectron_img_uri(String electron_img_uri) {
        this.electron_img_uri = electron_img_uri;
    }

    public void setLabel_bimg_uri(String label_bimg_uri) {
        this.label_bimg_uri = label_bimg_uri;
    }

    public void setLabel_img_uri(String label_img_uri) {
        this.label_img_uri = label_img_uri;
    }
}
