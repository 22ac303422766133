/*
 * Holds two parallel sets of contact settings, one prefixed service and one prefixed business,
 * each with a mode, a QR-code image address, an enterprise id and a link. Every field starts with
 * a built-in default, so a freshly constructed bean already answers with values before any setter
 * runs. Getters fold null and empty into "", so callers never receive null, while setters store
 * whatever they are given, null included.
 */
package com.talralio.common.bean.web;

import android.text.TextUtils;

public class BasicCustomerBean {

    /**
     * Both mode fields default to the same string "2"; how that value is interpreted is decided
     * outside this class.
     */
    private String service_mode="2";
    private String service_qrcode="https://cdn.example/resource/cloud/qrcode.png";
    private String service_enterprise_id="YOUR_ENTERPRISE_ID";
    private String service_link="https://work.weixin.qq.com/kfid/YOUR_SERVICE_KFID";
    private String business_mode="2";
    /**
     * The business QR code defaults to empty, so getBusiness_qrcode returns "" until a setter
     * supplies a value, unlike the service QR code, which starts filled.
     */
    private String business_qrcode="";
    private String business_enterprise_id="YOUR_ENTERPRISE_ID";
    private String business_link="https://work.weixin.qq.com/kfid/YOUR_BUSINESS_KFID";

    /**
     * TextUtils.isEmpty is true for both null and "", so after setBusiness_enterprise_id(null)
     * this returns "" rather than the original default; the same holds for every getter below.
     */
    public String getBusiness_enterprise_id() {
        return TextUtils.isEmpty(business_enterprise_id) ? "" : business_enterprise_id;
    }

    public String getBusiness_link() {
        return TextUtils.isEmpty(business_link) ? "" : business_link;
    }

    public String getBusiness_mode() {
        return TextUtils.isEmpty(business_mode) ? "" : business_mode;
    }

    public String getBusiness_qrcode() {
        return TextUtils.isEmpty(business_qrcode) ? "" : business_qrcode;
    }

    public String getService_enterprise_id() {
        return TextUtils.isEmpty(service_enterprise_id) ? "" : service_enterprise_id;
    }

    public String getService_link() {
        return TextUtils.isEmpty(service_link) ? "" : service_link;
    }

    public String getService_mode() {
        return TextUtils.isEmpty(service_mode) ? "" : service_mode;
    }

    public String getService_qrcode() {
        return TextUtils.isEmpty(service_qrcode) ? "" : service_qrcode;
    }

    public void setBusiness_enterprise_id(String business_enterprise_id) {
        this.business_enterprise_id = business_enterprise_id;
    }

    public void setBusiness_link(String business_link) {
        this.business_link = business_link;
    }

    public void setBusiness_mode(String business_mode) {
        this.business_mode = business_mode;
    }

    public void setBusiness_qrcode(String business_qrcode) {
        this.business_qrcode = business_qrcode;
    }

    public void setService_enterprise_id(String service_enterprise_id) {
        this.service_enterprise_id = service_enterprise_id;
    }

    public void setService_link(String service_link) {
        this.service_link = service_link;
    }

    public void setService_mode(String service_mode) {
        this.service_mode = service_mode;
    }

    public void setService_qrcode(String service_qrcode) {
        this.service_qrcode = service_qrcode;
    }
}
