/*
 * Connects KnowledgeBreakFragment's annotated fields to views found in the source view, and routes
 * clicks on the selected, cancel, preview and change-book views to the fragment's onClickListener.
 * The constructor does the binding, and unbind reverses it once; a second unbind throws
 * IllegalStateException.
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

public class KnowledgeBreakFragment_ViewBinding implements Unbinder {
    private KnowledgeBreakFragment target;

    /**
     * Kept so that unbind can remove the click listeners, including the one on change_book, which
     * has no field in the fragment.
     */
    private View viewTvSelected;
    private View viewTvCancel;
    private View viewTvPreview;
    private View viewChangeBook;

    @UiThread
    public KnowledgeBreakFragment_ViewBinding(final KnowledgeBreakFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field, if the layout
        // lacks the id or the view has the wrong type.
        target.mTvCurrentBook = Utils.findRequiredViewAsType(source, R.id.current_book, "field 'mTvCurrentBook'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_selected, "field 'mTvSelected' and method 'onClickListener'");
        target.mTvSelected = Utils.castView(view, R.id.tv_selected, "field 'mTvSelected'", TextView.class);
        viewTvSelected = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClickListener'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_preview, "field 'mTvPreview' and method 'onClickListener'");
        target.mTvPreview = Utils.castView(view, R.id.tv_preview, "field 'mTvPreview'", TextView.class);
        viewTvPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // change_book is looked up only to attach the click handler; no fragment field receives
        // it.
        view = Utils.findRequiredView(source, R.id.change_book, "method 'onClickListener'");
        viewChangeBook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeBreakFragment target = this.target;
        // Clearing target first makes any later unbind call fail here instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCurrentBook = null;
        target.mTvSelected = null;
        target.mTvCancel = null;
        target.mTvPreview = null;
        target.mRecyclerView = null;

        // Removing the listeners drops their references to the fragment held by the views.
        viewTvSelected.setOnClickListener(null);
        viewTvSelected = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvPreview.setOnClickListener(null);
        viewTvPreview = null;
        viewChangeBook.setOnClickListener(null);
        viewChangeBook = null;
    }
}
