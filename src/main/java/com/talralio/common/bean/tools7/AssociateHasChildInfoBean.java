/*
 * Maps the child_info object of AssociateApplyListBean from JSON, with each @JSONField naming the
 * snake_case key for its field. Numeric fields are boxed Integer and stay null when their key is
 * missing. phone is typed Object, so it keeps whatever JSON value type arrives. Getters and
 * setters pass values through unchanged.
 */
package com.talralio.common.bean.tools7;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AssociateHasChildInfoBean implements Serializable {

    @JSONField(name = "child_avatar")
    private String childAvatar;
    @JSONField(name = "child_id")
    private Integer childId;
    @JSONField(name = "child_name")
    private String childName;
    @JSONField(name = "disk_count")
    private Integer diskCount;
    @JSONField(name = "gender")
    private Integer gender;
    @JSONField(name = "grade_id")
    private Integer gradeId;
    @JSONField(name = "mistake_count")
    private Integer mistakeCount;
    /**
     * Typed Object rather than String, so a JSON string, number or null is stored as parsed, and
     * callers must check the runtime type before use. AssociateApplyChildBean keeps its phone as a
     * String.
     */
    @JSONField(name = "phone")
    private Object phone;
    @JSONField(name = "role_id")
    private Integer roleId;

    public String getChildAvatar() {
        return childAvatar;
    }

    public Integer getChildId() {
        return childId;
    }

    public String getChildName() {
        return childName;
    }

    public Integer getDiskCount() {
        return diskCount;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getGradeId() {
        return gradeId;
    }

    public Integer getMistakeCount() {
        return mistakeCount;
    }

    /**
     * Returns the value without conversion; String.valueOf on it yields the text "null" when phone
     * is null.
     */
    public Object getPhone() {
        return phone;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setChildAvatar(String childAvatar) {
        this.childAvatar = childAvatar;
    }

    public void setChildId(Integer childId) {
        this.childId = childId;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setDiskCount(Integer diskCount) {
        this.diskCount = diskCount;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setGradeId(Integer gradeId) {
        this.gradeId = gradeId;
    }

    public void setMistakeCount(Integer mistakeCount) {
        this.mistakeCount = mistakeCount;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }
}
