/*
 * Lists class work-register records with load-more support, one row per class showing the class
 * name and a joined summary of its subjects. getGroupName and isItemHeader group the rows by each
 * record's times value, so a header falls wherever that value changes.
 */
package com.talralio.apartmentsabc.ai.adapter;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.ai.WorkRegisterRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class WorkRegisterRecordsAdapter extends BaseQuickAdapter<WorkRegisterRecordBean.ClassesBean, BaseViewHolder> implements LoadMoreModule {

    private  int mItemOffsets = 12;

    @Override
    public void convert(BaseViewHolder helper, WorkRegisterRecordBean.ClassesBean item) {
        List<WorkRegisterRecordBean.ClassesBean.SubjectBean> subject = item.getSubject();
        StringBuffer buffer = new StringBuffer();
        // Each subject becomes "name(correct/total)", joined by "、". For example, subjects A at
        // 3/5 and B at 4/4 give "A(3/5)、B(4/4)".
        for (WorkRegisterRecordBean.ClassesBean.SubjectBean subjectBean : subject) {
            String s = subjectBean.getCoursesName() + "(" + subjectBean.getCorrect() + "/" + subjectBean.getTotal() + ")";
            if (buffer.toString().isEmpty()) {
                buffer.append(s);
            } else {
                buffer.append("、").append(s);
            }

        }
        helper.setText(R.id.work_register_record_sub_tv, buffer.toString());
        helper.setText(R.id.class_tv, item.getClass_name());
    }

    public WorkRegisterRecordsAdapter(@Nullable List<WorkRegisterRecordBean.ClassesBean> data) {
        super(R.layout.item_work_register_records,data);
    }

    public String getGroupName(int position) {
        // Positions past the end give "" rather than throwing.
        if (getData() != null  && getData().size() > position) {
            String rq = getData().get(position).getTimes();
            return rq;
        }
        return "";
    }


    /**
     * Position 0 and positions past the end count as headers. Otherwise a header starts where
     * times differs from the previous row: times X, X, Y mark positions 0 and 2.
     */
    public boolean isItemHeader(int position) {
        if (position == 0) {
            return true;
        }
        if (getData().size() <= position) {
            return true;
        }
        String preRq = getData().get(position - 1).getTimes();
        String rq = getData().get(position).getTimes();
        return !preRq.equals(getData().size() > 1 ? rq : null);
    }

    /**
     * Returns the fixed 12 held in mItemOffsets.
     */
    public int getItemOffsets() {
        return mItemOffsets;
    }
}
