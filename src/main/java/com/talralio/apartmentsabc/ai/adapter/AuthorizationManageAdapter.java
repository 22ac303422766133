/*
 * Lists access-management entries by name. Tapping a row opens a CustomAiNonActivatedPopup through
 * PopupBuilder, built with mode 2 and the item's name. The popup's selection is passed to the
 * registered OnCustomItemClickListener together with that row's bean. The divider is hidden on the
 * last data row.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.CustomAiNonActivatedPopup;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.AccessManageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

import unnamed.PopupBuilder;

public class AuthorizationManageAdapter extends BaseQuickAdapter<AccessManageBean, BaseViewHolder> {
    private OnCustomItemClickListener<AccessManageBean> mListener;

    public AuthorizationManageAdapter(@Nullable List<AccessManageBean> data) {
        super(R.layout.item_authorization_manage, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final AccessManageBean item) {
        int headerCount = getHeaderLayoutCount();
        getFooterLayoutCount();
        // Subtracting the header count turns the adapter position into a data index. Example: with
        // one header and five items, adapter position 5 is data index 4, the last item, so its
        // divider is hidden.
        helper.setGone(R.id.viewLine, (helper.getAdapterPosition()-headerCount) == (getData().size()-1));
        helper.setText(R.id.text_name, item.getName());
        helper.getView(R.id.rl_roleManage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAiNonActivatedPopup customAiNonActivatedPopup = new CustomAiNonActivatedPopup(getContext(), 2, item.getName(), new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The listener is optional. When set, it receives the position chosen in
                        // the popup, not the row position, along with the row's item.
                        if (getListener(AuthorizationManageAdapter.this)!=null) {
                            getListener(AuthorizationManageAdapter.this).onCustomItemClick(position, item);
                        }
                    }
                });

                new PopupBuilder.Builder(getContext()).asCustom(customAiNonActivatedPopup).show();

            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<AccessManageBean> listener) {
        mListener = listener;
    }

    /**
     * Returns the raw-typed listener field, which is null until setOnCustomItemClickListener is
     * called.
     */
    public static OnCustomItemClickListener getListener(AuthorizationManageAdapter adapter) {
        return adapter.mListener;
    }
}
