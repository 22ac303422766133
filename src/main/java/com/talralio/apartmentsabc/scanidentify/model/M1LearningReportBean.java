/*
 * Serializable record of a learning report for one device book: its content text, an int status,
 * creation and update times as longs, and a spare text field. Each field has a plain getter and
 * setter.
 */
package com.talralio.apartmentsabc.scanidentify.model;

import com.talralio.apartmentsabc.greendao.DaoSession;

import java.io.Serializable;

public class M1LearningReportBean implements Serializable {

    /**
     * Strings start as null and numbers as 0 until their setters run. No setter checks or converts
     * the value it is given.
     */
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

    public void setDeviceBookId(String deviceBookId) {
        this.deviceBookId = deviceBookId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setSpare(String spare) {
        this.spare = spare;
    }

    public void __setDaoSession(DaoSession daoSession) {
    }
}
