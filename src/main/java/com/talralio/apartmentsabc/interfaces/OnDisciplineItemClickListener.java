/*
 * Reports a click on an HpPaperIndexBean.Sync_trainBean entry with its list position.
 */
package com.talralio.apartmentsabc.interfaces;

import com.talralio.common.bean.hp.HpPaperIndexBean;

public interface OnDisciplineItemClickListener {
    void onDisciplineItemClick(HpPaperIndexBean.Sync_trainBean itemBean, int position);
}
