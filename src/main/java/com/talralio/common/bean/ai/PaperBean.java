/*
 * Holds a paper's id, name, title and questions grouped as a list of lists of QuestionBean, with
 * plain accessors and no logic.
 */
package com.talralio.common.bean.ai;

import java.util.List;

public class PaperBean {

    private int paper_id;

    private List<List<QuestionBean>> papers;
    /**
     * title and paper_name are public as well as having accessors, so code can change them
     * directly without going through the setters.
     */
    public String title;
    public String paper_name;

    public int getPaper_id() {
        return paper_id;
    }

    public String getPaper_name() {
        return paper_name;
    }

    /**
     * Returns the outer list as stored; each inner list is itself a group of QuestionBean, and
     * both levels may be null.
     */
    public List<List<QuestionBean>> getPapers() {
        return papers;
    }

    public String getTitle() {
        return title;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public void setPapers(List<List<QuestionBean>> papers) {
        this.papers = papers;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
