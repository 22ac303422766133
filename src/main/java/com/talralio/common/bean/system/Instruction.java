/*
 * A title with its content text, each read through a getter.
 */
package com.talralio.common.bean.system;

public class Instruction {

    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
