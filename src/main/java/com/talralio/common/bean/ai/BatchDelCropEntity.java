/*
 * Request body for batch-deleting originals: child id, student id, device serial, the list of
 * original ids and the category. The fields have no access modifier, so classes in this package
 * can read and write them directly as well as through the accessors. getOriginal_ids returns the
 * stored list itself, so it is null until set.
 */
package com.talralio.common.bean.ai;

import java.util.List;

public class BatchDelCropEntity {
    String child_id;  //	String	{optional} 证明圈类型为证明圈时是必需项  儿童id
    String student_id;//	String	{required} 当前登录学生id
    String device_sn;
    List<Integer> original_ids;
    int category; //裁剪证明圈类型：board，calendar

    public int getCategory() {
        return category;
    }

    public String getChild_id() {
        return child_id;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public List<Integer> getOriginal_ids() {
        return original_ids;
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

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setOriginal_ids(List<Integer> original_ids) {
        this.original_ids = original_ids;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}
