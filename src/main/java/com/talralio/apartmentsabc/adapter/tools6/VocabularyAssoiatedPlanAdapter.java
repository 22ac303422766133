/*
 * Lists vocabulary study plans, numbering rows from 1 and highlighting the row at
 * mCurrentPosition. Each row shows the plan's IMEI. When the plan has content with a book, the row
 * also shows the book name and two counts; otherwise that section is removed from the layout.
 * Tapping a row that is not highlighted moves the highlight there, redraws all rows and passes the
 * plan to the listener.
 */
package com.talralio.apartmentsabc.adapter.tools6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.vocabularyCard.GetPlansEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VocabularyAssoiatedPlanAdapter extends BaseQuickAdapter<GetPlansEntity.PlansBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first data row is highlighted until another row is tapped.
     */
    private int mCurrentPosition;
    private OnCustomItemClickListener<GetPlansEntity.PlansBean> mListener;

    public VocabularyAssoiatedPlanAdapter(@Nullable List<GetPlansEntity.PlansBean> data) {
        super(R.layout.item_vocab_relevance_plan_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final GetPlansEntity.PlansBean item) {
        int headerLayoutCount = getHeaderLayoutCount();
        // Adapter position minus header views; with two headers, adapter position 3 gives row 1.
        final int position = helper.getAdapterPosition() - headerLayoutCount;

        LinearLayout mCardView = helper.getView(R.id.layout_item_root);
        mCardView.setSelected(mCurrentPosition == position);
        // The label carries a 1-based number, so row 2 reads 学习数据3.
        helper.setText(R.id.tv_plan_num, String.format("学习数据%d", position + 1));


        GetPlansEntity.PlansBean.ContentBean contentBean = item.getContent();

        if (contentBean != null) {

            GetPlansEntity.PlansBean.ContentBean.BookBean bookBean = contentBean.getBook();


            // The book section is shown only when both content and book exist; setGone removes it
            // otherwise, so the row takes no space for it.
            if (bookBean != null) {
                helper.setVisible(R.id.ll_vocab_data, true);

                helper.setText(R.id.tv_book_name, bookBean.getBook_name());
                helper.setText(R.id.tv_finish_count, bookBean.getNum());
                helper.setText(R.id.tv_plan_days, bookBean.getRnum());
            } else {
                helper.setGone(R.id.ll_vocab_data, true);
            }

        } else {
            helper.setGone(R.id.ll_vocab_data, true);
        }

        helper.setText(R.id.tv_device_name, item.getImei());


        // The top line is hidden on the first row only and shown on every other row.
        helper.setGone(R.id.top_line, position == 0);

        helper.getView(R.id.layout_item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no fast-click guard here. A tap on the highlighted row does nothing,
                // and the position is stored before notifyDataSetChanged so the rebind highlights
                // the new row.
                if (mCurrentPosition != position) {
                    mCurrentPosition = position;
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onCustomItemClick(item);
                    }
                }
            }
        });
    }


    public void setOnCustomItemClickListener(OnCustomItemClickListener<GetPlansEntity.PlansBean> listener) {
        this.mListener = listener;
    }

}
