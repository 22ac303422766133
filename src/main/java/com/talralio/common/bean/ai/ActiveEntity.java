/*
 * Request body that pairs a student id with a vip_code for activation. Both values are Strings
 * stored exactly as given, and toString quotes both of them.
 */
package com.talralio.common.bean.ai;

public class ActiveEntity {
    private String student_id;
    private String vip_code;


    public String getStudent_id() {
        return student_id;
    }

    public String getVip_code() {
        return vip_code;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setVip_code(String vip_code) {
        this.vip_code = vip_code;
    }

    @Override
    public String toString() {
        return "ActiveEntity{" +
                "student_id='" + student_id + '\'' +
                ", vip_code='" + vip_code + '\'' +
                '}';
    }
}
