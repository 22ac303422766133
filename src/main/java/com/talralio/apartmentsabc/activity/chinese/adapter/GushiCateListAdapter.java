/*
 * Lists filter labels for the poem sort view; a tap selects one label, redraws every row and
 * reports the item to the listener. Unless show-all is set, only the first nine labels are shown.
 */
package com.talralio.apartmentsabc.activity.chinese.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.web.FilterItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GushiCateListAdapter extends BaseQuickAdapter<FilterItemEntity, BaseViewHolder> {

    private OnGushiCateItemClickListener mListener;

    private boolean isShowAll = false;

    public GushiCateListAdapter(@Nullable List<FilterItemEntity> data) {
        super(R.layout.item_gushi_filter, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, FilterItemEntity item) {
        holder.setText(R.id.tv_cate, item.getLabel());
        boolean isSelect = item.isSelected();
        // Selected labels get the highlighted background and white text, others the plain
        // background and gray text; both cases are set because holders are reused.
        holder.setBackgroundResource(R.id.tv_cate,isSelect?R.mipmap.icon_nav_bg2:R.mipmap.icon_cate_bg);
        holder.setTextColor(R.id.tv_cate,getContext().getResources().getColor(isSelect?R.color.white:R.color.text_gray));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection goes by label text, so every entry sharing the tapped label becomes
                // selected and all others are cleared.
                for (FilterItemEntity entity:getData()){
                    entity.setSelected(entity.getLabel().equals(item.getLabel()));
                }
                notifyDataSetChanged();
                // mListener must be set before the first tap.
                mListener.onGushiCateItemClick(item);
            }
        });
    }

    public void setOnGushiCateItemClickListener(OnGushiCateItemClickListener listener) {
        mListener = listener;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    @Override
    public int getItemCount() {
        if (isShowAll) {
            return getData().size();
        } else {
            // The collapsed view is capped at nine: with 14 labels, 9 rows show until
            // setShowAll(true).
            if (getData().size() > 9) {
                return 9;
            } else {
                return getData().size();
            }
        }
    }

    public interface OnGushiCateItemClickListener {
        void onGushiCateItemClick(FilterItemEntity item);
    }

}
