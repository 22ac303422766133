/*
 * Wires ToolsPlpPrintHistoryFragment to its inflated view: the constructor fills the five
 * annotated fields and routes clicks on tabCommunity and tabFollow to onViewClick, and unbind
 * undoes all of it. Each lookup uses a findRequired helper, which throws if the id is missing or
 * the view has the wrong type. The clicks go through DebouncingOnClickListener, which ignores
 * rapid repeat taps.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class ToolsPlpPrintHistoryFragment_ViewBinding implements Unbinder {
    private ToolsPlpPrintHistoryFragment target;

    /**
     * The two tab views are kept only so unbind can remove their click listeners.
     */
    private View view7f0a0b21;
    private View view7f0a0b4c;

    @UiThread
    public ToolsPlpPrintHistoryFragment_ViewBinding(final ToolsPlpPrintHistoryFragment target, View source) {
        this.target = target;

        View view;
        target.mTvTabCommunity = Utils.findRequiredViewAsType(source, R.id.tvTabCommunity, "field 'mTvTabCommunity'", TextView.class);
        target.mTvTabFollow = Utils.findRequiredViewAsType(source, R.id.tvTabFollow, "field 'mTvTabFollow'", TextView.class);
        target.mIvCommunityLine = Utils.findRequiredViewAsType(source, R.id.ivCommunityLine, "field 'mIvCommunityLine'", ImageView.class);
        target.mIvFollowLine = Utils.findRequiredViewAsType(source, R.id.ivFollowLine, "field 'mIvFollowLine'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tabCommunity, "method 'onViewClick'");
        view7f0a0b21 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tabFollow, "method 'onViewClick'");
        view7f0a0b4c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ToolsPlpPrintHistoryFragment target = this.target;
        // unbind may run once; target is set to null first, so a second call throws
        // IllegalStateException instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTabCommunity = null;
        target.mTvTabFollow = null;
        target.mIvCommunityLine = null;
        target.mIvFollowLine = null;
        target.mRecyclerView = null;

        // Removing the listeners drops their references to the fragment held by the tab views.
        view7f0a0b21.setOnClickListener(null);
        view7f0a0b21 = null;
        view7f0a0b4c.setOnClickListener(null);
        view7f0a0b4c = null;
    }
}
