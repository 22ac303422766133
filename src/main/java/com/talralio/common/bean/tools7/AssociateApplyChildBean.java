/*
 * Maps one child entry, as held in AssociateApplyListBean's child list, from JSON via fastjson;
 * each @JSONField names the snake_case key that fills its camelCase field. All numbers are boxed
 * Integer, so a key missing from the JSON leaves the field null rather than 0, and the getters
 * return that null unchanged. Callers must check for null before unboxing. Being Serializable, the
 * object can pass through Java serialization intact.
 */
package com.talralio.common.bean.tools7;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AssociateApplyChildBean implements Serializable {

    /**
     * The name attribute decides which JSON key fills this field during parsing and which key it
     * is written under, so renaming the Java field alone keeps the mapping.
     */
    @JSONField(name = "child_id")
    private Integer childId;
    @JSONField(name = "create_time")
    private Integer createTime;
    @JSONField(name = "disk_count")
    private Integer diskCount;
    @JSONField(name = "family_child_id")
    private Integer familyChildId;
    @JSONField(name = "id")
    private Integer id;
    @JSONField(name = "mistake_count")
    private Integer mistakeCount;
    @JSONField(name = "phone")
    private String phone;
    /**
     * Kept as a String, unlike the Integer counts around it, so its value passes through as text
     * with no numeric parsing.
     */
    @JSONField(name = "pp_num")
    private String ppNum;
    /**
     * Date held as text; no format is checked when it is set or read.
     */
    @JSONField(name = "record_date")
    private String recordDate;
    @JSONField(name = "status")
    private Integer status;
    @JSONField(name = "user_avatar")
    private String userAvatar;
    @JSONField(name = "user_id")
    private Integer userId;
    @JSONField(name = "user_name")
    private String userName;

    public Integer getChildId() {
        return childId;
    }

    public Integer getCreateTime() {
        return createTime;
    }

    public Integer getDiskCount() {
        return diskCount;
    }

    public Integer getFamilyChildId() {
        return familyChildId;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMistakeCount() {
        return mistakeCount;
    }

    public String getPhone() {
        return phone;
    }

    public String getPpNum() {
        return ppNum;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setChildId(Integer childId) {
        this.childId = childId;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public void setDiskCount(Integer diskCount) {
        this.diskCount = diskCount;
    }

    public void setFamilyChildId(Integer familyChildId) {
        this.familyChildId = familyChildId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMistakeCount(Integer mistakeCount) {
        this.mistakeCount = mistakeCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPpNum(String ppNum) {
        this.ppNum = ppNum;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
