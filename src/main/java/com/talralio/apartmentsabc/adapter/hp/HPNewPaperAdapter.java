/*
 * Binds each newly uploaded paper to a row whose TagTextView shows the title with two tags, grade
 * name first and course name second. Taps pass the item and its index to the listener set through
 * setOnNewPaperItemClickListener, if one is set.
 */
package com.talralio.apartmentsabc.adapter.hp;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnNewPaperItemClickListener;
import com.talralio.apartmentsabc.views.TagTextView;
import com.talralio.common.bean.hp.HpPaperIndexBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新上传adapter
 */
public class HPNewPaperAdapter extends BaseQuickAdapter<HpPaperIndexBean.New_paperBean, BaseViewHolder> {

    private OnNewPaperItemClickListener mListener;

    public HPNewPaperAdapter(@Nullable List<HpPaperIndexBean.New_paperBean> data) {
        super(R.layout.item_hp_new_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HpPaperIndexBean.New_paperBean item) {
        // Subtracting the header count turns the holder's adapter position into an index into the
        // data; with one header, adapter position 3 gives index 2.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();

        TagTextView tagTextView = helper.getView(R.id.item_hp_text_view);
        // The tag list is handed over in order, grade first and then course.
        List<String> list = new ArrayList<>();
        list.add(item.getGrade_name());
        list.add(item.getCourse_name());
        tagTextView.setContentAndTag(item.getTitle(), list);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNewPaperItemClick(item, position);
                }
            }
        });
    }

    public void setOnNewPaperItemClickListener(OnNewPaperItemClickListener listener) {
        mListener = listener;
    }
}
