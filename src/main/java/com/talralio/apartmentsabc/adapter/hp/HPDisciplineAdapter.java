/*
 * Binds each subject entry to a grid cell with its alias as the label and its icon loaded by URL
 * through ImageUtil, with no local-resource lookup. A tap passes the item and its list index to
 * the listener set through setOnDisciplineItemClickListener; with no listener set, taps do
 * nothing.
 */
package com.talralio.apartmentsabc.adapter.hp;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnDisciplineItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.hp.HpPaperIndexBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 学科adapter
 */
public class HPDisciplineAdapter extends BaseQuickAdapter<HpPaperIndexBean.Sync_trainBean, BaseViewHolder> {

    private OnDisciplineItemClickListener mListener;

    public HPDisciplineAdapter(@Nullable List<HpPaperIndexBean.Sync_trainBean> data) {
        super(R.layout.item_hp_discipline_grid_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HpPaperIndexBean.Sync_trainBean item) {
        // Taken from the item's place in the adapter data at bind time, so the click handler
        // reports that index rather than looking it up again.
        int position = getItemPosition(item);
        helper.setText(R.id.item_hp_text_view, item.getAlias());

        String url = item.getIcon_uri();
        ImageUtil.loadUrlImage(getContext(), url, helper.getView(R.id.item_tag_image_view));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDisciplineItemClick(item, position);
                }
            }
        });
    }

    public void setOnDisciplineItemClickListener(OnDisciplineItemClickListener listener) {
        mListener = listener;
    }
}
