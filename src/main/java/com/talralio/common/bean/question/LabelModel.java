/*
 * Serializable label group with an id, a title, an isSubject flag and a list of LabelItem entries.
 * The title-only constructor leaves id at 0 and items null.
 */
package com.talralio.common.bean.question;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 标签数据
 */

public class LabelModel implements Serializable {
    private int id;
    private String title;
    /**
     * This defaults to false. Because the accessors are named isSubject and setSubject, bean-style
     * tools see the property as subject.
     */
    private boolean isSubject = false;
    private List<LabelItem> items;

    public LabelModel(){

    }

    public LabelModel(String title){
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public List<LabelItem> getItems() {
        // When items is null, this returns a new empty list but does not store it, so anything
        // added to that list is lost. Use setItems to attach entries.
        if (items == null) return new ArrayList<>();
        return items;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSubject() {
        return isSubject;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItems(List<LabelItem> items) {
        this.items = items;
    }

    public void setSubject(boolean subject) {
        isSubject = subject;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
