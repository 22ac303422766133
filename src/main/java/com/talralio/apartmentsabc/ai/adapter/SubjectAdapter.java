/*
 * Lists subjects by name, styled by each subject's isSelected flag. Unselected subjects use the
 * blue variant of the unselected background. Selection lives in the beans, so callers update the
 * flags and refresh the list.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.ai.SuperSubjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SubjectAdapter extends BaseQuickAdapter<SuperSubjectBean, BaseViewHolder> {

    public SubjectAdapter(@Nullable List<SuperSubjectBean> data) {
        super(R.layout.item_subject_book, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SuperSubjectBean item) {
        TextView tvBookVolume=helper.getView(R.id.tv_book_volume);
        tvBookVolume.setText(item.getSubject_name());
        // 根据选中状态设置文字颜色和背景
        if(item.isSelected()){
            tvBookVolume.setTextColor(getContext().getResources().getColor(R.color.color_2C77A9));
            // The selected background is set by resource id and the unselected one as a drawable;
            // both branches also set the color, so reused rows are fully restyled.
            tvBookVolume.setBackgroundResource(R.drawable.btn_bg_select_book);
        }else{
            tvBookVolume.setTextColor(getContext().getResources().getColor(R.color.colorMain));
            tvBookVolume.setBackground(getContext().getResources().getDrawable(R.drawable.btn_bg_select_book_un_blue));

        }
    }
}
