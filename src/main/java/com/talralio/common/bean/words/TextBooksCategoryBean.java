/*
 * Describes a two-level grade tree: a top entry with an id, a grade name and a list of children.
 * Each child has only an id and a grade name. All types are Serializable, mutable and free of
 * logic.
 */
package com.talralio.common.bean.words;

import java.io.Serializable;
import java.util.List;

public class TextBooksCategoryBean implements Serializable {

    /**
     * Null until set. ChildrenBean has no children field of its own, so nesting stops at this
     * level.
     */
    private List<ChildrenBean> children;
    private String grade_name;
    private int id;

    public static class ChildrenBean implements Serializable {
        private String grade_name;
        private int id;

        public String getGrade_name() {
            return grade_name;
        }

        public int getId() {
            return id;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public int getId() {
        return id;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setId(int id) {
        this.id = id;
    }
}
