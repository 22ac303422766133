/*
 * Bottom sheet popup that lists paper-size beans in a vertical RecyclerView, passes the tapped
 * item to a listener supplied by the caller, then closes itself. The list and the listener arrive
 * through the constructor and are first used in onCreate, where ButterKnife binds mRecyclerView
 * before the adapter is attached. onDismiss releases the binding, which clears the view field.
 */
package com.talralio.apartmentsabc.activity.plp.pop;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.plp.adapt.PlpPaperSizeListAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.plp.PlpPaperSizeBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

/**
 * 列表选择弹窗
 */
public class CustomPlpPaperSizePopup extends BottomPopupView {

    private Unbinder unbinder;

    private PlpPaperSizeListAdapter mAdapter;

    /**
     * Must be non-null: the item callback calls it with no check, so a null listener throws on the
     * first tap.
     */
    OnCustomItemClickListener mListener;
    @BindView(R.id.rv_data)
    RecyclerView mRecyclerView;
    ArrayList<PlpPaperSizeBean> stringArrayList;

    public CustomPlpPaperSizePopup(@NonNull Context context, ArrayList<PlpPaperSizeBean> stringArrayList, OnCustomItemClickListener listener) {
        super(context);
        this.mListener = listener;
        this.stringArrayList = stringArrayList;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_layout_list;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding has to come before the RecyclerView setup below, because mRecyclerView stays
        // null until ButterKnife fills it.
        unbinder = ButterKnife.bind(this);
        mAdapter = new PlpPaperSizeListAdapter(stringArrayList);
        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<PlpPaperSizeBean>() {
            @Override
            public void onCustomItemClick(int position, PlpPaperSizeBean item) {
                // The caller is told about the selection before dismiss runs, so it gets the item
                // while the popup is still attached.
                mListener.onCustomItemClick(position, item);
                dismiss();
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss that arrives before onCreate has bound anything.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

}
