/*
 * Holds one question and its content text, exposed only through getters.
 */
package com.talralio.common.bean.system;

public class FaqDatas {

    private String question;
    private String content;

    public String getQuestion() {
        return question;
    }

    public String getContent() {
        return content;
    }
}
