/*
 * A read-only entry holding an int id and title, example and grade as Strings, so grade is text,
 * not a number.
 */
package com.talralio.common.bean.system;

public class AlgorithmInfo {

    private int id;
    private String title;
    private String example;
    private String grade;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getExample() {
        return example;
    }

    public String getGrade() {
        return grade;
    }
}
