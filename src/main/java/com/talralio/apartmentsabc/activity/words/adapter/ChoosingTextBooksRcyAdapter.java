/*
 * Binds each textbook entry to a row that shows its cover, name and word count, then styles the
 * row by the entry's tag value. The row's button starts ReciteWordsActivity for that book. It
 * passes the book id both as an intent extra and in PreferenceStore under the same "books_id" key.
 * Tags 0 to 3 each pick a button color scheme and decide which of the two badge views shows. Other
 * tag values leave both badges hidden and set no button style.
 */
package com.talralio.apartmentsabc.activity.words.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.activity.words.ReciteWordsActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.words.TextBooksIndexBean;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ApiUrls;
import unnamed.PreferenceStore;

public class ChoosingTextBooksRcyAdapter extends BaseQuickAdapter<TextBooksIndexBean.ListBean, BaseViewHolder> {
    public ChoosingTextBooksRcyAdapter(@Nullable List<TextBooksIndexBean.ListBean> data) {
        // Rows inflate item_choosing_textbooks, and the list passed in becomes the adapter's data.
        super(R.layout.item_choosing_textbooks, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TextBooksIndexBean.ListBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        // ApiUrls.getUploadUrl turns the item's cover path into a full address. The image loads
        // with rounded corners whose radius is the _8dp dimension, cut from float pixels to int.
        ImageUtil.loadRoundedImage(MyApplication.getAppInstance(), ApiUrls.getUploadUrl(item.getBook_image()), ivImg, (int) getContext().getResources().getDimension(R.dimen._8dp));
        helper.setText(R.id.tv_name, item.getBook_name());
        // The count follows the label "单词数："; a count of 1200 shows as that label followed by
        // 1200.
        helper.setText(R.id.tv_word_num, "单词数："+item.getWord_num());
        TextView tvBecome = helper.getView(R.id.tv_become);
        tvBecome.setText(item.getBtn_name());
        tvBecome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ReciteWordsActivity.class);
                // With CLEAR_TOP, if a ReciteWordsActivity is already in the task, the activities
                // above it are closed rather than another copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("books_id", item.getId());
                // The id is stored as well, so later reads of "books_id" from PreferenceStore see
                // the book chosen last.
                PreferenceStore.putInt(getContext(),"books_id",item.getId());
                getContext().startActivity(intent);
            }
        });

        TextView tvAdd = helper.getView(R.id.tv_add);
        TextView tvTag = helper.getView(R.id.tv_tag);
        // Rows are recycled, so both badges are hidden first and each tag branch below turns on
        // only the badge it needs.
        tvAdd.setVisibility(View.GONE);
        tvTag.setVisibility(View.GONE);
        // Tag 0 gets the muted button style and no badge.
        if (item.getTag() == 0) {
            tvBecome.setTextColor(getContext().getResources().getColor(R.color.color7a));
            tvBecome.setBackground(getContext().getResources().getDrawable(R.drawable.shape_f7f7f8_r5));
        } else if (item.getTag() == 1 || item.getTag() == 2) {
            tvAdd.setVisibility(View.VISIBLE);
            tvAdd.setText(item.getTag_name());
            // Tag 1 gets the highlighted button and the dark badge colors; tag 2 keeps the muted
            // button with the other badge colors.
            if (item.getTag() == 1) {
                tvBecome.setTextColor(getContext().getResources().getColor(R.color.colorfe));
                tvBecome.setBackground(getContext().getResources().getDrawable(R.drawable.shape_9f52ff_r5));
                tvAdd.setBackground(getContext().getResources().getDrawable(R.drawable.shape_001a72_r100b));
                tvAdd.setTextColor(getContext().getResources().getColor(R.color.color001A72));
            } else if (item.getTag() == 2) {
                tvBecome.setTextColor(getContext().getResources().getColor(R.color.color7a));
                tvBecome.setBackground(getContext().getResources().getDrawable(R.drawable.shape_f7f7f8_r5));
                tvAdd.setBackground(getContext().getResources().getDrawable(R.drawable.shape_ccceb4_r100b));
                tvAdd.setTextColor(getContext().getResources().getColor(R.color.color8f9404));
            }
        } else if (item.getTag() == 3) {
            tvBecome.setTextColor(getContext().getResources().getColor(R.color.color7a));
            tvBecome.setBackground(getContext().getResources().getDrawable(R.drawable.shape_f7f7f8_r5));
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("完成");
        }
    }
}
