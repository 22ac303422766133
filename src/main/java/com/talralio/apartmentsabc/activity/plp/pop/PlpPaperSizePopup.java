/*
 * Bottom sheet that lists paper sizes in a vertical RecyclerView and has a cancel button. In
 * onCreate, the list and two beans from the caller go to PlpPaperSizeListAdapter. Tapping an item
 * passes its position and bean to the caller's listener and then dismisses. tvCancel, wired in
 * onShow, dismisses without notifying anyone. onDismiss releases the ButterKnife binding.
 */
package com.talralio.apartmentsabc.activity.plp.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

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

import java.util.List;

/**
 * 列表选择弹窗
 */
public class PlpPaperSizePopup extends BottomPopupView {

    private Unbinder unbinder;

    private PlpPaperSizeListAdapter mAdapter;

    OnCustomItemClickListener mListener;
    @BindView(R.id.rv_data)
    RecyclerView mRecyclerView;
    List<PlpPaperSizeBean> stringArrayList;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    /**
     * This class only passes both beans through to the adapter; how they are used is decided
     * there.
     */
    PlpPaperSizeBean mPrintSize,mPaperSizePosition;

    /**
     * Watch the parameter order: position is stored in mPaperSizePosition and orderSize in
     * mPrintSize, and the adapter receives them in that same order.
     */
    public PlpPaperSizePopup(@NonNull Context context, List<PlpPaperSizeBean> stringArrayList,PlpPaperSizeBean position,PlpPaperSizeBean orderSize, OnCustomItemClickListener listener) {
        super(context);
        this.mListener = listener;
        this.mPaperSizePosition=position;
        this.mPrintSize=orderSize;
        this.stringArrayList = stringArrayList;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_layout_list_select_size;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // The adapter is built here rather than in the constructor because mRecyclerView exists
        // only after binding.
        mAdapter = new PlpPaperSizeListAdapter(stringArrayList, mPaperSizePosition, mPrintSize);
        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<PlpPaperSizeBean>() {
            @Override
            public void onCustomItemClick(int position, PlpPaperSizeBean item) {
                // mListener has no null check, so a null listener throws on the first item tap.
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
        // The null check covers a dismiss that arrives before onCreate.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
        // The cancel path never calls mListener, so the caller gets no callback when the user
        // backs out.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
