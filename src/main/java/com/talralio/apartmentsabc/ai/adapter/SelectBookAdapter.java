/*
 * Binds each course to a text view that shows its volume, styled from the course's own selection
 * flag. Nothing here changes that flag. To restyle a row, callers update the bean and refresh the
 * adapter.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.ai.CourseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SelectBookAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    public SelectBookAdapter(@Nullable List<CourseBean> data) {
        super(R.layout.item_select_book, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CourseBean item) {
        // Both branches set color and background, so a reused row view never keeps the style of
        // the item it showed before.
        TextView tvBookVolume=helper.getView(R.id.tv_book_volume);
        tvBookVolume.setText(item.getVolume());
        // 根据选中状态设置文字颜色和背景
        if(item.isSelect()){
            tvBookVolume.setTextColor(getContext().getResources().getColor(R.color.color_2C77A9));
            tvBookVolume.setBackground(getContext().getResources().getDrawable(R.drawable.btn_bg_select_book));
        }else{
            tvBookVolume.setTextColor(getContext().getResources().getColor(R.color.colorMain));
            tvBookVolume.setBackground(getContext().getResources().getDrawable(R.drawable.btn_bg_select_book_un));

        }
    }
}
