/*
 * Binds HistoryIndexBean papers to item_work_record_paper, showing either the score layout or its
 * alternative depending on the score's sign. setShowSelected switches the list into a selection
 * mode. In that mode a tap toggles the item's select flag and reports whether every item is now
 * selected; otherwise a tap reports the position and the item. Records are grouped by record_date
 * using the same header rule as VolumeRecordAdapter.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.ai.HistoryIndexBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class WorkRecordPaperAdapter extends BaseQuickAdapter<HistoryIndexBean, BaseViewHolder> implements LoadMoreModule {


    /**
     * Fixed at 12 and only readable through getItemOffsets.
     */
    private int mItemOffsets = 12;

    public WorkRecordPaperAdapter(@Nullable List<HistoryIndexBean> data) {
        super(R.layout.item_work_record_paper, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryIndexBean item) {
        // Exactly one of the two layouts is visible: ll_score when the score is negative (for
        // example -1), ll_score_false when it is 0 or more.
        helper.getView(R.id.ll_score).setVisibility(item.getScore() < 0 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ll_score_false).setVisibility(item.getScore() >= 0 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_paper_title, item.getTitle());
        helper.setText(R.id.tv_tag, item.getSubject_name() + "");
        TextView tv_score = helper.getView(R.id.tv_score);
        tv_score.setText(item.getScore() + "" );
        ImageView iv_select = helper.getView(R.id.iv_select);

        iv_select.setSelected(item.isSelect());
        // INVISIBLE rather than GONE keeps the icon's space, so rows do not shift when selection
        // mode toggles.
        iv_select.setVisibility(isShowSelected ? View.VISIBLE : View.INVISIBLE);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setOnItemListener must run
                // before rows can be tapped. The all-selected scan stops at the first unselected
                // item; for example, three items with one unselected report false.
                if(isShowSelected){
                    item.setSelect(!item.isSelect());
                    iv_select.setSelected(item.isSelect());
                    mIsSellectAll = true;
                    for(HistoryIndexBean historyIndexBean : getData()){
                        if(!historyIndexBean.isSelect()){
                            mIsSellectAll = false;
                            break;
                        }
                    }
                    mItemListener.onItemSelect(mIsSellectAll);
                }else{
                    mItemListener.onItemClick(helper.getAdapterPosition(),item);
                }
            }
        });
    }

    private boolean mIsSellectAll;
    private boolean isShowSelected;//是否显示选择

    public String getGroupName(int position) {
        if (getData() != null && getData().size() > position) {
            return getData().get(position).getRecord_date();
        } else {
            return "";
        }
    }

    public int getItemOffsets() {
        return mItemOffsets;
    }

    /**
     * Same grouping rule as VolumeRecordAdapter: position 0 and positions past the data are
     * headers, and otherwise a date change starts a group.
     */
    public boolean isItemHeader(int position) {
        if (position == 0) {
            return true;
        } else if(getData().size() <= position){
            return true;
        }
        else {
            boolean isSame = getData().get(position - 1).getRecord_date().equals(getData().size() > 1 ? getData().get(position).getRecord_date() : null);
            return !isSame;
        }
    }

    public boolean isShowSelected() {
        return isShowSelected;
    }

    public interface OnItemListener {
        void onItemClick(int position, HistoryIndexBean item);
        void onItemSelect(boolean isSelectAll);
    }

    private OnItemListener mItemListener;

    public void setOnItemListener(OnItemListener itemListener) {
        mItemListener = itemListener;
    }

    /**
     * Rebinds every row so the select icons appear or hide; existing select flags are left
     * unchanged.
     */
    public void setShowSelected(boolean showSelected) {
        isShowSelected = showSelected;
        notifyDataSetChanged();
    }

}
