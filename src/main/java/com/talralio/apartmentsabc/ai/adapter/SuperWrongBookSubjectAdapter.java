/*
 * Shows wrong-question-book subjects as rows with an icon, a name and a question count, using one
 * of two row layouts chosen at construction. A custom listener, if present when a row is bound,
 * takes that row's click and gets a position that excludes header views.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.ai.SuperSubjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 错题本科目适配器
 */

public class SuperWrongBookSubjectAdapter extends BaseQuickAdapter<SuperSubjectBean, BaseViewHolder> {

    private OnCustomItemClickListener<SuperSubjectBean> mListener;
    /**
     * Only the two-argument constructor sets this; the one-argument constructor leaves it false.
     */
    boolean isNewVerSion = false;

    public SuperWrongBookSubjectAdapter(@Nullable List<SuperSubjectBean> data, boolean isNewVerSion) {
        // True selects the super layout and false the plain one; the one-argument constructor
        // always uses the plain one.
        super(isNewVerSion ? R.layout.item_super_error_book_subject : R.layout.item_error_book_subject, data);
        this.isNewVerSion = isNewVerSion;
    }

    public SuperWrongBookSubjectAdapter(@Nullable List<SuperSubjectBean> data) {
        super(R.layout.item_error_book_subject, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SuperSubjectBean item) {
        ImageView icon = helper.getView(R.id.iv_item_icon);
        ImageUtil.loadUrlImage(getContext(), item.getIcon_uri(), icon);

        TextView textView = helper.getView(R.id.tv_subject_name);
        textView.setText(item.getSubject_name());

        // The count is inserted through %s, so for example a ques_num of 12 shows as "共12题".
        helper.setText(R.id.tv_item_subtext, String.format("共%s题", item.getQues_num()));

        // Only a registered listener takes over the row's click; without one the adapter's item
        // click listener keeps it.
        if (mListener != null) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time and shifted past headers: with one
                    // header, adapter position 3 reports data index 2.
                    mListener.onCustomItemClick(helper.getAdapterPosition() - getHeaderLayoutCount(), item);
                }
            });
        }
    }

    /**
     * Unlike the filter adapters, this listener is checked when a row is bound, so rows bound
     * before it is set keep their old click handling until rebound.
     */
    public void setOnCustomItemClickListener(OnCustomItemClickListener<SuperSubjectBean> listener) {
        this.mListener = listener;
    }

}
