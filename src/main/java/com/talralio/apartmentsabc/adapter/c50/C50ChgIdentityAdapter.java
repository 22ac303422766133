/*
 * Shows a choice of identities as round avatars with name labels, styling each label as selected
 * or not from the bean's own isSel flag. A tapped row's bean is passed to the listener. The
 * adapter never changes isSel itself, so the listener has to update the beans and refresh the list
 * for the highlight to move.
 */
package com.talralio.apartmentsabc.adapter.c50;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.c50.C50CallBookHeadImgBean;
import com.baidu.netdisk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class C50ChgIdentityAdapter extends BaseQuickAdapter<C50CallBookHeadImgBean, BaseViewHolder> {

    private OnCustomItemClickListener<C50CallBookHeadImgBean> mListener;
    private int itemIdentity;

    public C50ChgIdentityAdapter(@Nullable List<C50CallBookHeadImgBean> data) {
        super(2131559565, data);
    }

    @Override
    public void convert(BaseViewHolder helper, C50CallBookHeadImgBean item) {
        helper.getAdapterPosition();
        getHeaderLayoutCount();  //head個數如果有就是1  沒有為0

        // The label is hidden when the name is null or empty; setText still runs but has no
        // visible effect then.
        helper.setGone(R.id.sos_mode, TextUtils.isEmpty(item.getName()));
        helper.setText(R.id.sos_mode, item.getName());
        TextView tv_sos_mode = helper.getView(R.id.sos_mode);
        // The selected state swaps both the background drawable and the text color; the two
        // ternaries must stay in step so that text and background match.
        tv_sos_mode.setBackgroundResource(item.isSel() ? 2131233155 : 2131233332);

        tv_sos_mode.setTextColor(item.isSel() ?
                getContext().getResources().getColor(R.color.white) :
                getContext().getResources().getColor(2131099728));

        ImageView iv_sos_identity = helper.getView(R.id.iv_sos_identity);
        ImageUtil.loadUrlImageCircle(getContext(), item.getHead_img(), iv_sos_identity);

        // The whole row is the tap target, and the one-argument callback is used, so no position
        // is sent.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener != null) {
                    mListener.onCustomItemClick(item);
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<C50CallBookHeadImgBean> listener) {
        mListener = listener;
    }
}
