/*
 * Holds a title, an id and an errorTime count together with a mutable selection flag, all in
 * package-private fields with plain accessors.
 */
package com.talralio.common.bean.ai;

public class WrongKnowledgeBean {
    String title;
    int id;
    int errorTime;
    boolean isSelect;

    public int getErrorTime() {
        return errorTime;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Named in the JavaBeans form for boolean properties. The flag stays false until setSelect is
     * called.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setErrorTime(int errorTime) {
        this.errorTime = errorTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
