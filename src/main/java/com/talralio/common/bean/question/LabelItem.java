/*
 * A selectable label holding an id, a title, a parent_id, a subject flag and a select flag. Each
 * constructor sets id and title plus at most one more field, and the rest keep their defaults, so
 * parent_id is 0 and subject is false unless given.
 */
package com.talralio.common.bean.question;

public class LabelItem {

    private boolean select;
    private int id;
    private int parent_id;
    private String title;
    private boolean subject;

    public LabelItem() {
    }

    public LabelItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * A boolean third argument picks this overload; an int third argument picks the parent_id
     * overload below.
     */
    public LabelItem(int id, String title, boolean subject) {
        this.id = id;
        this.title = title;
        this.subject = subject;
    }

    public LabelItem(int id, String title, int parent_id) {
        this.id = id;
        this.title = title;
        this.parent_id = parent_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSubject() {
        return subject;
    }
}
