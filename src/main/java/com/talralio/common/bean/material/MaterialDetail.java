/*
 * Pairs a list of Material entries with one MaterialDetailTag in a Serializable holder; both
 * fields start null and are read and written only through plain accessors.
 */
package com.talralio.common.bean.material;

import java.io.Serializable;
import java.util.List;

public class MaterialDetail implements Serializable{
    private List<Material> material;
    private MaterialDetailTag tag;

    public List<Material> getMaterial() {
        return material;
    }

    public MaterialDetailTag getTag() {
        return tag;
    }

    public void setMaterial(List<Material> material) {
        this.material = material;
    }

    public void setTag(MaterialDetailTag tag) {
        this.tag = tag;
    }
}
