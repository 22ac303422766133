/*
 * Binds background materials to rows that show a rounded thumbnail, a title, three text fields
 * split by fixed " / " separators, and a selected state. The selected state sets both a background
 * drawable and a marker's visibility, and setItemSelect marks an entry selected by its id.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.EditorBGBean;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BgMaterialRecAdapter extends BaseQuickAdapter<EditorBGBean, BaseViewHolder> {
    public BgMaterialRecAdapter(@Nullable List<EditorBGBean> data) {
        super(2131559701, data);
    }

    @Override
    public void convert(BaseViewHolder holder, EditorBGBean item) {
        ImageView imageThumb = holder.getView(2131363740);
        // The corner radius comes from the _12dp dimension, converted to pixels and truncated to
        // int.
        ImageUtil.loadRoundedImage(getContext(), item.getImage_uri(), imageThumb,
                (int) getContext().getResources().getDimension(R.dimen._12dp));
        holder.setText(2131368543, item.getTitle());
        holder.setText(2131368258, item.getOcr());
        holder.setText(2131368253, item.getNorm());
        holder.setText(2131367992, item.getCode());
        holder.setText(2131367913, " / ");
        holder.setText(2131367945, " / ");
        holder.setBackgroundResource(2131364622, item.isSelect() ?
                2131231417 : 2131231416);
        holder.setVisible(2131363651, item.isSelect());
    }

    /**
     * Sets the select flag on the first entry whose id matches, then rebinds every row; when no id
     * matches, nothing changes and nothing is refreshed.
     */
    public void setItemSelect(int id) {
        for (EditorBGBean item : getData()) {
            if (id == item.getId()) {
                item.setSelect(true);
                notifyDataSetChanged();
                break;
            }
        }
    }
}
