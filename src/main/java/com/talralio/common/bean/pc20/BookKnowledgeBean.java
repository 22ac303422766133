/*
 * Holds one node of a two-level list: an id, name, parent_id and a MistakeStatsBean, plus the
 * ChildBean entries beneath it. It implements MultiItemEntity so a multi-type list adapter can ask
 * for its item type. It also carries two UI flags, expand state and an empty marker, which change
 * only through their setters.
 */
package com.talralio.common.bean.pc20;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class BookKnowledgeBean implements MultiItemEntity, Serializable {
    private List<ChildBean> child;
    private MistakeStatsBean mistake_stats;
    /**
     * Expand state is read through isExpand() and written through setExpand(), so the accessor
     * names differ from the field name.
     */
    private boolean isExpand;
    private int id;
    private String name;
    private int parent_id;
    /**
     * Starts false and changes only when setEmpty is called.
     */
    private boolean empty = false;

    public List<ChildBean> getChild() {
        return child;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        // Every instance reports type 0, so an adapter that picks layouts by this value treats
        // each node the same.
        return 0;
    }

    public MistakeStatsBean getMistake_stats() {
        return mistake_stats;
    }

    public String getName() {
        return name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public boolean isEmpty() {
        return empty;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMistake_stats(MistakeStatsBean mistake_stats) {
        this.mistake_stats = mistake_stats;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

}
