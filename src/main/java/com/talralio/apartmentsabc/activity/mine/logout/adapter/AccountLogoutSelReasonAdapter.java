/*
 * Binds each ReasonBean to one row of item_account_logout_sel_reason, showing its reason text in
 * mTvReason and choosing the text style from the bean's select flag. The adapter keeps no
 * selection of its own, so to change a selection the caller updates the bean and notifies the
 * adapter, and convert then runs again for that row.
 */
package com.talralio.apartmentsabc.activity.mine.logout.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.user.ReasonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ViewUtils;

public class AccountLogoutSelReasonAdapter extends BaseQuickAdapter<ReasonBean, BaseViewHolder> {

    private OnCustomItemClickListener<Integer> mListener;

    public AccountLogoutSelReasonAdapter(@Nullable List<ReasonBean> data) {
        super(R.layout.item_account_logout_sel_reason, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ReasonBean bean) {

        TextView textView = holder.getView(R.id.mTvReason);
        textView.setText(bean.getReason());
        // Both branches apply a style, so a reused row never keeps the look of the bean it showed
        // before.
        if (bean.isSelect()) {
            ViewUtils.applyStyle(getContext(), R.style.button_tersh_text, textView);
        } else {
            ViewUtils.applyStyle(getContext(), R.style.button_tersh_text_hui, textView);
        }

    }
}
