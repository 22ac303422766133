/*
 * Carries the description of an app update: version, text, whether it is forced, how to upgrade
 * and where to fetch the package. upgrade_mode starts at 1 and google_uri starts with a store-page
 * address, so both have values even when the source data leaves them out. getAppVersion likewise
 * falls back to "1.0.0". Every other getter returns its field as stored, including null.
 */
package com.talralio.common.bean.system;

import android.text.TextUtils;

import java.io.Serializable;

public class UpdateBean implements Serializable {

    private String apk_url;// 升级包下载地址
    private int appId;//应用id
    private String appName;//应用名称
    private String appVersion;//应用版本号
    private String describe;//描述
    private boolean force;//强制升级
    /**
     * This store-page address is the default until setGoogle_uri replaces it; setting null makes
     * getGoogle_uri return null.
     */
    private String google_uri = "https://play.google.com/store/apps/details?id=com.talralio.apartmentsabc";//跳转资源地址
    private int id;// 数据id
    private String platform; // 应用平台
    private String third_apk_url;// 第三方升级包下载地址
    /**
     * Per the field note, 1 opens the store page and 2 downloads the package; this class neither
     * checks nor limits the value.
     */
    private int upgrade_mode = 1;// 升级方式(1: 应用自动跳转至谷歌商店应用详情， 2:下载apk）

    private String url;// 应用下载地址

    public String getApk_url() {
        return apk_url;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        // Falls back to "1.0.0" for null or empty, so callers always get a version string. For
        // example, appVersion "" reads as "1.0.0", while "2.1.0" is returned unchanged.
        return TextUtils.isEmpty(appVersion) ? "1.0.0" : appVersion;
    }

    public String getDescribe() {
        return describe;
    }

    public String getGoogle_uri() {
        return google_uri;
    }

    public int getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }

    public String getThird_apk_url() {
        return third_apk_url;
    }


    public int getUpgrade_mode() {
        return upgrade_mode;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Defaults to false, so an update counts as optional unless the data sets force to true.
     */
    public boolean isForce() {
        return force;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setGoogle_uri(String google_uri) {
        this.google_uri = google_uri;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setThird_apk_url(String third_apk_url) {
        this.third_apk_url = third_apk_url;
    }


    public void setUpgrade_mode(int upgrade_mode) {
        this.upgrade_mode = upgrade_mode;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
