/*
 * Drop-down popup with a partial shadow that lists WebTag groups in a vertical RecyclerView and
 * reports the tapped row. The constructor stores the list, the current group and the listener;
 * onCreate binds views with ButterKnife, then builds a CollectGroupAdapter from the list and the
 * current group. A tap sends the row position to OnSelectListener and dismisses the popup.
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

import com.talralio.apartmentsabc.views.web.CollectGroupAdapter;
import com.talralio.common.bean.web.WebTag;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.yc.video.R;

import java.util.List;

import unnamed.ClickUtils;

/**
 * 分组选择
 */
public class CustomCollectGroupPopup extends PartShadowPopupView {

    /**
     * Injected by ButterKnife.bind in onCreate and null before then.
     */
    @BindView(R.id.rv_group)
    RecyclerView mRecyclerView;

    private String currentTag;

    private List<WebTag> mWebTagsList;
    private CollectGroupAdapter mAdapter;

    private OnSelectListener onConfirmListener;

    private Unbinder unbinder;

    public CustomCollectGroupPopup(@NonNull Context context, String group, List<WebTag> mList, OnSelectListener listener) {
        super(context);
        this.onConfirmListener = listener;
        this.currentTag = group;
        this.mWebTagsList = mList;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_collect_group;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at 35% of screen height: a 2400-pixel screen gives 840, and longer lists
        // scroll inside the RecyclerView.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.35f);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the RecyclerView setup below, because mRecyclerView is only injected by
        // this call.
        unbinder = ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new CollectGroupAdapter(mWebTagsList, currentTag);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Debounced by the tapped view's id; a rejected tap neither notifies the listener
                // nor dismisses.
                if (ClickUtils.isFastClick(view.getId()))
                    return;

                if (onConfirmListener != null) {
                    // Only the position is passed; the caller maps it back to its own data.
                    onConfirmListener.onSelect(position);
                }
                // Dismisses even when no listener was given.
                dismiss();
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    /**
     * Callback that receives the tapped row's position.
     */
    public interface OnSelectListener {
        void onSelect(int position);
    }
}
