/*
 * Lists glossary words with their phonetics and explanations, grouped by creation date or by first
 * letter according to mSortID, and supports load-more paging. In normal mode, tapping a row opens
 * WordsDetailActivity for that word. After showSelectView(true), a tap toggles the word's select
 * flag instead. Selection is kept on each data bean. Each toggle and each setSelectAll call
 * rebuilds mSelectList from the whole data list and reports it to the OnItemListener with an
 * all-selected flag, so the listener must be set before any selection happens. isItemHeader and
 * getGroupName let a caller decide where group titles go and what they say.
 */
package com.talralio.apartmentsabc.activity.words.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.activity.words.GlossaryActivity;
import com.talralio.apartmentsabc.activity.words.WordsDetailActivity;
import com.talralio.common.bean.words.GlossaryBean;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.IntentLauncher;

public class GlossaryRcyAdapter extends BaseQuickAdapter<GlossaryBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * True when every item in the data is selected, as worked out at the last toggle or
     * setSelectAll call.
     */
    private boolean mIsSellectAll;
    /**
     * Grouping key: 1 or 2 group by create date, and 3 or 4 by the upper-cased word head. It
     * starts at 1.
     */
    private int mSortID = 1;
    /**
     * Holds the selected beans, rebuilt as a new list on each change and handed to the listener.
     */
    private List<GlossaryBean.DataBean> mSelectList;
    /**
     * Selection-mode flag that sets checkbox visibility and what a row tap does.
     */
    private boolean mShowSelectView;

    public GlossaryRcyAdapter(@Nullable List<GlossaryBean.DataBean> data) {
        super(R.layout.item_words, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GlossaryBean.DataBean item) {
        ImageView ivSelect = helper.getView(R.id.iv_select);
        // The checkbox state comes from the bean rather than the view, so a recycled row shows its
        // own item's state.
        ivSelect.setSelected(item.isSelect());
        ivSelect.setVisibility(mShowSelectView ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_words, item.getWord_name());
        // The symbol and paraphrase views are made visible before the checks because a recycled
        // row may have had them hidden.
        helper.getView(R.id.tv_symbol).setVisibility(View.VISIBLE);
        if (item.getUk() == null && item.getUs() == null) {
            helper.getView(R.id.tv_symbol).setVisibility(View.GONE);
        } else if (item.getUk() != null && item.getUs() != null) {
            helper.setText(R.id.tv_symbol, "英 " + item.getUk().getVoice() + "   美 " + item.getUs().getVoice());
        } else if (item.getUk() == null) {
            helper.setText(R.id.tv_symbol, "美 " + item.getUs().getVoice());
        } else {
            helper.setText(R.id.tv_symbol, "英 " + item.getUk().getVoice());
        }
        helper.getView(R.id.tv_paraphrase).setVisibility(View.VISIBLE);
        if (item.getExplanation_obj() == null) {
            helper.getView(R.id.tv_paraphrase).setVisibility(View.GONE);
        } else {
            StringBuilder builder = new StringBuilder();
            // Explanations are joined one per line, with no newline before the first.
            for (String s : item.getExplanation_obj()) {
                if (!builder.toString().isEmpty())
                    builder.append("\n");
                builder.append(s);
            }
            helper.setText(R.id.tv_paraphrase, builder.toString());
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mShowSelectView) {
                    // The view's new state is copied into the bean so that the scan below and
                    // later rebinds see it.
                    ivSelect.setSelected(!ivSelect.isSelected());
                    item.setSelect(ivSelect.isSelected());
                    // Starts true and turns false at the first unselected bean. For example, 3
                    // items with 2 selected report false with a 2-item list.
                    mIsSellectAll = true;
                    mSelectList = new ArrayList<>();
                    for (GlossaryBean.DataBean dataBean : getData()) {
                        if (dataBean.isSelect()) {
                            mSelectList.add(dataBean);
                        } else {
                            mIsSellectAll = false;
                        }
                    }
                    mItemListener.onItem(mIsSellectAll, mSelectList);
                } else {
                    Intent intent = new Intent(getContext(), WordsDetailActivity.class);
                    // Passes the opening screen's class name so the detail screen knows where it
                    // was launched from.
                    intent.putExtra("activity_id", GlossaryActivity.class.getName());
                    intent.putExtra("words_id", item.getWord_id());
                    IntentLauncher.launch(getContext(), intent);
                }
            }
        });
    }

    /**
     * Returns whether position starts a new group by comparing its key with the previous item's
     * key. Position 0 and positions at or past the end count as headers. With sort 3 and heads
     * "a", "A", "b", headers fall at 0 and 2, because heads are upper-cased before the comparison.
     */
    public boolean isItemHeader(int position) {
        if (position == 0) {
            return true;
        }
        if (getData().size() <= position) {
            return true;
        }
        String groupNameA = null;
        String groupNameB = null;
        switch (mSortID) {
            case 1:
            case 2:
                groupNameA = getData().get(position - 1).getCreate_date();
                if (getData().size() > 1)
                    groupNameB = getData().get(position).getCreate_date();
                break;
            case 3:
            case 4:
                groupNameA = getData().get(position - 1).getWord_head().toUpperCase();
                if (getData().size() > 1)
                    groupNameB = getData().get(position).getWord_head().toUpperCase();
                break;
        }

        return !groupNameA.equals(groupNameB);
    }

    /**
     * Returns the header text for a position: the create date for sort 1 or 2, otherwise the
     * upper-cased word head. Returns null when the position is past the data.
     */
    public String getGroupName(int position) {
        //获取组名用于显示
        if (getData() != null && getData().size() > position) {
            switch (mSortID) {
                case 1:
                case 2:
                    return getData().get(position).getCreate_date();
                case 3:
                case 4:
                    return getData().get(position).getWord_head().toUpperCase();
                default:
                    return getData().get(position).getWord_head().toUpperCase();
            }
        }
        return null;
    }

    /**
     * Switches selection mode and rebinds every row, so checkboxes appear or vanish and the tap
     * behavior changes.
     */
    public void showSelectView(boolean isShow) {
        mShowSelectView = isShow;
        notifyDataSetChanged();
    }

    /**
     * Gives every bean the same flag and rebuilds mSelectList as all items or none. It then
     * reports to the listener before rebinding the rows.
     */
    public void setSelectAll(boolean isSellectAll) {
        mIsSellectAll = isSellectAll;
        mSelectList = new ArrayList<>();
        for (GlossaryBean.DataBean dataBean : getData()) {
            dataBean.setSelect(isSellectAll);
            if (dataBean.isSelect()) {
                mSelectList.add(dataBean);
            }
        }
        mItemListener.onItem(mIsSellectAll, mSelectList);
        notifyDataSetChanged();
    }

    /**
     * Only stores the key, so headers follow the new grouping once the list is redrawn.
     */
    public void setSortID(int sortID) {
        mSortID = sortID;
    }

    private OnItemListener mItemListener;

    /**
     * Receives whether all items are selected, together with the currently selected beans.
     */
    public interface OnItemListener {
        void onItem(boolean selectAll, List<GlossaryBean.DataBean> list);
    }

    public void setOnItemListener(OnItemListener listener) {
        mItemListener = listener;
    }
}
