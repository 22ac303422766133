/*
 * Holds one selectable entry with student and curator details plus a select flag. Every String
 * getter maps null or empty to "" through TextUtils.isEmpty, so callers can use the text directly,
 * and the int getters return 0 when a value was never set.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

public class ChooseBean {

    private String agency_name;
    private String curator_name;
    private int sex;
    /**
     * An int here, kept in its own field apart from id; each has its own setter and neither is
     * derived from the other.
     */
    private int student_id;
    private String head_img;
    /**
     * A plain flag, false until setSelect changes it.
     */
    private boolean select;
    private String curator_head_img;
    private String name;
    private int id;
    private String campus_name;
    private String curator_relate;

    public String getAgency_name() {
        // A null agency_name and an empty one both give "", while "  " is returned as is because
        // isEmpty only checks length.
        return TextUtils.isEmpty(agency_name) ? "" : agency_name;
    }

    public String getCampus_name() {
        return TextUtils.isEmpty(campus_name)?"":campus_name;
    }

    public String getCurator_head_img() {
        return TextUtils.isEmpty(curator_head_img)?"":curator_head_img;
    }

    public String getCurator_name() {
        return TextUtils.isEmpty(curator_name)?"":curator_name;
    }

    public String getCurator_relate() {
        return TextUtils.isEmpty(curator_relate)?"":curator_relate;
    }

    public String getHead_img() {
        return TextUtils.isEmpty(head_img)?"":head_img;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return TextUtils.isEmpty(name)?"":name;
    }

    public int getSex() {
        return sex;
    }

    public int getStudent_id() {
        return student_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

    public void setCampus_name(String campus_name) {
        this.campus_name = campus_name;
    }

    public void setCurator_head_img(String curator_head_img) {
        this.curator_head_img = curator_head_img;
    }

    public void setCurator_name(String curator_name) {
        this.curator_name = curator_name;
    }

    public void setCurator_relate(String curator_relate) {
        this.curator_relate = curator_relate;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }
}
