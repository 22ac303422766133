/*
 * Serializable holder that pairs a String id with a collected flag; the two start as null and
 * false until the setters run.
 */
package com.talralio.apartmentsabc.activity.wiki.model;

import java.io.Serializable;

public class CollectInfo implements Serializable {

    private String id;
    private boolean isCollect;


    public String getId() {
        return id;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;

    }

    public void setId(String id) {
        this.id = id;
    }
}
