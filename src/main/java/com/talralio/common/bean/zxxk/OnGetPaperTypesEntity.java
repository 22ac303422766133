/*
 * A paper type with an int id, a name and a stage, each settable; only id and name can be read
 * back.
 */
package com.talralio.common.bean.zxxk;

public class OnGetPaperTypesEntity {

    private int id;
    private String name;
    private String stage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }
}
