/*
 * Callback extending IListener with two abstract paths: a list of SchoolSearchBean results, or an
 * argument-less error signal.
 */
package com.talralio.common.listener.relationship;

import com.talralio.common.bean.relationship.SchoolSearchBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetSchoolSearchListener extends IListener {
    void onGetSchoolSearch(List<SchoolSearchBean> data);

    void onGetSchoolError();
}
