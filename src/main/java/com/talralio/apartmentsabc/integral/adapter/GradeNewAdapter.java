/*
 * Shows grade choices as selectable labels, styling the title TextView itself rather than a
 * wrapping container. Selection is read from each bean's isSelect flag. getGroupName,
 * getItemOffsets and isItemHeader let a hover bar find where each fatherName group begins and what
 * text to show for it.
 */
package com.talralio.apartmentsabc.integral.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.common.bean.integral.GradeDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GradeNewAdapter extends BaseQuickAdapter<GradeDetailBean, BaseViewHolder> {
    /**
     * Stored by the two-argument constructor and 0 otherwise; convert does not read it.
     */
    public int mType;
    public GradeNewAdapter(@Nullable List<GradeDetailBean> data) {
        super(2131559881, data);
    }
    public GradeNewAdapter(@Nullable List<GradeDetailBean> data,int type) {
        super(2131559881, data);
        mType=type;
    }
    @Override
    public void convert(@NotNull BaseViewHolder holder, GradeDetailBean item) {
        holder.setText(2131367139, item.getName());
        TextView tvTitle = holder.getView(2131367139);
        // Selected and unselected branches each set both the background and the text color of the
        // title, so recycled rows never keep the other state's look.
        if (item.isSelect()) {
            tvTitle.setBackgroundResource(2131233495);
            tvTitle.setTextColor(getContext().getResources().getColor(2131099871));
        } else {
            tvTitle.setBackgroundResource(2131232860);
            tvTitle.setTextColor(getContext().getResources().getColor(2131099977));
        }
    }

    /**
     * Returns the fatherName at the position, or an empty string for a position at or past the
     * data size.
     */
    public String getGroupName(int position) {
        //获取组名用于悬停栏显示
        if (getData() != null && getData().size() > position) {
            return getData().get(position).getFatherName();
        }
        return "";
    }

    /**
     * Returned by getItemOffsets and fixed at 12 within this class.
     */
    private int mItemOffsets = 12;

    public int getItemOffsets() {
        return mItemOffsets;
    }


    /**
     * Position 0 and positions at or past the data size are headers. Any other position is a
     * header when its fatherName differs from the row before, e.g. A, B, B marks positions 0 and
     * 1.
     */
    public boolean isItemHeader(int position) {
        //判断是否是头部（需要根据分组的第一个）
        if (position == 0) {
            return true;
        }
        if (getData().size() <= position) {
            return true;
        }
        String nowname = getData().get(position - 1).getFatherName();
        String laterName = getData().size() > 1 ? getData().get(position).getFatherName() : null;
        return !nowname.equals(laterName);
    }
}
