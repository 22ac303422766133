/*
 * Lists glossary words for multiple selection with a cap of 20, grouped by date or first letter
 * according to mSortID. Each tap toggles the bean's select flag and recomputes mSelectList from
 * the data. For lists of up to 20 items, selectAll means every item is chosen. Longer lists treat
 * reaching 20 as all and reject a tap that pushes the count past 20. setSelectAll follows the same
 * split and fills larger lists up to 20. Every report goes to the OnItemListener, which must be
 * set before the first tap or select-all.
 */
package com.talralio.apartmentsabc.activity.words.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.talralio.common.bean.words.GlossaryBean;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GlossarySelectRcyAdapter extends BaseQuickAdapter<GlossaryBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * On lists of more than 20 items this turns true once 20 are selected, not when every item is.
     */
    private boolean mIsSellectAll;
    private List<GlossaryBean.DataBean> mSelectList;
    /**
     * Grouping key: 1 or 2 group by create date, and 3 or 4 by the upper-cased word head. It
     * starts at 1.
     */
    private int mSortID=1;

    public GlossarySelectRcyAdapter(@Nullable List<GlossaryBean.DataBean> data) {
        super(R.layout.item_words_select, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GlossaryBean.DataBean item) {
        ImageView ivSelect = helper.getView(R.id.iv_select);
        // The checkbox state comes from the bean, so a recycled row shows its own item's state.
        ivSelect.setSelected(item.isSelect());
        helper.setText(R.id.tv_words, item.getWord_name());
        // The symbol and paraphrase views are reset to visible because a recycled row may have had
        // them hidden.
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
                // A fresh list is built on each tap, so the listener gets a new snapshot.
                mSelectList = new ArrayList<>();
                ivSelect.setSelected(!ivSelect.isSelected());
                item.setSelect(ivSelect.isSelected());
                mIsSellectAll = false;
                // With 20 or fewer items the cap cannot be passed, so selectAll just checks that
                // every item is selected. For example, 5 items all checked give true.
                if (getData().size() <= 20) {
                    for (GlossaryBean.DataBean dataBean : getData()) {
                        if (dataBean.isSelect()) {
                            mSelectList.add(dataBean);
                        }
                    }
                    if ( mSelectList.size() == getData().size()){
                        mIsSellectAll = true;
                    }else {
                        mIsSellectAll = false;
                    }
                    mItemListener.onItem( mSelectList, false, mIsSellectAll);
                } else {
                    for (GlossaryBean.DataBean dataBean : getData()) {
                        if (dataBean.isSelect()) {
                            mSelectList.add(dataBean);
                        }
                    }
                    // More than 20 selected: undo this item's selection
                    if ( mSelectList.size() > 20) {
                        // The toggle pushed the count past 20, so the tapped bean is dropped from
                        // the list and its view and flag are flipped back. The toast tells the
                        // user that the limit is 20.
                        mIsSellectAll = true;
                        mSelectList.remove(item);
                        ivSelect.setSelected(!ivSelect.isSelected());
                        item.setSelect(ivSelect.isSelected());
                        Toast.makeText(getContext(), "批量选中，上限20", Toast.LENGTH_SHORT).show();
                    }else if (mSelectList.size() == 20) {
                        mIsSellectAll = true;
                    }else if ( mSelectList.size() < 20) {
                        mIsSellectAll = false;
                    }
                    mItemListener.onItem( mSelectList, true, mIsSellectAll);
                }
            }
        });
    }

    /**
     * Returns whether position starts a new group by comparing its key with the previous item's
     * key. Position 0 and positions at or past the end count as headers. For example, dates "d1",
     * "d1", "d2" under sort 1 give headers at 0 and 2.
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

    public void setSelectAll(boolean isSellectAll) {
        mIsSellectAll = isSellectAll;
        mSelectList = new ArrayList<>();
        // With up to 20 items, every bean gets the flag and the list holds all items or none.
        if (getData().size() <= 20) {
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).setSelect(isSellectAll);
                if (isSellectAll) {
                    mSelectList.add((getData().get(i)));
                }
            }
            mItemListener.onItem(mSelectList,false, mIsSellectAll);
        } else {
            // Selecting all on a longer list keeps the beans already selected, then adds
            // unselected ones in data order until there are 20. For example, 3 selected out of 50
            // adds the first 17 unselected.
            if (isSellectAll) {
                for (GlossaryBean.DataBean dataBean : getData()) {
                    if (dataBean.isSelect()) {
                        mSelectList.add(dataBean);
                    }
                }
                for (GlossaryBean.DataBean dataBean : getData()) {
                    if (mSelectList.size() < 20 && !dataBean.isSelect()) {
                        dataBean.setSelect(isSellectAll);
                        mSelectList.add(dataBean);
                    }
                }
            } else {
                // Deselecting clears every bean's flag and leaves the reported list empty.
                for (GlossaryBean.DataBean dataBean : getData()) {
                    dataBean.setSelect(isSellectAll);
                    mSelectList.clear();
                }
            }
            // The argument itself is reported as selectAll, and isClickItem is true on this path.
            mItemListener.onItem( mSelectList, true, isSellectAll);
        }

        // Rebinds every row so the checkboxes match the bean flags.
        notifyDataSetChanged();
    }

    public void setSortID(int sortID) {
        mSortID = sortID;
    }

    private OnItemListener mItemListener;

    public interface OnItemListener {
        /**
         * isClickItem is false when the data has 20 or fewer items and true when it has more, both
         * for taps and for setSelectAll.
         */
        void onItem( List<GlossaryBean.DataBean> list,boolean isClickItem,boolean selectAll);
    }

    public void setOnItemListener(OnItemListener listener) {
        mItemListener = listener;
    }
}
