/*
 * List item wrapping a list of CultivationBean entries. getItemType returns 3, setting it apart
 * from the 1 and 4 of the other list items.
 */
package com.talralio.common.bean.hp;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 素质培养
 */
public class CultivationItemBean extends HpAiCommonBean {
    private List<CultivationBean> su_zhi_pei_yang;

    public CultivationItemBean() {
    }

    @Override // com.chad.library.adapter.base.entity.MultiItemEntity
    public int getItemType() {
        return 3;
    }

    public List<CultivationBean> getSu_zhi_pei_yang() {
        // When the field is null, a new empty ArrayList is returned on each call, and changes to
        // it are lost.
        return this.su_zhi_pei_yang == null ? new ArrayList<>() : this.su_zhi_pei_yang;
    }

    public void setSu_zhi_pei_yang(List<CultivationBean> su_zhi_pei_yang) {
        this.su_zhi_pei_yang = su_zhi_pei_yang;
    }

    public String toString() {
        return "CultivationItemBean{su_zhi_pei_yang=" + this.su_zhi_pei_yang + '}';
    }
}
