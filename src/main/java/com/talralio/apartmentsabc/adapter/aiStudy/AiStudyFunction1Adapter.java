/*
 * Binds each AiStudyFuction1Bean to one row of the item_ai_fuction_1 layout, showing its title and
 * local image resource id, and passes a tap on the row's flItem view to the listener stored by
 * setOnCustomItemClickListener.
 */
package com.talralio.apartmentsabc.adapter.aiStudy;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.aiStudy.AiStudyFuction1Bean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class AiStudyFunction1Adapter extends BaseQuickAdapter<AiStudyFuction1Bean, BaseViewHolder> {
    /**
     * Stays null until setOnCustomItemClickListener is called, and taps made before then are
     * dropped.
     */
    private OnCustomItemClickListener<AiStudyFuction1Bean> mListener;

    public AiStudyFunction1Adapter(@Nullable List<AiStudyFuction1Bean> data) {
        super(R.layout.item_ai_fuction_1,data);
    }

    @Override
    public void convert(BaseViewHolder helper, AiStudyFuction1Bean item) {
        helper.setText(R.id.tv_item_libs_classify_tv_name,item.getTitle());
        helper.setImageResource(R.id.iv_item_libs_classify_iv,item.getImgId());
        helper.getView(R.id.flItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                     // Returns early when ClickUtils.isFastClick reports true for this view's id,
                     // so the listener is not called for that tap.
                     if (ClickUtils.isFastClick(v.getId())) return;
                     if (mListener!=null){
                         mListener.onCustomItemClick(item);
                     }
            }
        });
    }

    public void setOnCustomItemClickListener(
            OnCustomItemClickListener<AiStudyFuction1Bean> listener) {
        mListener = listener;
    }
}
