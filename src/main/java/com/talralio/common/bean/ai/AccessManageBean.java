/*
 * Holds one row of an authorization-management list: who was authorized (id, agency flag, name,
 * relation, title), the current allow_action state and the label for the action button. All
 * accessors read and write fields directly with no null handling, so unset strings come back null.
 */
package com.talralio.common.bean.ai;

public class AccessManageBean {

    private int id;//授权对象ID
    private int is_agency;// 是否是机构:0,否;1,是

    private String name;//	授权对象名称:机构,学生姓名
    private String relate;//与学生关系
    private int allow_action;//1 同意 2 拒绝（拒绝即已取消）
    private String btn_name;// 操作类型:同意，取消
    private String title; //头衔


    /**
     * Returns the stored int unchanged. Values other than the two listed beside the field are not
     * rejected here.
     */
    public int getAllow_action() {
        return allow_action;
    }

    public String getBtn_name() {
        return btn_name;
    }

    public int getId() {
        return id;
    }

    public int getIs_agency() {
        return is_agency;
    }

    public String getName() {
        return name;
    }

    public String getRelate() {
        return relate;
    }

    public String getTitle() {
        return title;
    }


    public void setAllow_action(int allow_action) {
        this.allow_action = allow_action;
    }

    public void setBtn_name(String btn_name) {
        this.btn_name = btn_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_agency(int is_agency) {
        this.is_agency = is_agency;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelate(String relate) {
        this.relate = relate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
