/*
 * Binds AiSubjectFragment's views for ButterKnife. The constructor assigns the current-book text,
 * the change-book text and the list, and routes change-book clicks to onClickListener.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class AiSubjectFragment_ViewBinding implements Unbinder {
    private AiSubjectFragment target;

    private View mTvChgBookView;

    @UiThread
    public AiSubjectFragment_ViewBinding(final AiSubjectFragment target, View source) {
        this.target = target;

        target.mTvCurrentBook = Utils.findRequiredViewAsType(source, R.id.mTvCurrentBook, "field 'mTvCurrentBook'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mTvChgBook, "field 'mTvChgBook' and method 'onClickListener'");
        target.mTvChgBook = Utils.castView(view, R.id.mTvChgBook, "field 'mTvChgBook'", TextView.class);
        mTvChgBookView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AiSubjectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCurrentBook = null;
        target.mTvChgBook = null;
        target.mRecyclerView = null;

        mTvChgBookView.setOnClickListener(null);
        mTvChgBookView = null;
    }
}
