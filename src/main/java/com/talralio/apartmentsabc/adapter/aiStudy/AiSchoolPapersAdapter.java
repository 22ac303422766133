/*
 * Binds school paper category tiles, each with a title, text color, number area, arrow, icon and
 * background. Cell clicks pass a fast-click guard and then go to an optional listener. The title
 * color is chosen by matching the title against four fixed category labels, with a default for any
 * other title. The icons and background are resource ids taken straight from the item.
 */
package com.talralio.apartmentsabc.adapter.aiStudy;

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
 * 名校卷、百强校、省重点、市重点
 * 使用 BRVAH 实现
 */
public class AiSchoolPapersAdapter extends BaseQuickAdapter<SchoolsPapersBean, BaseViewHolder> {
    public AiSchoolPapersAdapter(@Nullable List<SchoolsPapersBean> data) {
        super(2131559520, data);
    }

    private OnSchoolPapersItemClickListener mListener;

    public void setOnSchoolPapersItemClickListener(OnSchoolPapersItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, SchoolsPapersBean item) {
        final int position = getItemPosition(item);

        helper.setText(2131363285, item.getTitle());
        // The chain compares the title with the four labels in order and uses the color id of the
        // first match. Any other title, including null, gets the final id. Calling equals on the
        // literal means a null title cannot throw.
        helper.setTextColor(2131363285, getContext().getResources().getColor(
                "百强校".equals(item.getTitle()) ? 2131100161 :
                        "省重点".equals(item.getTitle()) ? 2131100178 :
                                "市重点".equals(item.getTitle()) ? 2131099879 :
                                        "名校卷".equals(item.getTitle()) ? 2131099960 : 2131099763
        ));

        // fl_number is shown on even positions and hidden on odd ones, so with four tiles only
        // positions 0 and 2 show it.
        helper.setGone(R.id.fl_number, position % 2 == 0 ? false : true);

        // The arrow, icon and background are resource ids supplied by each bean, so every item
        // must carry valid ids for all three.
        helper.setImageResource(R.id.iv_arrow, item.getIconArrow());
        helper.setImageResource(R.id.iv_school_paper, item.getIcon());

        helper.setBackgroundResource(R.id.ll_item, item.getBgDrawable());

        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                if (mListener != null)
                    mListener.onSchoolPapersItemClick(item, position);
            }
        });
    }
}
