/*
 * Connects the annotated view fields of PostingListFragment to the views in its inflated layout,
 * and clears them again on unbind. The constructor looks up each required view by id and casts it,
 * and unbind nulls those fields and may only run once for a given binding.
 */
package com.talralio.apartmentsabc.v2.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostingListFragment_ViewBinding implements Unbinder {
    private PostingListFragment target;

    @UiThread
    public PostingListFragment_ViewBinding(PostingListFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostingListFragment target = this.target;
        // A second unbind throws, because the first one already dropped the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.mRefreshLayout = null;
    }
}
