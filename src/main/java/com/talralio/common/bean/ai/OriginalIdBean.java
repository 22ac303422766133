/*
 * Carries a single int original_id, which reads 0 until set.
 */
package com.talralio.common.bean.ai;

public class OriginalIdBean {

    int original_id;

    public int getOriginal_id() {
        return original_id;
    }

    public void setOriginal_id(int original_id) {
        this.original_id = original_id;
    }
}
