/*
 * Holds a list of categories under data. Each CategoryInfo carries a name, an id, a label value
 * and a parent id, with a getter and a setter for each.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;
import java.util.List;

public class CategoryBean implements Serializable {
    public static class CategoryInfo {

            private String cate_name;

            public String getCate_name() {
                return cate_name;
            }

            public void setCate_name(String cate_name) {
                this.cate_name = cate_name;
            }

            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            private int label;

            public int getLabel() {
                return label;
            }

            public void setLabel(int label) {
                this.label = label;
            }

            private int parent_id;

            public int getParent_id() {
                return parent_id;
            }

            public void setParent_id(int parent_id) {
                this.parent_id = parent_id;
            }
    }

    /**
     * There is no setter here, so the list is only filled from outside this class, and getData may
     * return null.
     */
    private List<CategoryInfo> data;

    public List<CategoryInfo> getData() {
        return data;
    }
}
