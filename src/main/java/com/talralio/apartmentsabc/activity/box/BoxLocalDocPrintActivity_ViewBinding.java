/*
 * Connects BoxLocalDocPrintActivity's annotated fields to views in its layout and routes taps on
 * the select, modify and confirm views to its onViewClick. The constructor assigns every field and
 * listener, and unbind reverses each one; the activity keeps the returned Unbinder and calls
 * unbind from onDestroy.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class BoxLocalDocPrintActivity_ViewBinding implements Unbinder {
    private BoxLocalDocPrintActivity target;

    private View viewSure;
    private View viewSelectDoc;
    private View viewModify;

    /**
     * Uses the window's decor view as the search root, so lookups cover all the content the
     * activity set.
     */
    @UiThread
    public BoxLocalDocPrintActivity_ViewBinding(BoxLocalDocPrintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoxLocalDocPrintActivity_ViewBinding(final BoxLocalDocPrintActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an error naming the field when the id is missing from the
        // layout, instead of leaving the field null.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.view_HeaderView, "field 'mTitleView'", HomeHeaderView.class);
        view = Utils.findRequiredView(source, R.id.iv_selectDoc, "field 'mIvSelectDoc' and method 'onViewClick'");
        target.mIvSelectDoc = Utils.castView(view, R.id.iv_selectDoc, "field 'mIvSelectDoc'", ImageView.class);
        // Kept in a field only so unbind can remove its listener later.
        viewSelectDoc = view;
        // Taps pass through ButterKnife's debouncing listener before reaching onViewClick, which
        // applies its own ClickUtils check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tv_fileName, "field 'mTvFileName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_modify, "field 'mTvModify' and method 'onViewClick'");
        target.mTvModify = Utils.castView(view, R.id.tv_modify, "field 'mTvModify'", TextView.class);
        viewModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClick'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BoxLocalDocPrintActivity target = this.target;
        // A second unbind throws here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to all five bound views.
        target.mTitleView = null;
        target.mIvSelectDoc = null;
        target.mTvFileName = null;
        target.mTvModify = null;
        target.mTvSure = null;

        // Detaches each listener, whose anonymous class holds target, and then forgets the view.
        viewSelectDoc.setOnClickListener(null);
        viewSelectDoc = null;
        viewModify.setOnClickListener(null);
        viewModify = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
