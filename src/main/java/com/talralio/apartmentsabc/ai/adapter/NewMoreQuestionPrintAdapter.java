/*
 * Binds each question into a MoreQuestionPrintView, passing the shared print and analysis flags
 * and the item's position. The view's four callbacks are passed straight on to the listener set on
 * this adapter. The adapter never removes rows itself, so deleting has to be done through the
 * listener and then a data update.
 */
package com.talralio.apartmentsabc.ai.adapter;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.view.MoreQuestionPrintView;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.SuperBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NewMoreQuestionPrintAdapter extends BaseQuickAdapter<SuperBean.ListBean, BaseViewHolder> {

    private OnCustomItemClickListener<SuperBean.ListBean> mListener;
    private OnItemClickListener listener;
    boolean isPrint, isShowAnalysis;

    public NewMoreQuestionPrintAdapter(@Nullable List<SuperBean.ListBean> data) {
        super(R.layout.item_more_question_print, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SuperBean.ListBean item) {

        MoreQuestionPrintView viewQuestion = helper.getView(R.id.item_question);
        viewQuestion.setPrint(isPrint);
        viewQuestion.setQuestionContent(item);
        viewQuestion.setSetShowAnalysis(isShowAnalysis);
        // This is the position at bind time, and the view hands it back in its callbacks; it goes
        // stale if earlier rows are removed without a rebind.
        viewQuestion.setPosition(getItemPosition(item));
        viewQuestion.setOnItemClickListener(new MoreQuestionPrintView.OnItemClickListener() {
            @Override
            public void onDelete(int position, int questionId) {
                if (listener != null) {
                    listener.onDelete(position, questionId);
                }
            }

            @Override
            public void onEdit(int position, SuperBean.ListBean bean) {
                if (listener != null) {
                    listener.onEdit(position, bean);
                }
            }

            @Override
            public void onRefreshAll() {
                if (listener != null) {
                    listener.onRefreshAll();
                }
            }

            @Override
            public void onRefreshAllAnalysis() {
                if (listener != null) {
                    listener.onRefreshAllAnalysis();
                }
            }


        });


    }


    /**
     * Rebinds every row so each view picks up the new print flag.
     */
    public void setPrintting(boolean print) {
        isPrint = print;
        notifyDataSetChanged();
    }


    /**
     * Turns analysis on for every row; this class gives no way to turn it off.
     */
    public void setShowAnalysis() {
        this.isShowAnalysis = true;
        notifyDataSetChanged();
    }


    public void setOnCustomItemClickListener(OnCustomItemClickListener<SuperBean.ListBean> listener) {
        this.mListener = listener;
    }

    /**
     * Events are dropped when no listener is set, since every call is null-checked.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks passed on from each row's question view, with the position and id it reports.
     */
    public interface OnItemClickListener {
        void onDelete(int position, int questionId);

        void onEdit(int position, SuperBean.ListBean item);

        void onRefreshAll();

        void onRefreshAllAnalysis();
    }
}
