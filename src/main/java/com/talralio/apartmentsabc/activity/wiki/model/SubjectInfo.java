/*
 * Serializable record of a subject with an int id, a name and subject_en. The no-argument
 * constructor leaves these as 0, null and null, so the setters can fill them in afterwards.
 */
package com.talralio.apartmentsabc.activity.wiki.model;

import java.io.Serializable;

public class SubjectInfo implements Serializable {

    private int id;
    private String name;
    private String subject_en;

    public SubjectInfo() {

    }

    /**
     * Arguments are stored as given, with no checks on range or null.
     */
    public SubjectInfo(int id, String name, String subject_en) {
        this.id = id;
        this.name = name;
        this.subject_en = subject_en;
    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubject_en() {
        return subject_en;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubject_en(String subject_en) {
        this.subject_en = subject_en;
    }
}
