/*
 * Wraps one MaterialDetail in data, which is null when nothing filled it.
 */
package com.talralio.common.bean.material;

public class MaterialDetails {

    private MaterialDetail data;

    public MaterialDetail getData() {
        return data;
    }
}
