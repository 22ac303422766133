/*
 * Shows a part-shadow popup with a single four-column grid of items of any type T, and passes the
 * item the user taps to the caller's listener before closing. onCreate binds the grid and sets up
 * the adapter over the list given to the constructor. Each tap is a one-shot choice, with no
 * confirm step and no stored selection.
 */
package com.talralio.apartmentsabc.activity.wiki.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.adapter.TopicTypeFilterAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class CustomWikiTopicTypePopupView<T> extends PartShadowPopupView {
    //题型筛选
    @BindView(R.id.recyclerView)
    RecyclerView4ScrollView mRecyclerView;
    /**
     * Held as passed in and handed to the adapter in onCreate.
     */
    private List<T> mTextBookVersionList;

    private TopicTypeFilterAdapter<T> mAdapter;

    private OnCustomItemClickListener<T> mListener;

    public CustomWikiTopicTypePopupView(@NonNull Context context, List<T> textBookVersionList, OnCustomItemClickListener<T> listener) {
        super(context);
        mListener = listener;
        mTextBookVersionList = textBookVersionList;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_wiki_topic_type;
    }

    @Override
    public int getMaxHeight() {
        // Limits the height to 70% of the app height, the same as the source and year popup.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppHeight(getContext()) * .7f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before mRecyclerView is used below.
        ButterKnife.bind(this);
        //textBookVersion
        GridLayoutManager sourceLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(sourceLayoutManager);
        mAdapter = new TopicTypeFilterAdapter<>(mTextBookVersionList);
        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<T>() {
            @Override
            public void onCustomItemClick(int position, T data) {
                // Forwards the tapped item with position 0 and then closes; when the listener is
                // null the popup just closes.
                if (mListener != null)
                    mListener.onCustomItemClick(0, data);
                dismiss();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
