package com.talralio.apartmentsabc.scanidentify.model;

import com.talralio.apartmentsabc.greendao.DaoSession;

import java.io.Serializable;

public class M1LearningReportBean implements Serializable {

    private String deviceBookId;

    public String getDeviceBookId() {
        return deviceBookId;
    }

    private String content;

    public String getContent() {
        return content;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    private long createdTime;

    public long getCreatedTime() {
        return createdTime;
    }

    private long updateTime;

    public long getUpdateTime() {
        return updateTime;
    }

    private String spare;

    public String getSpare() {
        return spare;
    }

    public void setDeviceBookId(String p0) {
        this.deviceBookId = p0;
    }

    public void setContent(String p0) {
        this.content = p0;
    }

    public void setStatus(int p0) {
        this.status = p0;
    }

    public void setCreatedTime(long p0) {
        this.createdTime = p0;
    }

    public void setUpdateTime(long p0) {
        this.updateTime = p0;
    }

    public void setSpare(String p0) {
        this.spare = p0;
    }

    public void __setDaoSession(DaoSession p0) {
    }
}
