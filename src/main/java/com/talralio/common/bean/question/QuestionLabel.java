/*
 * Serializable label with id, parent_id, title, status, create_time, list_order and _level fields,
 * plus a list of LabelChild entries. Each LabelChild repeats those fields, adds an untyped
 * children list and a selection flag. LabelChild defines equality by id alone, so children can be
 * matched, deduplicated in sets or found with contains whatever their title or selection state.
 * Getters return fields as stored, and getChildren on either type can return null.
 */
package com.talralio.common.bean.question;

import java.io.Serializable;
import java.util.List;

/**
 * 标签数据
 *
 */

public class QuestionLabel implements Serializable {
    private int id;
    private int parent_id;
    private String title;
    private int status;
    private long create_time;
    private int list_order;
    private int _level;
    /**
     * children is not initialised, so getChildren returns null until setChildren is called. This
     * differs from the list getters in LabelModel, which never return null.
     */
    private List<LabelChild> children;

    public List<LabelChild> getChildren() {
        return children;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getList_order() {
        return list_order;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int get_level() {
        return _level;
    }

    public void setChildren(List<LabelChild> children) {
        this.children = children;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList_order(int list_order) {
        this.list_order = list_order;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_level(int _level) {
        this._level = _level;
    }

    public static class LabelChild implements Serializable {
        private int id;
        private int parent_id;
        private String title;
        private int status;
        private long create_time;
        private int list_order;
        private int _level;
        /**
         * List<?> accepts a list of any element type. Reading an element yields Object, so a
         * caller must cast it.
         */
        private List<?> children;
        /**
         * isSelect is package-private and defaults to false. It plays no part in equals or
         * hashCode.
         */
        boolean isSelect;

        public LabelChild(){}

        @Override
        public boolean equals(Object obj) {
            // Returns true for the same reference. It returns false for null or any
            // non-LabelChild, since instanceof is false for null. Otherwise it compares only ids,
            // so two children with id 7 titled A and B are equal.
            if (this == obj) return true;
            if (!(obj instanceof LabelChild)) return false;
            LabelChild t = (LabelChild)obj;
            return getId() == t.getId();
        }

        @Override
        public int hashCode() {
            // Returning the id keeps hashCode consistent with equals, because equal ids give equal
            // hashes. For example, a HashSet holding a child with id 7 reports contains as true
            // for any other child with id 7.
            return getId();
        }

        public List<?> getChildren() {
            return children;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public int getList_order() {
            return list_order;
        }

        public int getParent_id() {
            return parent_id;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int get_level() {
            return _level;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setChildren(List<?> children) {
            this.children = children;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setList_order(int list_order) {
            this.list_order = list_order;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void set_level(int _level) {
            this._level = _level;
        }
    }
}
