/*
 * Shows one row per question in a practice report, with a 1-based question number and a
 * right/wrong label with matching icon and color. The last data row toggles the footer and the
 * line views the opposite way from the others. Correctness comes from the first student answer's
 * score when one exists, otherwise from the item's own score. A tap on a row reports its
 * header-adjusted position and item.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.PaperDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ViewUtils;

public class PracticeReportAdapter extends BaseQuickAdapter<PaperDetailBean.ItemsBean, BaseViewHolder> {
    private OnCustomItemClickListener<PaperDetailBean.ItemsBean> mListener;

    public PracticeReportAdapter(List<PaperDetailBean.ItemsBean> items) {
        super(R.layout.item_practice_report, items);
    }

    @Override
    public void convert(BaseViewHolder holder, PaperDetailBean.ItemsBean item) {
        int headerLayoutCount = getHeaderLayoutCount();

        // Header-adjusted index into getData(); with five items, position 4 is the last row.
        final int position = holder.getAdapterPosition() - headerLayoutCount;
        // On the last row the footer is hidden and both line views are shown; every other row
        // shows the footer and hides the lines.
        holder.setGone(R.id.ll_footer, position == getData().size() - 1);

        holder.setGone(R.id.v_line, position != getData().size() - 1);

        holder.setGone(R.id.v_progress_line, position != getData().size() - 1);

        // Numbering is 1-based: data index 0 is shown as question 1.
        holder.setText(R.id.tv_topic, "第" + (position + 1) + "题");


        TextView tv_right = holder.getView(R.id.tv_right);

        // The padding is read from a dimension in the OCR library's resources; getDimension
        // returns pixels, which the cast truncates to an int.
        int drawablePadding = (int) getContext().getResources().getDimension(com.baidu.ocr.ui.R.dimen._8dp);

        PaperDetailBean.ItemsBean.StudentAnswer mStudentAnswer = null;

        // Only the first student answer is used; a null or empty list falls back to the item
        // score.
        if (item.getStudent_answer() != null && item.getStudent_answer().size() > 0) {
            mStudentAnswer = item.getStudent_answer().get(0);
        }


        // Only a score of exactly 100 counts as right, so a partial score such as 99 is shown as
        // wrong.
        int score = mStudentAnswer != null ? mStudentAnswer.getScore() : item.getScore();

        //判断是否正确
        boolean isRight = score == 100;

        // The first drawable depends on correctness, and the second is always the same icon, with
        // the padding computed above.
        ViewUtils.setTextDrawable(getContext(), drawablePadding, isRight ? R.mipmap.icon_right : R.mipmap.icon_wrong,R.mipmap.icon_double_direction,tv_right);



        tv_right.setTextColor(getContext().getResources().getColor(isRight ? R.color.blue_4A7BEB : R.color.red_FB655F));

        tv_right.setText(isRight ? "正确" : "错误");

        holder.getView(R.id.fl_options).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Uses the position captured at bind time.
                    mListener.onCustomItemClick(position, item);
                }

            }
        });

    }


    public void setOnCustomItemClickListener(OnCustomItemClickListener<PaperDetailBean.ItemsBean> mListener) {
        this.mListener = mListener;
    }


}
