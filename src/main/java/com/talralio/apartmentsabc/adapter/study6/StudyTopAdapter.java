/*
 * Renders study entries with a title, a drawable, a lock or unlock icon and a VIP label, and
 * reports taps by entry id. The lock icon follows the entry's isVip flag. The VIP label also
 * follows isVip, except for entries 16 and 17, whose label depends on the machine type read
 * through AppHelper.
 */
package com.talralio.apartmentsabc.adapter.study6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.study6.StudySmallBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class StudyTopAdapter extends BaseQuickAdapter<StudySmallBean, BaseViewHolder> {
    private OnCustomItemClickListener<Integer> mListener;

    public StudyTopAdapter(@Nullable List<StudySmallBean> data) {
        super(R.layout.adapter_study_top, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final StudySmallBean item) {
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setImageResource(R.id.img_title, item.getImgId());
        // Non-VIP entries get study6_unlock and VIP entries get study6_lock.
        helper.setImageResource(R.id.img_check,!item.isVip()?R.drawable.study6_unlock:R.drawable.study6_lock);
        // Because type 8 is never 2, the inner test is just "machine type equals 8". For id 16 or
        // 17 on any other machine type the label is made visible, even for a non-VIP entry; on
        // type 8 those ids fall through to the isVip rule. Example: id 17 on type 3 shows the
        // label, while id 17 on type 8 with isVip false hides it.
        if((item.getId() == 16 || item.getId() == 17)&&!(AppHelper.getMachineType(getContext()) == 8 && AppHelper.getMachineType(getContext())!= 2)){
            //16/17 除类型为8的情况外不显示VIP
            helper.setGone(R.id.tv_vip_label, false);
        }else {
            //其他情况根据vip状态渲染UI
            helper.setGone(R.id.tv_vip_label, !item.isVip());
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Sends the entry id, so the listener gets the same value wherever the row
                    // sits.
                    mListener.onCustomItemClick(item.getId());
                }
            }
        });
    }


    public void setOnBluetoothItemClickListener(OnCustomItemClickListener<Integer> l) {
        this.mListener = l;
    }
}
