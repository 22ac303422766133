/*
 * Shows daily sentences with their text, note and date line, and sends taps on each row's play
 * button to a listener along with the row index and the sentence. The index is computed once per
 * bind and held by the click handler.
 */
package com.talralio.apartmentsabc.adapter.study6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.web.DailySentenceNew;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class StudyDailyAdapter extends BaseQuickAdapter<DailySentenceNew, BaseViewHolder> {
    private OnCustomItemClickListener<DailySentenceNew> mListener;

    public StudyDailyAdapter(@Nullable List<DailySentenceNew> data) {
        super(R.layout.adapter_study_daily_test, data);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, final DailySentenceNew item) {
        // Header rows are subtracted so the index counts data rows; for example, getItemPosition
        // returning 3 with one header gives 2.
        final int position = getItemPosition(item) - getHeaderLayoutCount();
        helper.setText(R.id.tv_daily,item.getContent());
        helper.setText(R.id.tv_content, item.getNote());
        helper.setText(R.id.tv_data, item.getDateline());
        // Only the play image responds; taps elsewhere on the row do nothing here.
        helper.getView(R.id.img_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the bind-time index, so it matches the data list as it stood when the
                    // row was last bound.
                    mListener.onCustomItemClick(position, item);
                }
            }
        });
    }


    public void setOnCustomItemClickListener(OnCustomItemClickListener<DailySentenceNew> l) {
        this.mListener = l;
    }
}
