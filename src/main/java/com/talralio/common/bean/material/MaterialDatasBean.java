/*
 * Wraps a list of MaterialInfo records in an MData subclass, exposing it through a plain getter
 * and setter.
 */
package com.talralio.common.bean.material;

import com.talralio.common.bean.MData;

import java.util.List;

public class MaterialDatasBean extends MData {
    private List<MaterialInfo> data;

    public List<MaterialInfo> getData() {
        return data;
    }

    public void setData(List<MaterialInfo> data) {
        this.data = data;
    }
}
