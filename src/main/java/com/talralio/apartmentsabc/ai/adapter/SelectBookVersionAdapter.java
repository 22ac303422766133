/*
 * Binds each outline entry by name into the same item_select_book layout the course-volume list
 * uses. The color and background come from the entry's isSelected flag. Selection is held only in
 * the beans, so callers change the flag and refresh to restyle.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.ai.SubjectOutlineBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SelectBookVersionAdapter extends BaseQuickAdapter<SubjectOutlineBean, BaseViewHolder> {

    public SelectBookVersionAdapter(@Nullable List<SubjectOutlineBean> data) {
        super(R.layout.item_select_book, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SubjectOutlineBean item) {
        // The layout is shared with the book-volume list, which is why a name goes into the view
        // with the tv_book_volume id.
        TextView tvBookVolume=helper.getView(R.id.tv_book_volume);
        tvBookVolume.setText(item.getName());
        // 根据选中状态设置文字颜色和背景
        if(item.isSelected()){
            tvBookVolume.setTextColor(getContext().getResources().getColor(R.color.color_2C77A9));
            tvBookVolume.setBackground(getContext().getResources().getDrawable(R.drawable.btn_bg_select_book));
        }else{
            tvBookVolume.setTextColor(getContext().getResources().getColor(R.color.colorMain));
            tvBookVolume.setBackground(getContext().getResources().getDrawable(R.drawable.btn_bg_select_book_un));

        }
    }
}
