/*
 * Holds one module's learning figures: a name string and three boxed Integer counts, all null
 * until set. There are no null guards, so callers unboxing scans, dayScan or learnTime into an int
 * must check for null first.
 */
package com.talralio.common.bean.epen;

/**
 * 功能描述：设备学习数据
 */

public class EpenDevicesUserDetailsBean {
    /*
    扫描量
     */
    private Integer scans;
    /*
    每日扫描量
     */
    private Integer dayScan;
    /*
    模块应用名称
     */
    private String mouduleAppName;
    /*
    学习时长
     */
    private Integer learnTime;

    public Integer getDayScan() {
        return dayScan;
    }

    public Integer getLearnTime() {
        return learnTime;
    }

    /**
     * Returns null when unset, unlike the "" fallback in the Serializable beans.
     */
    public String getMouduleAppName() {
        return mouduleAppName;
    }

    public Integer getScans() {
        return scans;
    }

    public void setDayScan(Integer dayScan) {
        this.dayScan = dayScan;
    }

    public void setLearnTime(Integer learnTime) {
        this.learnTime = learnTime;
    }

    public void setMouduleAppName(String mouduleAppName) {
        this.mouduleAppName = mouduleAppName;
    }

    public void setScans(Integer scans) {
        this.scans = scans;
    }
}
