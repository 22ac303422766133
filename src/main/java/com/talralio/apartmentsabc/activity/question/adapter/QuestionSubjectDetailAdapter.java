/*
 * Shows saved questions as cards with a date, an image, a note and label chips, and in edit mode
 * adds a selection toggle to each card. A tap either flips the item's select flag and reports it
 * through onItemSelect or, outside edit mode, asks for the detail view through onItemDetail.
 * getSelectList then collects every flagged question from the data.
 */
package com.talralio.apartmentsabc.activity.question.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.view.LabelView;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.question.Question;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;

public class QuestionSubjectDetailAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {
    /**
     * Changed by setEditStatus, which rebinds every card so the select icons appear or vanish.
     */
    private boolean isEditStatus = false;

    private OnItemSelectListener mListener;

    public QuestionSubjectDetailAdapter(@Nullable List<Question> data) {
        super(R.layout.item_question_detail, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Question item) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        helper.setGone(R.id.iv_select, !isEditStatus);

        // Outside edit mode the icon is hidden, so its selected state is left as it is.
        if (isEditStatus) {
            iv_select.setSelected(item.isSelect());
        }

        helper.setGone(R.id.tv_date, TextUtils.isEmpty(item.getTime()));

        if (!TextUtils.isEmpty(item.getTime())) {
            helper.setText(R.id.tv_date, item.getTime());
        }

        ImageView image = helper.getView(R.id.img_img);
        // The stored image URI is made absolute by ApiUrls before loading.
        ImageUtil.loadImage(getContext(), ApiUrls.getFullUrl(item.getImage_uri()), image);

        if (!TextUtils.isEmpty(item.getNote())) {
            helper.setText(R.id.tv_note, String.format("备注：%s", item.getNote()));
        } else {
            helper.setText(R.id.tv_note, "还没有备注哦");
        }

        LinearLayout labels = helper.getView(R.id.ll_labels);

        // The chips are rebuilt from scratch so a reused view does not keep the previous
        // question's labels.
        if (item.getLabels() != null) {
            labels.removeAllViews();
            labels.setOrientation(LinearLayout.HORIZONTAL);
            for (Question.Label label : item.getLabels()) {
                LabelView labelView = new LabelView(getContext());
                labelView.setText(label.getTitle());
                labels.addView(labelView);
            }
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditStatus) {
                    // The new state is taken from the icon and written to both the model and the
                    // icon, so getSelectList sees the change without a rebind.
                    boolean select = !iv_select.isSelected();
                    item.setSelect(select);
                    iv_select.setSelected(select);
                    if (mListener != null) {
                        mListener.onItemSelect(item);
                    }
                } else {
                    if (mListener != null) {
                        mListener.onItemDetail(item);
                    }
                }
            }
        });
    }

    /**
     * Returns a new list in data order, which is empty when nothing is selected.
     */
    public List<Question> getSelectList() {
        List<Question> questions = new ArrayList<>();
        for (Question question : getData()) {
            if (question.isSelect()) {
                questions.add(question);
            }
        }
        return questions;
    }


    public void setEditStatus(boolean isEditStatus) {
        this.isEditStatus = isEditStatus;
        notifyDataSetChanged();
    }

    public interface OnItemSelectListener {
        void onItemDetail(Question item);

        void onItemSelect(Question item);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mListener = listener;
    }
}
