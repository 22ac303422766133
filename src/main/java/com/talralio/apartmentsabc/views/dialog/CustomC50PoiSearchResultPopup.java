/*
 * Shows PoiItem search results in a partial-shadow popup that is limited in height and width.
 * onCreate binds the list view and attaches a vertical list adapter over the list given to the
 * constructor. A tapped item is forwarded to the caller's listener before the popup dismisses, and
 * the close area also dismisses it. onDismiss unbinds the views.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.c50.C50PoiSearchResultAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.amap.api.services.core.PoiItem;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

import unnamed.ClickUtils;

/**
 * 描述：地图列表搜索结果页面
 */
public class CustomC50PoiSearchResultPopup extends PartShadowPopupView {

    /*UI*/

    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;

    /*Non-public*/
    private OnCustomItemClickListener<PoiItem> mListener;
    private C50PoiSearchResultAdapter mAdapter;
    /**
     * Handed straight to the adapter in onCreate; the popup does not read it anywhere else.
     */
    private List<PoiItem> mList;

    public CustomC50PoiSearchResultPopup(@NonNull Context context, List<PoiItem> list, OnCustomItemClickListener<PoiItem> listener) {
        super(context);
        mListener = listener;
        mList = list;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_c50_poi_search_result_popup_layout;
    }

    @Override
    public int getMaxHeight() {
        // Height is capped at 0.7 of the value from XPopupUtils.getScreenHeight, truncated by the cast: 1999 gives 1399.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * 0.7);
    }

    @Override
    public int getMaxWidth() {
        // The width may reach the full app width reported by XPopupUtils.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.cl_close})
    public void onViewClick(View view) {

        // Taps that ClickUtils.isFastClick flags are ignored.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.cl_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run before mRecyclerView is used, because the field stays null until it is bound.
        unbinder = ButterKnife.bind(this);

        // A LinearLayoutManager built with only a context lays items out vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new C50PoiSearchResultAdapter(mList);
        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<PoiItem>() {
            @Override
            public void onCustomItemClick(int position, PoiItem entity) {
                // The caller gets the position and the item first, and then the popup closes; with
                // a null listener the popup just closes.
                if (mListener != null) {
                    mListener.onCustomItemClick(position, entity);
                }

                //关闭页面
                dismiss();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        if (unbinder != null) {
            // Clears mRecyclerView and the close-area listener; unbinder is still null if onCreate
            // never ran.
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
