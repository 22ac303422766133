/*
 * A stage with a name and an int id; Serializable, so it can be written out whole.
 */
package com.talralio.common.bean.zxxk;

public class OnGetStageEntity implements java.io.Serializable {

    private String name;
    private int id;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
