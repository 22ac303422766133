/*
 * Read-only category with an int id and a title String.
 */
package com.talralio.common.bean.plp;

public class TemplateCategoryBean {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
