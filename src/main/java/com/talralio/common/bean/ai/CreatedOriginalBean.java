/*
 * Holds a pair of ids, original_id and raw_id, each an int that reads as 0 until its setter is
 * called.
 */
package com.talralio.common.bean.ai;

public class CreatedOriginalBean {
    int original_id;
    int raw_id;

    public int getOriginal_id() {
        return original_id;
    }

    public int getRaw_id() {
        return raw_id;
    }

    public void setOriginal_id(int original_id) {
        this.original_id = original_id;
    }

    public void setRaw_id(int raw_id) {
        this.raw_id = raw_id;
    }
}
