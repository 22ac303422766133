/*
 * Lists practice records with subject, title, class title and formatted duration. By status, each
 * row shows either a start/continue button or a score block. Records are grouped by
 * getRecord_date(): getGroupName and isItemHeader let a caller draw a date heading at the first
 * row of each run of equal dates. The button and the whole row both report (position, status,
 * item) to one listener, so the host chooses by status what to open.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.ai.PersonRecordsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PracticeOrganRecordsAdapter extends BaseQuickAdapter<PersonRecordsBean, BaseViewHolder> {
    private OnCustomItemClickListener<PersonRecordsBean> mListener;

    public PracticeOrganRecordsAdapter(List<PersonRecordsBean> items) {
        super(R.layout.item_practice_organ_records, items);

    }

    @Override
    public void convert(BaseViewHolder holder, PersonRecordsBean item) {
        // Raw adapter position, not adjusted for headers, captured at bind time and used as is in
        // both click callbacks.
        int position = holder.getAdapterPosition();
        holder.setText(R.id.tvClassify, item.getSubject_name());
        holder.setText(R.id.tvTitle, item.getTitle());
        holder.setText(R.id.tvTime, AppHelper.formatDuration(item.getRecord_second()));

        holder.setText(R.id.tvStudy, item.getClass_title());

        // Status 0 and 2 both show the button, with different labels. Any other value, not only a
        // finished one, falls through to the score branch.
        if (item.getStatus() == 0) {
            //   未开始
            holder.setGone(R.id.tv_start, false);
            holder.setText(R.id.tv_start, "开始练习");
            holder.setGone(R.id.ll_score, true);
        } else if (item.getStatus() == 2) {
            //进行中
            holder.setGone(R.id.tv_start, false);
            holder.setText(R.id.tv_start, "继续练习");
            holder.setGone(R.id.ll_score, true);
        } else {
            //已完成
            holder.setGone(R.id.tv_start, true);

            holder.setGone(R.id.ll_score, false);

            holder.setText(R.id.tv_score, item.getScore());
        }


        // The handler is attached even when tv_start is gone; only a visible button can receive
        // the tap.
        holder.getView(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != mListener) {
                    mListener.onCustomItemClick(position,item.getStatus(),item);
                }

            }
        });

        // A tap on the whole row sends the same arguments as the button, so the host handles both
        // alike.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onCustomItemClick(position,item.getStatus(),item);
                }

            }
        });
    }


    /**
     * 获取相应位置的组名
     */
    public String getGroupName(int pos) {
        // An index past the end returns an empty string instead of throwing.
        if (getData() != null && getData().size() > pos)
            return getData().get(pos).getRecord_date();
        return "";
    }


    /**
     * 判断该位置是否是头部
     */
    public boolean isItemHeader(int pos) {

        // Position 0 always starts a group, and any position at or past the end of the data also
        // counts as a header.
        if (pos == 0) {
            return true;
        }
        if (getData().size() <= pos) {
            return true;
        }
        // A row is a header when its date differs from the previous row's. For dates [A, A, B],
        // positions 0, 1 and 2 give true, false and true.
        return !getData().get(pos - 1).getRecord_date().equals(

                getData().size() > 1 ?

                        getData().get(pos).getRecord_date()

                        : "");
    }


    public void setOnCustomItemClickListener(OnCustomItemClickListener<PersonRecordsBean>
                                                     mListener) {
        this.mListener = mListener;
    }
}
