/*
 * A filter option with a string id and a name, both readable and writable; the id is a string, not
 * an int.
 */
package com.talralio.common.bean.zxxk;

public class OnGetPaperListFilterEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
