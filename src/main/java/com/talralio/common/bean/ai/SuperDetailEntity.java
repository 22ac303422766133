/*
 * Carries the values used to ask for one record's detail: a student id kept as a String, a mistake
 * id, a device id and an electron value. Unlike the other classes in this package, it does not
 * implement Serializable.
 */
package com.talralio.common.bean.ai;

public class SuperDetailEntity {

    private String student_id;
    private int mistake_id;
    private int device_id;

    public int getElectron() {
        return electron;
    }

    public void setElectron(int electron) {
        this.electron = electron;
    }

    private int electron;

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public int getMistake_id() {
        return mistake_id;
    }

    public void setMistake_id(int mistake_id) {
        this.mistake_id = mistake_id;
    }

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }
}
