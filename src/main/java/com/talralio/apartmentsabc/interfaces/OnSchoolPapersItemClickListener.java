/*
 * Reports a click on a SchoolsPapersBean item and its list position.
 */
package com.talralio.apartmentsabc.interfaces;

import com.talralio.common.bean.hp.SchoolsPapersBean;

public interface OnSchoolPapersItemClickListener {
    void onSchoolPapersItemClick(SchoolsPapersBean itemBean, int position);
}
