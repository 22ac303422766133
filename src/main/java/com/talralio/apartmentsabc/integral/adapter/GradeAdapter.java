/*
 * Shows grade choices as selectable chips and supplies data for the hover bar named in its
 * comments. convert styles each row from the bean's isSelect flag, so changing selection means
 * updating the beans and refreshing the adapter. getGroupName, getItemOffsets and isItemHeader let
 * a caller tell where each fatherName group starts and which label to draw for it.
 */
package com.talralio.apartmentsabc.integral.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.common.bean.integral.GradeDetailBean;
import com.baidu.netdisk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class  GradeAdapter extends BaseQuickAdapter<GradeDetailBean, BaseViewHolder> {
    /**
     * Stored by the two-argument constructor and left at 0 by the other one; convert in this class
     * does not read it.
     */
    public int mType;

    public GradeAdapter(@Nullable List<GradeDetailBean> data) {
        super(2131559880, data);
    }

    public GradeAdapter(@Nullable List<GradeDetailBean> data, int type) {
        super(2131559880, data);
        mType = type;

    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GradeDetailBean item) {
        holder.setText(2131367139, item.getName());
        TextView tvTitle = holder.getView(2131367139);
        LinearLayout linearLayout = holder.getView(2131364644);
        // Each branch sets both the container background and the title color, so styling from a
        // recycled row is always overwritten.
        if (item.isSelect()) {
            linearLayout.setBackgroundResource(2131233155);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            linearLayout.setBackgroundResource(2131233485);
            tvTitle.setTextColor(getContext().getResources().getColor(2131099977));
        }
    }

    /**
     * Returns the fatherName at the position, or an empty string when the position is at or past
     * the end of the data.
     */
    public String getGroupName(int position) {
        //获取组名用于悬停栏显示
        if (getData() != null && getData().size() > position) {
            return getData().get(position).getFatherName();
        }
        return "";
    }

    /**
     * Value returned by getItemOffsets; nothing in this class changes it from 12.
     */
    private int mItemOffsets = 12;

    public int getItemOffsets() {
        return mItemOffsets;
    }


    /**
     * Position 0 and any position at or past the data size count as headers. Otherwise a row is a
     * header when its fatherName differs from the previous row's. For example, fathers A, A, B
     * make position 2 a header but not position 1.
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
