/*
 * Serializable category record with a name, an icon_uri, an id, a parent_id, a user_id and the
 * ints create_time, display_sort and totals. Its three constructors set nothing, only the id, or
 * the id together with cate_name.
 */
package com.talralio.common.bean.question;

import java.io.Serializable;

public class QuestionSort implements Serializable {
    private String cate_name ;
    private int create_time ;
    private int display_sort ;
    private int totals;
    private String icon_uri ;
    private int id;
    private int parent_id ;
    private String user_id ;

    public QuestionSort(){

    }

    /**
     * Leaves every other field at its default: 0 for the ints and null for icon_uri and user_id.
     */
    public QuestionSort(int id,String cate_name){
        this.id = id;
        this.cate_name = cate_name;
    }

    public QuestionSort(int id) {
        this.id = id;
    }



    public String getCate_name() {
        // Replaces a null name with an empty string and stores it, so the getter never returns
        // null. If the name is later set back to null, the next read replaces it again.
        if (cate_name == null) cate_name = "";
        return cate_name;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getDisplay_sort() {
        return display_sort;
    }

    public String getIcon_uri() {
        return icon_uri;
    }

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getTotals() {
        return totals;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDisplay_sort(int display_sort) {
        this.display_sort = display_sort;
    }

    public void setIcon_uri(String icon_uri) {
        this.icon_uri = icon_uri;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
