/*
 * Binds each subject row with an icon loaded from its URL, the subject name and the number of
 * questions it holds.
 */
package com.talralio.apartmentsabc.ai.adapter;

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

public class NewAiSuperWrongBookSubjectAdapter extends BaseQuickAdapter<SuperSubjectBean, BaseViewHolder> {

    private OnCustomItemClickListener<SuperSubjectBean> mListener;

    public NewAiSuperWrongBookSubjectAdapter(@Nullable List<SuperSubjectBean> data) {
        super(R.layout.item_new_error_subject, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SuperSubjectBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageUtil.loadUrlImage(getContext(), item.getIcon_uri(), ivIcon);
        TextView tvSubjectName = helper.getView(R.id.tv_subject_name);
        tvSubjectName.setText(item.getSubject_name());
        // The question count is inserted with %s, so it prints as the value's string form, e.g. a
        // count of 12 gives "共12题".
        helper.setText(R.id.tv_question_num, String.format("共%s题", item.getQues_num()));
    }


    public void setOnCustomItemClickListener(OnCustomItemClickListener<SuperSubjectBean> listener) {
        this.mListener = listener;
    }
}
