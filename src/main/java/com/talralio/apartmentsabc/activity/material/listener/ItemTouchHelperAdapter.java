/*
 * Callbacks an adapter implements so a drag helper can hand it data swaps, removals, the selection
 * highlight and the reset of that highlight.
 */
package com.talralio.apartmentsabc.activity.material.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchHelperAdapter {

   // 数据交换
   void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

   // 数据删除
   void onItemDissmiss(RecyclerView.ViewHolder source);

   // 选中效果
   void onItemSelect(RecyclerView.ViewHolder source);

   // 取消交互效果
   void onItemClear(RecyclerView.ViewHolder source);
}
