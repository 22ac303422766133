/*
 * Callback for a chosen category; both left-menu views implement it and pass it on to their own
 * listener.
 */
package com.talralio.apartmentsabc.views.wrongtopic.listener;

import com.talralio.apartmentsabc.model.CategoryBean;

public interface OnCateClickListener {
    void onCateClick(CategoryBean.CategoryInfo info);
}
