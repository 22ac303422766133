/*
 * Groups the devices linked to one child and user. It has one string per device kind (pdevice,
 * edevice, cdevice, wdevice, bdevice) and one typed list per kind (clist, wlist, plist, elist),
 * plus ids and timestamps. The getters for user_id, four of the five device strings and all four
 * lists turn null into an empty value, so callers can read them without null checks.
 */
package com.talralio.common.bean.pc20;

import android.text.TextUtils;

import com.talralio.common.bean.c50.C50UserDevicesBean;
import com.talralio.common.bean.epen.EpenDevicesBean;

import java.util.ArrayList;
import java.util.List;

public class ChildrenDeviceEntity {

    private int id;
    private String user_id;
    private long child_id;
    private String pdevice;
    private String edevice;
    private String cdevice;
    private String wdevice;
    private String bdevice;
    private long create_time;
    private List<C50UserDevicesBean> clist;
    private List<CupUserDevicesEntity> wlist;
    private List<PC20UserDevicesEntity> plist;
    private List<EpenDevicesBean> elist;
    private String record_date;

    public String getBdevice() {
        // TextUtils.isEmpty is true for both null and "", so a missing value comes back as "" and
        // never as null. The same applies to getCdevice, getEdevice, getPdevice and getUser_id.
        return TextUtils.isEmpty(bdevice) ? "" : bdevice;
    }

    public String getCdevice() {
        return TextUtils.isEmpty(cdevice) ? "" : cdevice;
    }

    public long getChild_id() {
        return child_id;
    }

    public List<C50UserDevicesBean> getClist() {
        // A null list yields a new ArrayList on each call, and that list is not stored. Items
        // added to it are lost, so call setClist to keep them. getElist, getPlist and getWlist
        // behave the same way.
        return clist == null ? new ArrayList<>() : clist;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getEdevice() {
        return TextUtils.isEmpty(edevice) ? "" : edevice;
    }

    public List<EpenDevicesBean> getElist() {
        return elist == null ? new ArrayList<>() : elist;
    }

    public int getId() {
        return id;
    }

    public String getPdevice() {
        return TextUtils.isEmpty(pdevice) ? "" : pdevice;
    }

    public List<PC20UserDevicesEntity> getPlist() {
        return plist == null ? new ArrayList<>() : plist;
    }

    public String getRecord_date() {
        // Returned as stored, with no "" default, so a null record_date reaches the caller as
        // null.
        return record_date;
    }

    public String getUser_id() {
        return TextUtils.isEmpty(this.user_id) ? "" : this.user_id;
    }

    public String getWdevice() {
        // Unlike the other device-string getters, this returns the field as stored, so a null
        // wdevice reaches the caller as null.
        return this.wdevice;
    }

    public List<CupUserDevicesEntity> getWlist() {
        return wlist == null ? new ArrayList<>() : wlist;
    }

    public void setBdevice(String bdevice) {
        this.bdevice = bdevice;
    }

    public void setCdevice(String cdevice) {
        this.cdevice = cdevice;
    }

    public void setChild_id(long child_id) {
        this.child_id = child_id;
    }

    public void setClist(List<C50UserDevicesBean> clist) {
        this.clist = clist;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setEdevice(String edevice) {
        this.edevice = edevice;
    }

    public void setElist(List<EpenDevicesBean> elist) {
        this.elist = elist;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPdevice(String pdevice) {
        this.pdevice = pdevice;
    }

    public void setPlist(List<PC20UserDevicesEntity> plist) {
        this.plist = plist;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWdevice(String wdevice) {
        this.wdevice = wdevice;
    }

    public void setWlist(List<CupUserDevicesEntity> wlist) {
        this.wlist = wlist;
    }
}
