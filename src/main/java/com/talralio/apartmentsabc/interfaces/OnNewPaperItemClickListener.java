/*
 * Reports a click on an HpPaperIndexBean.New_paperBean item with its position.
 */
package com.talralio.apartmentsabc.interfaces;

import com.talralio.common.bean.hp.HpPaperIndexBean;

public interface OnNewPaperItemClickListener {
    void onNewPaperItemClick(HpPaperIndexBean.New_paperBean itemBeanList, int position);
}
