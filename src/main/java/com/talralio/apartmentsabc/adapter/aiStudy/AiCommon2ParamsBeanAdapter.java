/*
 * Shows course options as selectable text cells for a paper search filter. A click on an
 * unselected course marks as selected every course whose id equals the clicked one and clears the
 * rest. It then redraws the list and reports the course to an optional listener. Clicks on an
 * already selected course, and taps the guard reports as too fast, change nothing.
 */
package com.talralio.apartmentsabc.adapter.aiStudy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCommon2PapersItemClickListener;
import com.talralio.common.bean.PaperSearchParamsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class AiCommon2ParamsBeanAdapter extends BaseQuickAdapter<PaperSearchParamsBean.Course, BaseViewHolder> {
    public AiCommon2ParamsBeanAdapter(@Nullable List<PaperSearchParamsBean.Course> data) {
        super(2131559513, data);
    }

    private OnCommon2PapersItemClickListener mListener;

    public void setOnCommon2PapersItemClickListener(OnCommon2PapersItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, PaperSearchParamsBean.Course item) {
        final int position = getItemPosition(item);

        helper.setText(R.id.tv_title, item.getCourse_name());

        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        // The selected state is reapplied from the item's flag on every bind, so a recycled view
        // reflects the current item.
        tv_title.setSelected(item.isSelected());

        helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                if (!item.isSelected()) {
                    // Single selection: only the clicked course stays selected
                    for (PaperSearchParamsBean.Course c : getData()) {
                        // Example: clicking id 5 among ids 3, 5 and 7 leaves only 5 selected and
                        // clears the others.
                        c.setSelected(item.getCourse_id() == c.getCourse_id());
                    }
                    // A full refresh is used because the previously selected cell, wherever it is
                    // in the list, must be redrawn as unselected.
                    notifyDataSetChanged();
                    if (mListener != null)
                        mListener.onCommon2SearchParamsItemClick(item, position);
                }
            }
        });
    }
}
