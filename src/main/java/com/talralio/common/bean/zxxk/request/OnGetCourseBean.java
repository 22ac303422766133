/*
 * Request parameter holder for a course query. It carries grade, stage and question mode as ints
 * and student and device identifiers as strings, all filled in through setters before use.
 */
package com.talralio.common.bean.zxxk.request;

public class OnGetCourseBean {
    // 年级ID
    private int grade_id;
    // 学段ID
    private int stage;
    // 出题模式
    private int mode;
    // 学生ID
    private String child_id;
    // 设备码
    private String device_sn;

    public String getChild_id() {
        return child_id;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public int getMode() {
        return mode;
    }

    public int getStage() {
        return stage;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    @Override
    public String toString() {
        // Only stage appears in the text; grade, mode, child and device values are left out of log
        // output.
        return "OnGetCourseBean{" +
                "stage=" + stage +
                '}';
    }
}
