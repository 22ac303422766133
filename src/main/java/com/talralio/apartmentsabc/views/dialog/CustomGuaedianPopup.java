/*
 * Shows a list of QueListBean items in a RecyclerView inside a part-shadow popup, reports the
 * tapped row's position through OnSelectListener, then dismisses itself. The list and the listener
 * are stored at construction and used in onCreate. There the views are bound, a vertical
 * LinearLayoutManager and a GuardingQuestionAdapter over the list are attached, and the item click
 * handler is set.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.mine6.GuardingQuestionAdapter;
import com.talralio.common.bean.user.guarding.QueListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

import unnamed.ClickUtils;

public class CustomGuaedianPopup extends PartShadowPopupView {
    @BindView(R.id.rvRecyclerView)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;
    private GuardingQuestionAdapter mAdapter;
    /**
     * This list is handed to the adapter unchanged in onCreate, so the rows come from it.
     */
    private List<QueListBean> mList;
    /**
     * This may be null, in which case a tap only dismisses the popup.
     */
    private OnSelectListener onConfirmListener;

    public CustomGuaedianPopup(@NonNull Context context, List<QueListBean> mList, OnSelectListener onConfirmListener) {
        super(context);
        this.mList = mList;
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_input_guad_ian_question;
    }

    @Override
    public int getMaxWidth() {
        // The width cap is the app width reported by XPopupUtils, so the popup may span the whole
        // screen width.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come before mRecyclerView is used, because binding is what fills that field
        // from the inflated layout.
        unbinder = ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new GuardingQuestionAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Ignore repeated fast clicks
                if (ClickUtils.isFastClick(view.getId())) {
                    return;
                }
                if (onConfirmListener != null) {

                    // position is the adapter position of the tapped row, which indexes the list
                    // given to the adapter.
                    onConfirmListener.onSelect(position);
                }

                // The popup is dismissed whether or not a listener is set, but not after a fast
                // repeat tap, which returns early.
                dismiss();
            }
        });
    }


    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * This callback is called with the adapter position of the chosen row.
     */
    public interface OnSelectListener {
        void onSelect(int position);
    }
}
