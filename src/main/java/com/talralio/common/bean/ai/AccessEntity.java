/*
 * Request body for granting or refusing one authorization: the student, the id of the authorized
 * object, whether that object is an agency, and the decision tag. The accessors pass values
 * through unchanged.
 */
package com.talralio.common.bean.ai;

//接口授权 请求入参
public class AccessEntity {
    private String student_id;  //	学生ID
    private int id;    //	授权对象ID:childid
    private int is_agency;    //	是否是机构:0,机构;1,学生
    private int tag;  //0： 同意授权；1：拒绝授权


    public int getId() {
        return id;
    }

    public int getIs_agency() {
        return is_agency;
    }

    public String getStudent_id() {
        return student_id;
    }

    public int getTag() {
        return tag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_agency(int is_agency) {
        this.is_agency = is_agency;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Prints all four fields in declaration order and quotes student_id, the only String field.
     */
    @Override
    public String toString() {
        return "AccessEntity{" +
                "student_id='" + student_id + '\'' +
                ", id=" + id +
                ", is_agency=" + is_agency +
                ", tag=" + tag +
                '}';
    }
}
