/*
 * Shows a list of guarding questions in a full-width popup attached to an anchor view. The caller
 * supplies the list and a selection callback. onCreate binds the list view, fills a
 * GuardingQuestionAdapter with that list, and reports a tapped row's position to the callback
 * before closing.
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
import com.lxj.xpopup.core.AttachPopupView;

import java.util.List;

import unnamed.ClickUtils;

public class CustomPC20GuaedianPopup extends AttachPopupView {

    private Unbinder unbinder;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private GuardingQuestionAdapter mAdapter;
    /**
     * The caller's list is handed straight to the adapter.
     */
    private List<QueListBean> mList;
    /**
     * May be null; a row tap then only closes the popup.
     */
    private OnSelectListener onConfirmListener;

    public CustomPC20GuaedianPopup(@NonNull Context context, List<QueListBean> list, OnSelectListener onConfirmListener) {
        super(context);
        mList = list;
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_guaedian_popuo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new GuardingQuestionAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Fast repeat taps, judged by the row view's id, are ignored.
                if (ClickUtils.isFastClickById(view.getId())) return;
                if (onConfirmListener != null) {
                    onConfirmListener.onSelect(i);
                }
                // The popup closes after every row tap that passes the fast-click check, whether
                // or not a listener was given.
                CustomPC20GuaedianPopup.this.dismiss();
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public interface OnSelectListener {

        /**
         * Receives the adapter position of the tapped row, which is an index into the list passed
         * to the constructor.
         */
        void onSelect(int position);
    }
}
