/*
 * Holds a single int lang_type, which is 0 until set; toString renders it as
 * RequestEmptyBodyEntity{lang_type=2} for a value of 2.
 */
package com.talralio.common.bean;

public class RequestEmptyBodyEntity {

    private int lang_type;

    public int getLang_type() {
        return lang_type;
    }

    public void setLang_type(int lang_type) {
        this.lang_type = lang_type;
    }

    @Override
    public String toString() {
        return "RequestEmptyBodyEntity{" +
                "lang_type=" + lang_type +
                '}';
    }
}
