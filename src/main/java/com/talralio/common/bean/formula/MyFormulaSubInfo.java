/*
 * Read-only subject entry: a subject name String and an int subject_id.
 */
package com.talralio.common.bean.formula;

public class MyFormulaSubInfo {

    private String subject_name;
    private int subject_id;

    public String getSubject_name() {
        return subject_name;
    }

    public int getSubject_id() {
        return subject_id;
    }
}
