/*
 * Carries a list of SynTrainBean courses as an item of type 2 on top of HpAiCommonBean.
 * getTong_bu_lian_xi returns a new, unstored empty list when none was set, so changes to that list
 * are lost.
 */
package com.talralio.common.bean.hp;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步练习
 */
public class SynTrainItemBean extends HpAiCommonBean {
    private List<SynTrainBean> tong_bu_lian_xi;

    @Override
    public int getItemType() {
        return 2;
    }

    public List<SynTrainBean> getTong_bu_lian_xi() {
        return tong_bu_lian_xi == null ? new ArrayList<>() : tong_bu_lian_xi;
    }

    public void setTong_bu_lian_xi(List<SynTrainBean> tong_bu_lian_xi) {
        this.tong_bu_lian_xi = tong_bu_lian_xi;
    }

    @Override
    public String toString() {
        return "SynTrainItemBean{" +
                "tong_bu_lian_xi=" + tong_bu_lian_xi +
                '}';
    }
}
