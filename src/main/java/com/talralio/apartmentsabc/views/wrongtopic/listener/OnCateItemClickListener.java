/*
 * Callbacks for one category item: a plain click, and add, edit and delete requests, each carrying
 * that item's category data.
 */
package com.talralio.apartmentsabc.views.wrongtopic.listener;

import com.talralio.apartmentsabc.model.CategoryBean;

public interface OnCateItemClickListener {
    void onCateItemClick(CategoryBean.CategoryInfo info);
    void onCateAdd(CategoryBean.CategoryInfo info);
    void onCateEdit(CategoryBean.CategoryInfo info);
    void onCateDelete(CategoryBean.CategoryInfo info);
}
