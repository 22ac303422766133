/*
 * A titled group with an id, a display sort key and a creation time. It holds a list of
 * GetPrinteListItemsEntity items.
 */
package com.talralio.common.bean.box;

import java.util.ArrayList;
import java.util.List;

public class GetPrinteListEntity {
    private int create_time;
    private int display_sort;
    private int id;
    private List<GetPrinteListItemsEntity> items;
    private String title;

    public int getCreate_time() {
        return create_time;
    }

    public int getDisplay_sort() {
        return display_sort;
    }

    public int getId() {
        return id;
    }

    /**
     * A null list yields a new empty ArrayList on every call, and that list is not stored, so
     * items added to it are lost. Use setItems to keep a list.
     */
    public List<GetPrinteListItemsEntity> getItems() {
        return items == null ? new ArrayList<GetPrinteListItemsEntity>() : items;

    }

    /**
     * title has no default and may be null.
     */
    public String getTitle() {
        return title;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDisplay_sort(int display_sort) {
        this.display_sort = display_sort;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItems(List<GetPrinteListItemsEntity> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
