/*
 * Callback for taps on a HomeFuncInfo item: one method reports a plain click, the other an edit
 * click with an edit flag.
 */
package com.talralio.apartmentsabc.activity.home.listener;

import com.talralio.apartmentsabc.model.HomeFuncInfo;

public interface OnItemEditClickListener {
    void onItemClick(HomeFuncInfo homeFuncInfo);

    void onItemEditClick(boolean isEdit, HomeFuncInfo homeFuncInfo);
}
