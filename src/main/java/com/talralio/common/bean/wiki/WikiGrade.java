/*
 * A Serializable holder of a title and a list of WikiGradeChildren, each of which carries its own
 * seq, id and title.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;
import java.util.List;

public class WikiGrade implements Serializable {

    private String title;
    private List<WikiGradeChildren> children;

    public List<WikiGradeChildren> getChildren() {
        return children;
    }

    public String getTitle() {
        return title;
    }

    public void setChildren(List<WikiGradeChildren> children) {
        this.children = children;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A static nested class, so entries can be created without a WikiGrade instance. seq is stored
     * as given, and nothing here sorts children by it.
     */
    public static class WikiGradeChildren {

        private int seq;
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public int getSeq() {
            return seq;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
