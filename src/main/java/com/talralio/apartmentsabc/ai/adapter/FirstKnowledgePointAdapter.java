/*
 * Lists first-level knowledge points with a tick icon that shows each point's select flag. Tapping
 * the icon only passes the point to the listener. Changing the flag and redrawing the row are left
 * to the caller.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FirstKnowledgePointAdapter extends BaseQuickAdapter<KnowledgePointBean, BaseViewHolder> {
    private OnCustomItemClickListener<KnowledgePointBean> mListener;

    public FirstKnowledgePointAdapter(@Nullable List<KnowledgePointBean> data) {
        super(R.layout.activity_knowledge_point_item, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, KnowledgePointBean entity) {
        helper.setText(R.id.first_stage_txt, entity.getName());

        ImageView imageView = helper.getView(R.id.select_img);
        // The unchosen icon is set first and replaced only when selected, so a recycled view never
        // keeps a previous row's chosen icon.
        imageView.setImageResource(R.mipmap.correctpage_correcting_choose_icon_on);
        if (entity.isSelect()) {
            imageView.setImageResource(R.mipmap.correctpage_choose_icon_on);
        }

        // Only the icon responds to taps, not the whole row.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // This callback is given only the entity, not its position in the list.
                    mListener.onCustomItemClick(entity);
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<KnowledgePointBean> listener) {
        mListener = listener;
    }
}
