/*
 * Shows question classes as selectable chips using the same row layout id as GradeAdapter. mType
 * picks the unselected style. It offers the same hover-bar helpers as the grade adapters, keyed on
 * each item's title instead of a parent name.
 */
package com.talralio.apartmentsabc.integral.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.common.bean.ai.QuesClassBean;
import com.baidu.netdisk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class QuesClassAdapter extends BaseQuickAdapter<QuesClassBean, BaseViewHolder> {
    /**
     * With 0 (the one-argument constructor) the base unselected style is kept. A value of 1 swaps
     * the background, and 2 swaps both the background and the text color.
     */
    public int mType;
    public QuesClassAdapter(@Nullable List<QuesClassBean> data) {
        super(2131559880, data);
    }

    public QuesClassAdapter(@Nullable List<QuesClassBean> data,int type) {
        super(2131559880, data);
        mType=type;

    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, QuesClassBean item) {
        holder.setText(2131367139, item.getTitle());
        TextView tvTitle = holder.getView(2131367139);
        LinearLayout linearLayout = holder.getView(2131364644);
        if (item.isSelect()) {
            linearLayout.setBackgroundResource(2131232893);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            // The unselected style is layered: the base background and color come first, then
            // mType 1 or 2 overrides them. The order of these calls decides the final look.
            linearLayout.setBackgroundResource(2131231010);
            if (mType==1)
                linearLayout.setBackgroundResource(2131230989);
            tvTitle.setTextColor(getContext().getResources().getColor(2131099961));

            if (mType==2) {
                linearLayout.setBackgroundResource(2131230986);
                tvTitle.setTextColor(getContext().getResources().getColor(2131099958));
            }
        }
    }

    /**
     * Returns the title at the position, or an empty string when the position is at or past the
     * data size.
     */
    public String getGroupName(int position) {
        //获取组名用于悬停栏显示
        if (getData() != null && getData().size() > position) {
            return getData().get(position).getTitle();
        }
        return "";
    }

    /**
     * Returned by getItemOffsets; this class keeps it at 12.
     */
    private int mItemOffsets = 12;

    public int getItemOffsets() {
        return mItemOffsets;
    }


    /**
     * Because the key is the title, any row whose title differs from the previous row's is a
     * header. With titles X, Y, Y, only positions 0 and 1 are headers, and positions at or past
     * the data size also count as headers.
     */
    public boolean isItemHeader(int position) {
        //判断是否是头部（需要根据分组的第一个）
        if (position == 0) {
            return true;
        }
        if (getData().size() <= position) {
            return true;
        }
        String nowname = getData().get(position - 1).getTitle();
        String laterName = getData().size() > 1 ? getData().get(position).getTitle() : null;
        return !nowname.equals(laterName);
    }
}
