/*
 * Binds each zone entry to a tile whose title, icon, arrow and background all come from the bean
 * itself, the images as resource ids. Taps pass the item and its index to the listener set through
 * setOnSchoolPapersItemClickListener. A tap is dropped when ClickUtils.isFastClick reports true.
 */
package com.talralio.apartmentsabc.adapter.hp;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnSchoolPapersItemClickListener;
import com.talralio.common.bean.hp.SchoolsPapersBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

/**
 * 专区卷adapter
 */
public class HPSchoolPapersAdapter extends BaseQuickAdapter<SchoolsPapersBean, BaseViewHolder> {

    private OnSchoolPapersItemClickListener mListener;

    public HPSchoolPapersAdapter(@Nullable List<SchoolsPapersBean> data) {
        super(R.layout.item_hp_schools_paper_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SchoolsPapersBean item) {
        int position = getItemPosition(item);
        helper.setText(R.id.item_title, item.getTitle());
        // The divider shows only at even indexes: indexes 0 and 2 keep it, indexes 1 and 3 hide
        // it.
        helper.setGone(R.id.item_line, position % 2 != 0);
        // These getters must return resource ids, since setImageResource and setBackgroundResource
        // take ids rather than URLs.
        helper.setImageResource(R.id.item_arrow_image_view, item.getIconArrow());
        helper.setImageResource(R.id.item_icon_image_view, item.getIcon());
        helper.setBackgroundResource(R.id.item_body_layout, item.getBgDrawable());
        helper.getView(R.id.item_body_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                if (mListener != null) {
                    mListener.onSchoolPapersItemClick(item, position);
                }
            }
        });
    }

    public void setOnSchoolPapersItemClickListener(OnSchoolPapersItemClickListener listener) {
        mListener = listener;
    }
}
