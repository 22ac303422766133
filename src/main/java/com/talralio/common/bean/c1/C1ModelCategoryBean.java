/*
 * Serializable category tag with int id, int category and int sort values and a tag_name string.
 * The three-argument constructor sets id, category and tag_name but leaves sort at 0, and the
 * no-argument constructor leaves every int at 0 and tag_name null for the setters to fill later.
 */
package com.talralio.common.bean.c1;

import java.io.Serializable;

public class C1ModelCategoryBean implements Serializable {
    /**
     * id has package access while the other fields are private, so same-package code can change it
     * without setId.
     */
    int id;
    private int category;
    private int sort;
    private String tag_name;

    public C1ModelCategoryBean(int id,int category,String tag_name){
        this.id=id;
        this.category=category;
        this.tag_name=tag_name;
    }
    public C1ModelCategoryBean(){

    }

    public int getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }



}
