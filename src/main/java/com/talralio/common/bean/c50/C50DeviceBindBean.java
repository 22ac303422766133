/*
 * Holds a phone client id, a contact, a confirmation time and a child id, with getters that
 * replace missing strings by defaults. serialVersionUID is fixed at 1L, so the serialized form
 * stays readable across compatible field changes instead of depending on a JVM-derived value.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 手表绑定手机记录
 */
public class C50DeviceBindBean implements Serializable{
    private static final long serialVersionUID = 1L;
	private String phone_clientid;      //手机ID
    private String phone_contract;      //手机联系人
    private String confim_time;         //验证时间
    private long child_id;

    /**
     * Built from the raw fields, so null strings print as null rather than as the getter defaults.
     */
    @Override
    public String toString() {
        return "C50DeviceBindBean{" +
                "phone_clientid='" + phone_clientid + '\'' +
                ", phone_contract='" + phone_contract + '\'' +
                ", confim_time='" + confim_time + '\'' +
                ", child_id=" + child_id +
                '}';
    }

    public long getChild_id() {
        return child_id;
    }

    /**
     * Returns "----" rather than "" when the time is null or empty, unlike the other two string
     * getters.
     */
    public String getConfim_time() {
        return TextUtils.isEmpty(confim_time) ? "----" : confim_time;
    }

    public String getPhone_clientid() {
        return TextUtils.isEmpty(phone_clientid) ? "" : phone_clientid;
    }

    public String getPhone_contract() {
        return TextUtils.isEmpty(phone_contract) ? "" : phone_contract;
    }

    public void setChild_id(long child_id) {
        this.child_id = child_id;
    }

    public void setConfim_time(String confim_time) {
        this.confim_time = confim_time;
    }

    public void setPhone_clientid(String phone_clientid) {
        this.phone_clientid = phone_clientid;
    }

    public void setPhone_contract(String phone_contract) {
        this.phone_contract = phone_contract;
    }
}
