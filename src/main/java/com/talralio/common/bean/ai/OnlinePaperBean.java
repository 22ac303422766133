/*
 * Holds a paper's id, name, title, a coin balance and a list of QuestionBean items, with no
 * normalising: every getter returns the raw field, so strings and the list may be null.
 */
package com.talralio.common.bean.ai;

import java.util.List;

public class OnlinePaperBean {

    private int paper_id;
    public String paper_name;
    private List<QuestionBean> papers;
    int surplus_coin;
    public String title;


    /**
     * paperId and surplusCoin are separate fields from paper_id and surplus_coin; setting one
     * spelling never updates the other, so read through the same getter pair that was used to
     * write.
     */
    int paperId;
    int surplusCoin;

    public int getPaperId() {
        return paperId;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public List<QuestionBean> getPapers() {
        return papers;
    }

    public int getSurplusCoin() {
        return surplusCoin;
    }

    public int getSurplus_coin() {
        return surplus_coin;
    }

    public String getTitle() {
        return title;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public void setPapers(List<QuestionBean> papers) {
        this.papers = papers;
    }

    public void setSurplusCoin(int surplusCoin) {
        this.surplusCoin = surplusCoin;
    }

    public void setSurplus_coin(int surplus_coin) {
        this.surplus_coin = surplus_coin;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
