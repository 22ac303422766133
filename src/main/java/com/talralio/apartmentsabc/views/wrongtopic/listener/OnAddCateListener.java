/*
 * Callbacks that AddCateView fires on save, passing its level and the entered name.
 */
package com.talralio.apartmentsabc.views.wrongtopic.listener;

/**
 *
 * 新增编辑分类的回调
 */
public interface OnAddCateListener {
    void onAddCate(int parent,String name);
    void onEditCate(int parent,String name);
}
