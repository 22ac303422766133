/*
 * A Serializable holder of four int counters, each starting at 0. Their field names match four of
 * the string values in WikiCountType, while xuekewang has no counter here.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;

public class WikiCount implements Serializable {

    private int choose;
    private int similar;
    private int search;
    private int analysis;

    public int getAnalysis() {
        return analysis;
    }

    public int getChoose() {
        return choose;
    }

    public int getSearch() {
        return search;
    }

    public int getSimilar() {
        return similar;
    }

    public void setAnalysis(int analysis) {
        this.analysis = analysis;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public void setSearch(int search) {
        this.search = search;
    }

    public void setSimilar(int similar) {
        this.similar = similar;
    }
}
