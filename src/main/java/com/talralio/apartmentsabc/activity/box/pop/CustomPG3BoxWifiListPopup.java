/*
 * Shows a list of Wi-Fi entries in a partial-shadow popup, capped in height and as wide as the
 * app, and hands the tapped entry back to the caller. The list passed to the constructor is only
 * stored. onCreate binds the RecyclerView, wraps that list in a BoxPG3WifiListAdapter and installs
 * the item click handler. A tap reports the adapter's item at that position to the listener and
 * then dismisses. refreshData swaps the adapter's contents once onCreate has run.
 */
package com.talralio.apartmentsabc.activity.box.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.box.BoxPG3WifiListAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.WifiItem;

/**
 * ================================
 * 盒子 Wi-Fi 列表弹出框
 * ================================
 */
public class CustomPG3BoxWifiListPopup extends PartShadowPopupView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;
    /**
     * Held only until onCreate builds the adapter; later updates go through refreshData, not this
     * field.
     */
    private List<WifiItem> mList;
    private BoxPG3WifiListAdapter mAdapter;
    private OnCustomItemClickListener<WifiItem> mListener;


    public CustomPG3BoxWifiListPopup(@NonNull Context context, List<WifiItem> list, OnCustomItemClickListener<WifiItem> listener) {
        super(context);
        mListener = listener;
        mList = list;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.pop_boxwifilist;
    }

    @Override
    public int getMaxHeight() {
        // Height is capped at 35 percent of XPopupUtils.getScreenHeight; for example, 2000 gives 700.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .35f);
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }



    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new BoxPG3WifiListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips taps that ClickUtils.isFastClick flags for this view id, so no item is
                // reported and the popup stays open.
                if (ClickUtils.isFastClick(view.getId())) {
                    return;
                }
                if (mListener != null) {
                    // Reads from the adapter rather than mList, so the item reflects any list
                    // given to refreshData.
                    mListener.onCustomItemClick(mAdapter.getItem(position));
                }
                dismiss();
            }
        });

    }

    @Override
    public void onShow() {
        super.onShow();

    }

    public interface OnSelectListener {
        void onSelect(int mPos);
    }

    public void refreshData(List<WifiItem> list) {
        // Does nothing before onCreate, when there is no adapter yet, or for a null or empty list,
        // so the rows already shown stay in place.
        if (mAdapter != null && list != null && list.size() > 0) {
            mAdapter.setList(list);
        }
    }

}
