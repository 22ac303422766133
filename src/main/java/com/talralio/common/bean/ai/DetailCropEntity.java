/*
 * Holds a student id and a list of crop ids; the list is stored and returned as the same reference
 * and stays null until it is set.
 */
package com.talralio.common.bean.ai;

import java.util.List;

public class DetailCropEntity {
//    student_id	string	是			学生ID
//    crop_id	array	是			错题本id list

    String student_id;
    List<Integer> crop_id;

    public List<Integer> getCrop_id() {
        return crop_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setCrop_id(List<Integer> crop_id) {
        this.crop_id = crop_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}
