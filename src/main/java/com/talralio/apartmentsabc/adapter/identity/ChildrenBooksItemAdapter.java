/*
 * Shows one row per textbook a child has: a subject icon chosen from the numeric course id, the
 * course name, and a version label. The label's content depends on the class id set from outside.
 * A delete button reports the row's book to an optional OnCustomItemClickListener, with fast
 * repeat taps dropped.
 */
package com.talralio.apartmentsabc.adapter.identity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ChildrenDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class ChildrenBooksItemAdapter extends BaseQuickAdapter<ChildrenDetailBean.Books, BaseViewHolder> {

    private OnCustomItemClickListener<ChildrenDetailBean.Books> mListener;

    /**
     * Defaults to 1, so until setClassId is called every row shows only the version name.
     */
    private int mClassId=1;

    public ChildrenBooksItemAdapter(@Nullable List<ChildrenDetailBean.Books> data) {
        super(R.layout.rv_item_children_profile_child, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChildrenDetailBean.Books item) {
        int resourceId;
        // Several ids map to one icon. For example, ids 3, 12 and 28 all get the mathematics icon,
        // and an id not listed in any branch, such as 1, falls to logo_round.
        if (item.getCourse_id() == 2 || item.getCourse_id() == 11 || item.getCourse_id() == 27) {
            resourceId = R.mipmap.ic_profile_language;       // 语文
        } else if (item.getCourse_id() == 3 || item.getCourse_id() == 12 || item.getCourse_id() == 28) {
            resourceId = R.mipmap.ic_profile_mathematics;    // 数学
        } else if (item.getCourse_id() == 4) {
            resourceId = R.mipmap.ic_profile_english;        // 英语
        } else if (item.getCourse_id() == 5 || item.getCourse_id() == 19) {
            resourceId = R.mipmap.ic_profile_material;       // 道法
        } else if (item.getCourse_id() == 18 || item.getCourse_id() == 34) {
            resourceId = R.mipmap.ic_profile_science;        // 科学
        } else if (item.getCourse_id() == 14 || item.getCourse_id() == 30) {
            resourceId = R.mipmap.ic_profile_science_physical;           // 物理
        } else if (item.getCourse_id() == 17 || item.getCourse_id() == 33) {
            resourceId = R.mipmap.ic_profile_science_chemistry;       // 化学
        } else if (item.getCourse_id() == 13 || item.getCourse_id() == 29) {
            resourceId = R.mipmap.ic_profile_science_biological;      // 生物
        } else if (item.getCourse_id() == 15 || item.getCourse_id() == 31) {
            resourceId = R.mipmap.ic_profile_science_history;         // 历史
        } else if (item.getCourse_id() == 20 || item.getCourse_id() == 35) {
            resourceId = R.mipmap.ic_profile_science_geography;       // 地理
        } else if (item.getCourse_id() == 16 || item.getCourse_id() == 32) {
            resourceId = R.mipmap.ic_profile_science_politics;        // 政治
        } else {
            resourceId = R.mipmap.logo_round;                         // 其他
        }
        helper.setImageResource(R.id.iv_subject, resourceId);
        helper.setText(R.id.tv_course, item.getCourse_name());

        TextView textView = helper.getView(R.id.tv_version);
        // Below 10 only the version name is shown. From 10 up the textbook name is appended after
        // a space, so class id 10 gives "version textbook" and 9 gives just "version".
        if (mClassId < 10) {
            textView.setText(item.getVersion_name());
        } else {
            String text = String.format("%s %s", item.getVersion_name(), item.getTextbook_name());
            textView.setText(text);
        }

        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated fast clicks
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                if (mListener != null) {
                    // The first argument 1 tags this event as the delete action for the listener.
                    mListener.onCustomItemClick(1, item);
                }
            }
        });
    }

    /**
     * Only stores the value. Rows already on screen keep their old label until they are bound
     * again, for example after a notify call.
     */
    public void setClassId(int classId) {
        this.mClassId = classId;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<ChildrenDetailBean.Books> listener) {this.mListener = listener;}
}
