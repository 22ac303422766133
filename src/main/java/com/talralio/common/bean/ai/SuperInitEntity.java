/*
 * Carries student, subject, device and electron values for an initial request. electron and
 * device_id are package-private rather than private, so code in this package can reach them
 * without the accessors. Every value defaults to null or 0 until set.
 */
package com.talralio.common.bean.ai;

import java.io.Serializable;

public class SuperInitEntity implements Serializable{

    private String student_id;

    public int getElectron() {
        return electron;
    }

    public void setElectron(int electron) {
        this.electron = electron;
    }

    int electron;
    private int subject_id;
    int device_id;

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }
}
