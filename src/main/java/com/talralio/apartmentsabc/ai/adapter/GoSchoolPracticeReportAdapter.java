/*
 * Binds one practice-report row per question. Each row gets a 1-based question label, a correct or
 * wrong badge based on the student's score, and end-of-list decoration on the last row. Taps on
 * view 2131365854 go to the listener set through setOnCustomItemClickListener, along with the
 * header-adjusted position and the item.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;
import android.widget.TextView;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.PaperDetailBean;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ViewUtils;

public class GoSchoolPracticeReportAdapter extends BaseQuickAdapter<PaperDetailBean.ItemsBean, BaseViewHolder> {

    private OnCustomItemClickListener<PaperDetailBean.ItemsBean> mListener;

    public GoSchoolPracticeReportAdapter(List<PaperDetailBean.ItemsBean> data) {
        super(2131559789, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PaperDetailBean.ItemsBean item) {
        // Header rows are subtracted so the position indexes getData(); with one header, adapter
        // position 3 gives 2 and the label reads question 3.
        final int position = helper.getAdapterPosition() - getHeaderLayoutCount();

        // Only the last row hides view 2131364004 and shows views 2131361987 and 2131361986; every
        // other row does the reverse.
        helper.setGone(2131364004, position == (getData().size() - 1));
        helper.setGone(2131361987, position != (getData().size() - 1));
        helper.setGone(2131361986, position != (getData().size() - 1));
        helper.setText(2131367753, "第" + (position + 1) + "题");

        TextView mTvItemAnswerStatus = helper.getView(2131367635);
        int round = (int) getContext().getResources().getDimension(R.dimen._8dp);

        // Stays 0 when the answer list is null or empty, so such questions show as wrong; a null
        // first answer falls back to the item's own score.
        int mStudentAnswerScore = 0;
        if (item.getStudent_answer() != null && item.getStudent_answer().size() > 0) {
            PaperDetailBean.ItemsBean.StudentAnswer studentAnswer = item.getStudent_answer().get(0);
            if (studentAnswer != null) {
                mStudentAnswerScore = studentAnswer.getScore();
            } else {
                mStudentAnswerScore = item.getScore();
            }
        }

        // Only an exact score of 100 counts as correct; any other value, including 99, gets the
        // wrong badge and text color.
        boolean isCorrect = 100 == mStudentAnswerScore;
        int mBackground = isCorrect ? 2131692494 : 2131692497;
        int mTextColor = isCorrect ? 2131099776 : 2131100150;

        ViewUtils.setTextViewDrawable(getContext(), round, mBackground, 2131692175, mTvItemAnswerStatus);
        mTvItemAnswerStatus.setTextColor(getContext().getResources().getColor(mTextColor));
        mTvItemAnswerStatus.setText(isCorrect ? "正确" : "错误");

        // The position is captured at bind time, but the listener field is read at click time, so
        // a listener set after binding still receives taps.
        helper.getView(2131365854).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCustomItemClick(position, item);
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<PaperDetailBean.ItemsBean> listener) {
        this.mListener = listener;
    }
}
