/*
 * Serializable holder of three string lists, author, cate and dynasty, whose getters replace a
 * null list with a new empty ArrayList on each call.
 */
package com.talralio.common.bean.web;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 古诗列表筛选
 */

public class GushiListSortData implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private List<String> author;
    private List<String> cate;
    private List<String> dynasty;

    public List<String> getAuthor() {
        return author == null ? new ArrayList<>() : author;
    }

    public List<String> getCate() {
        return cate == null ? new ArrayList<>() : cate;
    }

    public List<String> getDynasty() {
        return dynasty == null ? new ArrayList<>() : dynasty;
    }

    public void setAuthor(List<String> author) {
        this.author = author;
    }

    public void setCate(List<String> cate) {
        this.cate = cate;
    }

    public void setDynasty(List<String> dynasty) {
        this.dynasty = dynasty;
    }

    /**
     * Prints the raw fields, so an unset list shows as null here even though its getter returns an
     * empty list.
     */
    @Override
    public String toString() {
        return "GushiListSortData{" +
                "cate=" + cate +
                ", author=" + author +
                ", dynasty=" + dynasty +
                '}';
    }
}
