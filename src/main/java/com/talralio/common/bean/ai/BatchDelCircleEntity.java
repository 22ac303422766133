/*
 * Request body for deleting several circle crops at once: the logged-in student, the category, the
 * child id, the list of crop positions and a device serial. The accessors pass values through
 * unchanged. getCrop_ids returns the same list object that was set, so later changes to that list
 * show up in the request, and it is null until set.
 */
package com.talralio.common.bean.ai;

import java.util.List;

public class BatchDelCircleEntity {
    private String student_id;//{required} 当前登录学生id
    private int category;//	board 证明圈 calendar 日历圈
    private String child_id;
    private List<Integer> crop_ids;//证明圈被删除的位置序号
    private String device_sn;// child_id 字段为 0 时， device_sn 字段为必传

    public int getCategory() {
        return category;
    }

    public String getChild_id() {
        return child_id;
    }

    public List<Integer> getCrop_ids() {
        return crop_ids;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public void setCrop_ids(List<Integer> crop_ids) {
        this.crop_ids = crop_ids;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}
