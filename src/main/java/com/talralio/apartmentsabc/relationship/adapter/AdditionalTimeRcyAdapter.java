/*
 * Fills each row of a list with one C50AdditionalTimeBean, using BaseQuickAdapter's convert
 * callback and the item layout id passed to the superclass. Which views a row shows depends on
 * three things: the row's position in the adapter data, the item's event type, push flag and
 * category, and the colour mode stored in mType when the adapter is built. The first and last rows
 * are handled apart from the rest, so changing the data list changes how neighbouring rows look.
 */
package com.talralio.apartmentsabc.relationship.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.common.bean.c50.C50AdditionalTimeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.DateUtil2;

public class AdditionalTimeRcyAdapter extends BaseQuickAdapter<C50AdditionalTimeBean, BaseViewHolder> {
    /**
     * Colour mode for the use-time text. 0 picks the first colour and any other value picks the
     * second; the one-argument constructor leaves it at 0.
     */
    int mType;

    public AdditionalTimeRcyAdapter(@Nullable List<C50AdditionalTimeBean> data, int type) {
        super(2131559508, data);
        this.mType = type;
    }

    public AdditionalTimeRcyAdapter(@Nullable List<C50AdditionalTimeBean> data) {
        super(2131559508, data);
    }

    @Override
    public void convert(BaseViewHolder helper, C50AdditionalTimeBean item) {
        // getItemPosition finds the item in the adapter data. The view is hidden only on the first
        // row (position 0) and shown on every later row.
        int position = getItemPosition(item);
        helper.setVisible(2131368672, position != 0);
        // The use time is shown with an apostrophe after it, so a use_time of 5 reads 5'.
        helper.setText(2131367714, item.getUse_time() + "\'");
        if (mType == 0) {
            helper.setTextColor(2131367714, getContext().getResources().getColor(2131099871));
        } else {
            helper.setTextColor(2131367714, getContext().getResources().getColor(2131100141));
        }
        TextView mTvLine = helper.getView(2131367635);
        View mViewBarLeft = helper.getView(2131368677);
        // The line and the left bar appear together, and only for an event-type-1 item with
        // is_push equal to 0. Any other item hides both.
        mTvLine.setVisibility(item.getIs_push() == 0 && item.getEvent_type() == 1 ? View.VISIBLE : View.GONE);
        mViewBarLeft.setVisibility(item.getIs_push() == 0 && item.getEvent_type() == 1 ? View.VISIBLE : View.GONE);
        // create_time is in seconds. Multiplying by the long literal 1000L keeps the millisecond
        // value in long arithmetic before it is formatted as hours and minutes.
        helper.setText(2131367712, DateUtil2.formatMillis(item.getCreate_time() * 1000L, "HH:mm"));
        helper.setGone(2131365165, item.getEvent_type() == 1);
        helper.setGone(2131368675, item.getEvent_type() == 1);
        // For event type 1 the text is the user name, a space and the title. Category 0 also
        // appends " 至 ", while categories other than 0 and 1 set nothing here.
        if (item.getEvent_type() == 1) {
            if (item.getCategory() == 0) {
                helper.setText(2131367778, item.getUser_name() + " " + item.getTitle() + " 至 ");
            }
            if (item.getCategory() == 1) {
                helper.setText(2131367778, item.getUser_name() + " " + item.getTitle());
            }
        }
        // For event type 0 the main text is a fixed reward label, and the title goes into a
        // separate view as a string.
        if (item.getEvent_type() == 0) {
            helper.setText(2131367778, "获得任务奖励");
            helper.setText(2131367693, "" + item.getTitle());
        }
        // The last row hides three views. Every other row shows two of them again, which matters
        // because views are recycled between rows.
        if (getItemPosition(item) == getData().size() - 1) {
            helper.setGone(2131368674, true);
            helper.setGone(2131368675, true);
            helper.setGone(2131368676, true);
        } else {
            helper.setGone(2131368674, false);
            helper.setGone(2131368676, false);
        }
    }
}
