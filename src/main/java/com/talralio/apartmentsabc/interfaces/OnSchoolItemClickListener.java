/*
 * Callbacks for a school entry: a click on the school, a click on one of its papers, and a follow
 * click.
 */
package com.talralio.apartmentsabc.interfaces;

import com.talralio.common.bean.hp.HpPaperIndexBean;

public interface OnSchoolItemClickListener {
    void onSchoolItemClick(HpPaperIndexBean.SchoolBean schoolBean, int position);

    void onSchoolItemChildClick(HpPaperIndexBean.SchoolBean.PaperBean paperBean);
    void onSchoolFollowItemClick(HpPaperIndexBean.SchoolBean schoolBean ,int position);
}
