/*
 * A subject entry whose title and id are read-only and whose selected flag callers toggle;
 * SubjectDesBean is an empty nested type.
 */
package com.talralio.common.bean.ai;

public class SubjectBean {

    private String title;
    private boolean selected;
    private String id;

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public static class SubjectDesBean {
    }
}
