/*
 * Binds HistoryCropIndexBean records to item_work_record, showing a photo loaded by ImageUtil, the
 * crop count followed by "题", and the record date. It supports the same selection mode as
 * WorkRecordPaperAdapter. When selection is on, a tap toggles the item's flag and reports whether
 * all items are selected. When it is off, a tap reports the position and the item.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.ai.HistoryCropIndexBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WorkRecordsAdapter extends BaseQuickAdapter<HistoryCropIndexBean, BaseViewHolder> {

    public WorkRecordsAdapter(@Nullable List<HistoryCropIndexBean> data) {
        super(R.layout.item_work_record, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HistoryCropIndexBean item) {
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        TextView tv_count = helper.getView(R.id.tv_count);
        ImageView iv_select = helper.getView(R.id.iv_select);
        TextView tv_time = helper.getView(R.id.tv_time);
        // The image is requested on every bind, so a recycled holder shows the current item's
        // picture.
        ImageUtil.loadUrlImage(getContext(), item.getImage_uri(), iv_photo);
        tv_count.setText(item.getCrop_count() + "题");
        tv_time.setText(item.getRecord_date());

        iv_select.setSelected(item.isSelect());
        // Unlike WorkRecordPaperAdapter, the hidden icon is GONE, so the row's layout reflows when
        // selection mode toggles.
        iv_select.setVisibility(isShowSelected ? View.VISIBLE : View.GONE);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so it must be set before rows are
                // tapped. The scan recomputes the all-selected state from every item on each tap
                // and stops at the first unselected one.
                if(isShowSelected){
                    item.setSelect(!item.isSelect());
                    iv_select.setSelected(item.isSelect());
                    mIsSellectAll = true;
                    for(HistoryCropIndexBean historyCropIndexBean : getData()){
                        if(!historyCropIndexBean.isSelect()){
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

    public boolean isShowSelected() {
        return isShowSelected;
    }

    public interface OnItemListener {
        void onItemClick(int position, HistoryCropIndexBean item);
        void onItemSelect(boolean isSelectAll);
    }

    private OnItemListener mItemListener;

    public void setOnItemListener(OnItemListener itemListener) {
        mItemListener = itemListener;
    }

    /**
     * notifyDataSetChanged rebinds all rows so the icon visibility follows the new mode; select
     * flags are kept.
     */
    public void setShowSelected(boolean showSelected) {
        isShowSelected = showSelected;
        notifyDataSetChanged();
    }

}
