/*
 * Holds device usage-time reports: a nested DayReport with a date string and a duration, boxed
 * week and month totals, and a list of per-day UserStatusInfo records. The pairs
 * getDateRecord/setDateRecord and getUserStatusInfo/setUserStatusInfo read and write the same
 * dateRecord field, so whichever setter ran last wins. Unlike the Serializable beans in this
 * package, it and its nested classes do not implement Serializable.
 */
package com.talralio.common.bean.epen;

import java.util.List;

/**
 * 功能描述：设备使用时长
 */

public class EpenDevicesProgressBean {
    /*
    日报
     */
    private DayReport dayReport;
    /*
    周报
     */
    private Integer weekReport;
    /*
    月报
     */
    private Integer monthReport;
    /*
    每日使用记录
     */
    private List<UserStatusInfo> dateRecord;

    public List<UserStatusInfo> getDateRecord() {
        return dateRecord;
    }

    public DayReport getDayReport() {
        return dayReport;
    }

    /**
     * Integer rather than int, so this is null when never set; unboxing it into an int then throws
     * NullPointerException.
     */
    public Integer getMonthReport() {
        return monthReport;
    }

    public List<UserStatusInfo> getUserStatusInfo() {
        return dateRecord;
    }

    public Integer getWeekReport() {
        return weekReport;
    }

    public void setDateRecord(List<UserStatusInfo> dateRecord) {
        this.dateRecord = dateRecord;
    }

    public void setDayReport(DayReport dayReport) {
        this.dayReport = dayReport;
    }

    public void setMonthReport(Integer monthReport) {
        this.monthReport = monthReport;
    }

    public void setUserStatusInfo(List<UserStatusInfo> dateRecord) {
        this.dateRecord = dateRecord;
    }

    public void setWeekReport(Integer weekReport) {
        this.weekReport = weekReport;
    }

    /**
     * use_time is a boxed Integer here but a primitive int in UserStatusInfo, so a missing
     * duration reads null here and 0 there.
     */
    public static class DayReport {
        /*
        日期
         */
        private String date_time;
        /*
        使用时长
         */
        private Integer use_time;

        public String getDate_time() {
            return date_time;
        }

        public Integer getUse_time() {
            return use_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public void setUse_time(Integer use_time) {
            this.use_time = use_time;
        }
    }

    public static class UserStatusInfo {
        /**
         * Both fields have package access, so code in this package can read them without the
         * getters.
         */
        String date_time;
        int use_time;

        public String getDate_time() {
            return date_time;
        }

        public int getUse_time() {
            return use_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public void setUse_time(int use_time) {
            this.use_time = use_time;
        }
    }

}
