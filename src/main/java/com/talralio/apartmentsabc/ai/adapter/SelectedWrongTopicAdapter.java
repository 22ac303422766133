/*
 * Shows a list of integers that can switch into a multi-select mode. Outside that mode, a tap on a
 * row goes to the listener with its position and value. In that mode, taps on the row or its check
 * icon toggle the row's position in a shared set and redraw that row. setSelectedStatus switches
 * the mode and empties the set; callers refresh the list afterward so the icons match.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectedWrongTopicAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private OnCustomItemClickListener<Integer> mListener;
    /**
     * True while the adapter is in selection mode; it controls both the icon's visibility and what
     * a row tap does.
     */
    private boolean isSelected;
    /**
     * Holds header-adjusted data positions, not item values, so two rows with the same number are
     * checked independently.
     */
    private final Set<Integer> mCheckedPositions = new HashSet<>();

    public SelectedWrongTopicAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_wrong_topic, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final Integer item) {
        // 减去头部数量，得到数据集合中的位置
        final int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        getFooterLayoutCount();
        // The tab_title view is gone on the first row and shown on every other row.
        helper.setGone(R.id.tab_title,position==0);
        // The check icon is only visible in selection mode.
        helper.setGone(R.id.img_selected,!isSelected);

        final ImageView imgSelected=helper.getView(R.id.img_selected);
        imgSelected.setSelected(mCheckedPositions.contains(position));
        imgSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChecked(position);
                // The icon is updated directly so the new state shows at once, before the row is
                // rebound.
                imgSelected.setSelected(mCheckedPositions.contains(position));
                notifyItemChanged(position);
            }
        });
        //设置点击事件
        helper.getView(R.id.whole_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSelected){
                    toggleChecked(position);
                    imgSelected.setSelected(mCheckedPositions.contains(position));
                    notifyItemChanged(position);
                }else{
                    // Outside selection mode the tap is passed on with both the position and the
                    // integer it shows.
                    mListener.onCustomItemClick(position,item);
                }

            }
        });
    }

    private void toggleChecked(int position) {
        // remove returns false when the position was absent, so one call toggles: position 4
        // absent is added, and a second call removes it.
        if (!mCheckedPositions.remove(position)) {
            mCheckedPositions.add(position);
        }
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<Integer> listener) {
        this.mListener = listener;
    }

    public void setSelectedStatus(boolean isSelected) {
        this.isSelected = isSelected;
        // Clearing on every mode change means re-entering selection starts with nothing checked;
        // this method does not refresh the rows itself.
        mCheckedPositions.clear();
    }
}
