/*
 * Lists WifiItem names with alternating row backgrounds, and gives the last row its own background
 * depending on whether its index is even or odd.
 */
package com.talralio.apartmentsabc.adapter.box;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.WifiItem;

public class BoxPG3WifiListAdapter extends BaseQuickAdapter<WifiItem, BaseViewHolder> {
    public BoxPG3WifiListAdapter(List<WifiItem> data) {
        super(2131559557, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WifiItem data) {
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.setText(2131366266, data.getName());
        // 按奇偶行及是否最后一行切换背景
        if (position % 2 == 0) {
            if (position == getData().size() - 1) {
                helper.setBackgroundResource(2131364271, 2131233042);
            } else {
                helper.setBackgroundResource(2131364271, 2131233041);
            }
        } else {
            if (position == getData().size() - 1) {
                helper.setBackgroundResource(2131364271, 2131233047);
            } else {
                helper.setBackgroundResource(2131364271, 2131233043);
            }
        }
    }
}
