/*
 * Binds compiled-paper items into BRVAH list cells showing a title, a grade and course line, and a
 * study count. Clicks pass through a fast-click guard and then go to an optional listener.
 * Decoration views at the top and bottom of each cell are shown or hidden by the item's position
 * in the adapter data.
 */
package com.talralio.apartmentsabc.adapter.aiStudy;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCommon2PapersItemClickListener;
import com.talralio.common.bean.aiStudy.HuiBianShiJuanBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

/**
 * 汇编试卷
 * 使用 BRVAH 实现
 */
public class AiCommon2PapersAdapter extends BaseQuickAdapter<HuiBianShiJuanBean, BaseViewHolder> {
    public AiCommon2PapersAdapter(@Nullable List<HuiBianShiJuanBean> data) {
        super(2131559512, data);
    }

    private OnCommon2PapersItemClickListener mListener;

    public void setOnCommon2PapersItemClickListener(OnCommon2PapersItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, HuiBianShiJuanBean item) {
        final int position = getItemPosition(item);

        // view_top is visible only at position 0; the next view is hidden only on the last cell.
        // With three items, position 0 shows both, position 1 shows only the second, and position
        // 2 shows neither.
        helper.setGone(R.id.view_top, position == 0 ? false : true);
        helper.setGone(2131361986, position == getData().size() - 1);

        helper.setText(2131367022, item.getTitle());
        helper.setText(R.id.tv_grade_course, String.format("%s | %s", item.getGrade_name(), item.getCourse_name()));
        // %d takes the integer click total, so a total of 12 is printed as 12 in front of the
        // studied label.
        helper.setText(R.id.tv_num, String.format("%d人已学习", item.getClick_total()));

        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated tap that the guard reports as too fast is dropped before the listener
                // is reached.
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                if (mListener != null)
                    mListener.onCommon2PapersItemClick(item, position);
            }
        });
    }
}
