/*
 * Two overloads of the cultivation click callback, chosen by the bean type passed; both default to
 * doing nothing.
 */
package com.talralio.apartmentsabc.interfaces;

import com.talralio.common.bean.hp.CultivationBean;
import com.talralio.common.bean.hp.HpPaperEduFileGroupBean;

/**
 * 条目 item 的点击事件
 */
public interface OnCultivationItemClickListener {
    default void onCultivationItemClick(CultivationBean itemBean, int position){};
    default void onCultivationItemClick(HpPaperEduFileGroupBean itemBean, int position){};
}
