/*
 * Partial-shadow drop-down popup that shows a list of strings in a RecyclerView through
 * BoxWifiListAdapter. Tapping a row passes that row's string to the listener and then dismisses
 * the popup. The list and listener are stored by the constructor and used only in onCreate, where
 * the views are bound and the adapter is created.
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
import com.talralio.apartmentsabc.adapter.box.BoxWifiListAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

import unnamed.ClickUtils;

/**
 * 选择wifi
 */
public class CustomBoxWifiListPopup extends PartShadowPopupView {
    private Unbinder unbinder;

    private BoxWifiListAdapter mAdapter;
    private OnCustomItemClickListener<String> mListener;
    /**
     * The list given to the constructor. It is handed to the adapter unchanged in onCreate.
     */
    private List<String> mList;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    public CustomBoxWifiListPopup(@NonNull Context context, List<String> list, OnCustomItemClickListener<String> listener) {
        super(context);
        mListener = listener;
        mList = list;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.part_wifi_list_layout;
    }

    @Override
    public int getMaxHeight() {
        // The height is capped at 0.35 of the value from XPopupUtils.getScreenHeight, truncated. For example, 2000 gives
        // 700.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .35f);
    }

    @Override
    public int getMaxWidth() {
        // The width limit is the value from XPopupUtils.getAppWidth, used unchanged.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come first, or mRecyclerView would still be null when the layout manager is
        // set.
        unbinder = ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BoxWifiListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Fast repeated taps, tracked by the row view's ID, are ignored, so a double tap
                // reports the item only once.
                if (ClickUtils.isFastClickById(view.getId()))
                    return;
                if (mListener != null)
                    mListener.onCustomItemClick(mAdapter.getItem(position));
                // The popup closes after every accepted tap, even when no listener was given.
                dismiss();
            }
        });
    }


    @Override
    public void onShow() {
        super.onShow();
    }

    public interface OnSelectListener {
        void onSelect(int index);
    }

}
