/*
 * Holds a single question_context string, read through its getter.
 */
package com.talralio.common.bean.system;

public class MouthCountItemEntity {

    private String question_context;

    public String getQuestion_context() {
        return question_context;
    }
}
