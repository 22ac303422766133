/*
 * Holds an int box status with a description string. Nothing sets defaults, so unset values read 0
 * and null.
 */
package com.talralio.common.bean.box;

public class OnGetBoxStatusEntity {

    private int box_status;
    private String status_desc;

    public int getBox_status() {
        return box_status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setBox_status(int box_status) {
        this.box_status = box_status;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
