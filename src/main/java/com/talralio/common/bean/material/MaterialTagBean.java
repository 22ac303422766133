/*
 * Wraps a list of MaterialTag entries in an MData subclass; getData returns the stored list
 * itself, null until set.
 */
package com.talralio.common.bean.material;

import com.talralio.common.bean.MData;

import java.util.List;

public class MaterialTagBean extends MData {

    private List<MaterialTag> data;

    public List<MaterialTag> getData() {
        return data;
    }

    public void setData(List<MaterialTag> data) {
        this.data = data;
    }
}
