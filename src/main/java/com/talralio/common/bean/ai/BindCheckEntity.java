/*
 * Holds the result of a bind check: an is_bind_mobile int flag and a student_id whose getter never
 * returns null or an empty string.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

public class BindCheckEntity {

    private int is_bind_mobile;
    private String student_id;

    public int getIs_bind_mobile() {
        return is_bind_mobile;
    }

    /**
     * A null or empty student_id reads as "0", so a response without that key yields "0"; toString
     * still shows the raw null.
     */
    public String getStudent_id() {
        if (!TextUtils.isEmpty(student_id)) {
            return student_id;
        }
        return "0";
    }

    public void setIs_bind_mobile(int is_bind_mobile) {
        this.is_bind_mobile = is_bind_mobile;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    @Override
    public String toString() {
        return "BindCheckEntity{" +
                "is_bind_mobile=" + is_bind_mobile +
                ", student_id='" + student_id + '\'' +
                '}';
    }
}
