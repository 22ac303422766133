/*
 * Reports a click on an HpPaperIndexBean.Zt_recommendBean item; no position is passed.
 */
package com.talralio.apartmentsabc.interfaces;

import com.talralio.common.bean.hp.HpPaperIndexBean;

public interface OnSelectedTopicsItemClickListener {
    void onSelectedTopicsItemClick(HpPaperIndexBean.Zt_recommendBean itemBeanList);
}
