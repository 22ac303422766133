/*
 * Lists a person's practice records with subject, title, duration, correct count and paper score.
 * By status, each row shows either a start/continue button or a score block. Implementing
 * LoadMoreModule turns on BaseQuickAdapter's load-more support so the host can page in more
 * records. Records are grouped by getRecord_date() through getGroupName and isItemHeader. The
 * option area and the button both report (position, status, item) to one listener.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.ai.PersonRecordsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PracticePersonRecordsAdapter extends BaseQuickAdapter<PersonRecordsBean, BaseViewHolder> implements LoadMoreModule {
    private OnCustomItemClickListener<PersonRecordsBean> mListener;

    public PracticePersonRecordsAdapter(List<PersonRecordsBean> items) {
        super(R.layout.item_practice_person_records, items);

    }

    @Override
    public void convert(BaseViewHolder holder, PersonRecordsBean item) {
        // Raw adapter position, captured at bind time and not adjusted for headers.
        final int position = holder.getAdapterPosition();
        holder.setText(R.id.tvClassify, item.getSubject_name());
        holder.setText(R.id.tvTitle, item.getTitle());
        holder.setText(R.id.tvTime, AppHelper.formatDuration(item.getRecord_second()));
        // Concatenating with "" turns the count into a String, so the CharSequence overload of
        // setText is used rather than the resource-id one.
        holder.setText(R.id.tv_correct_count, "" + item.getStudent_correct_count());
        // Appending the unit suffix also yields a String, so the text overload is used here too.
        holder.setText(R.id.tv_paper_score, item.getPaper_num()+"分");

        RelativeLayout ll_score = holder.getView(R.id.rl_score);
        TextView tv_start = holder.getView(R.id.tv_start_answer);

        // Counts and score are filled in above for every status; this only picks which block is
        // visible. Status 0 and 2 show the button, and any other value shows the score.
        if (item.getStatus() == 0) {
            //   未开始
            tv_start.setText("开始做题");
            tv_start.setVisibility(View.VISIBLE);
            ll_score.setVisibility(View.GONE);
        } else if (item.getStatus() == 2) {
            //进行中
            tv_start.setText("继续做题");
            tv_start.setVisibility(View.VISIBLE);
            ll_score.setVisibility(View.GONE);
        } else {
            //已完成
            tv_start.setVisibility(View.GONE);
            ll_score.setVisibility(View.VISIBLE);
        }

        // The option area and the start button send identical arguments, so the host cannot tell
        // them apart.
        holder.getView(R.id.fl_options).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onCustomItemClick(position,item.getStatus(),item);
                }

            }
        });

        tv_start.setOnClickListener(new View.OnClickListener() {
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
        // An index past the end gives an empty string rather than an exception.
        if (getData() != null && getData().size() > pos)
            return getData().get(pos).getRecord_date();
        return "";
    }


    /**
     * 判断该位置是否是头部
     */
    public boolean isItemHeader(int pos) {

        // The first position always starts a group, and any position at or past the end also
        // returns true.
        if (pos == 0) {
            return true;
        }
        if (getData().size() <= pos) {
            return true;
        }
        // True when this row's date differs from the previous row's. For dates [A, B, B],
        // positions 0, 1 and 2 give true, true and false.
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
