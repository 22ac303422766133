/*
 * Binds each school to a card with its name, a tag, a placeholder icon picked from the tag text, a
 * follow toggle, and a nested vertical list of that school's papers. The one listener set through
 * setOnSchoolItemClickListener serves three events: body taps, follow taps, and taps on single
 * papers. Paper taps reach it through a new HPSchoolChildAdapter made on every bind, which gets
 * whatever value the field holds at that moment. The listener should therefore be set before rows
 * are bound. Both card click handlers drop a click when ClickUtils.isFastClick reports true.
 */
package com.talralio.apartmentsabc.adapter.hp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnSchoolItemClickListener;
import com.talralio.common.bean.hp.HpPaperIndexBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.Logger2;

/**
 * 名校卷adapter
 */
public class HPSchoolAdapter extends BaseQuickAdapter<HpPaperIndexBean.SchoolBean, BaseViewHolder> {

    private OnSchoolItemClickListener mListener;

    public HPSchoolAdapter(@Nullable List<HpPaperIndexBean.SchoolBean> data) {
        super(R.layout.item_hp_school_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HpPaperIndexBean.SchoolBean item) {
        int position = getItemPosition(item);
        helper.setText(R.id.item_school_title, item.getSchool_name());
        String sn = item.getTagName();
        helper.setText(R.id.item_tag_text_view, sn);

        // The tag text picks the icon: containing "省" gives the province placeholder, otherwise
        // containing "市" gives the city placeholder, otherwise the default. "省" is checked first,
        // so a tag containing both gets the province placeholder.
        int res = R.mipmap.placeholder_school_default;
        if (sn.contains("省")) {
            res = R.mipmap.placeholder_school_province;
        } else if (sn.contains("市")) {
            res = R.mipmap.placeholder_school_city;
        }
        helper.setImageResource(R.id.item_school_icon_image_view, res);

        int isAttention = item.getIs_collect();

        // Only a value of exactly 1 counts as followed; 0 or any other value shows the unfollowed
        // state. The layout and the text view get the same selected flag, and the separator line
        // is hidden while followed.
        boolean isFollow = isAttention == 1;
        LinearLayout bodyLayout = helper.getView(R.id.item_school_body_layout);

        LinearLayout followLayout = helper.getView(R.id.item_tag_layout);
        followLayout.setSelected(isFollow);
        TextView followTextView = helper.getView(R.id.item_follow_text_view);
        followTextView.setSelected(isFollow);
        followTextView.setText(isFollow ? "已关注" : "关注");
        helper.setGone(R.id.item_school_line_view, isFollow);
        RecyclerView recyclerView = helper.getView(R.id.item_school_recycler_view);
        // A new layout manager and child adapter are set on every bind, so a recycled holder
        // always shows the papers of the school it is now bound to. Nested scrolling is off so the
        // inner list does not scroll by itself inside the outer one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        List<HpPaperIndexBean.SchoolBean.PaperBean> paperList = item.getPaper();
        Logger2.debug("onGetHpPaperIndexCallback：名校卷-" + item.getSchool_name() + "：paperList = " + paperList.size());
        HPSchoolChildAdapter adapter = new HPSchoolChildAdapter(paperList);
        adapter.setOnCustomItemClickListener(mListener);
        recyclerView.setAdapter(adapter);
        // Hides the trailing spacer only on the last school, for example index 4 when there are 5
        // items.
        helper.setGone(R.id.item_school_blank_view, position == getData().size() - 1);

        bodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                if (mListener != null) {
                    mListener.onSchoolItemClick(item, position);
                }
            }
        });

        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                if (mListener != null) {
                    mListener.onSchoolFollowItemClick(item, position);
                }
            }
        });
    }

    public void setOnSchoolItemClickListener(OnSchoolItemClickListener listener) {
        mListener = listener;
    }
}
