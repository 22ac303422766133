/*
 * Gathers the fields of one entry record, set one by one through the setters. The class only
 * stores values, with no parsing, defaults or checks, so unset ints read 0 and unset Strings read
 * null. It implements Serializable without a serialVersionUID, so the JVM derives one from the
 * class shape. Adding, removing or retyping a field therefore stops earlier serialized copies from
 * reading back.
 */
package com.talralio.common.bean.ai;

import java.io.Serializable;

public class EntryRecordReqBean  implements Serializable {

    /**
     * Fields are package-private, so classes in com.talralio.common.bean.ai can read or write them
     * directly without the setters.
     */
    int category;
    /**
     * child_id and student_id are separate Strings; nothing here links or checks them.
     */
    String child_id;
    int class_id;
    String device_sn;
    String image_uri;
    int option_id;
    int original_id;
    int raw_id;
    String remark;
    /**
     * score, total_score and status are Strings here but ints in EntryRecordBean's nested records,
     * so values copied across need converting. For example, Integer.parseInt("85") gives 85 and
     * String.valueOf(85) gives "85". parseInt throws NumberFormatException on null or non-numeric
     * text.
     */
    String score;
    String status;
    String student_id;
    int subject_id;
    String title;
    String total_score;

    public int getCategory() {
        return category;
    }

    public String getChild_id() {
        return child_id;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public int getOption_id() {
        return option_id;
    }

    public int getOriginal_id() {
        return original_id;
    }

    public int getRaw_id() {
        return raw_id;
    }

    public String getRemark() {
        return remark;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public String getStudent_id() {
        return student_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setOption_id(int option_id) {
        this.option_id = option_id;
    }

    public void setOriginal_id(int original_id) {
        this.original_id = original_id;
    }

    public void setRaw_id(int raw_id) {
        this.raw_id = raw_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }
}
