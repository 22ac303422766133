/*
 * Reports a click on an HpPaperIndexBean.School_recommendBean item with its position.
 */
package com.talralio.apartmentsabc.interfaces;

import com.talralio.common.bean.hp.HpPaperIndexBean;

public interface OnTop100SchoolsItemClickListener {
    void onTop100SchoolsItemClick(HpPaperIndexBean.School_recommendBean itemBean, int position);

}
