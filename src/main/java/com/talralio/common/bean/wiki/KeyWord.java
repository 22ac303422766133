/*
 * Holds one keyword string, read through its getter.
 */
package com.talralio.common.bean.wiki;

public class KeyWord {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
