/*
 * Binds highlight cards into a list: each row shows a title, content text and a banner loaded from
 * the item's thumbnail URI. Tapping the row container passes the bound item to a listener set from
 * outside. ClickUtils filters out repeated taps, keyed on the container view's id, before the
 * listener is reached.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.tools7.HighlightBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class HomeGameplayAdapter extends BaseQuickAdapter<HighlightBean, BaseViewHolder> {
    private OnCustomItemClickListener<HighlightBean> mListener;

    public HomeGameplayAdapter(@Nullable List<HighlightBean> data) {
        super(R.layout.item_home_highlight, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final HighlightBean item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.content, item.getContent());
        ImageView imgView = helper.getView(R.id.banner);
        ImageUtil.loadUrlImage(getContext(), item.getThumb_uri(), imgView);
        View container = helper.getView(R.id.container);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防双击
                if (ClickUtils.isFastClick(v.getId()))
                    return;
                // The listener field is read at tap time, so a listener set after binding still
                // receives taps. With none set, taps are ignored.
                if (mListener != null) {
                    mListener.onCustomItemClick(item);
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<HighlightBean> listener) {
        this.mListener = listener;
    }
}
