/*
 * Binds the activity's four views to its layout by id and sends clicks on both images and the
 * upload text to onViewClick through ButterKnife's debouncing listeners. The constructor does all
 * the binding, and unbind undoes it and can run only once.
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

public class BoxAccountBookCopyActivity_ViewBinding implements Unbinder {
    private BoxAccountBookCopyActivity target;

    /**
     * Holds the three clickable views so that unbind can detach their listeners.
     */
    private View view7f0a07e2;
    private View view7f0a07bd;
    private View view7f0a1a79;

    @UiThread
    public BoxAccountBookCopyActivity_ViewBinding(BoxAccountBookCopyActivity target) {
        // Uses the window's decor view as the root for looking up views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoxAccountBookCopyActivity_ViewBinding(final BoxAccountBookCopyActivity target, View source) {
        this.target = target;

        View view;
        // The required lookup fails with an exception naming the field if the layout lacks the id.
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HomeHeaderView.class);
        view = Utils.findRequiredView(source, R.id.mIvPositive, "field 'mIvPositive' and method 'onViewClick'");
        target.mIvPositive = Utils.castView(view, R.id.mIvPositive, "field 'mIvPositive'", ImageView.class);
        view7f0a07e2 = view;
        // Each of the three listeners forwards the clicked view to onViewClick, which switches on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvNegative, "field 'mIvNegative' and method 'onViewClick'");
        target.mIvNegative = Utils.castView(view, R.id.mIvNegative, "field 'mIvNegative'", ImageView.class);
        view7f0a07bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvUpload, "field 'mTvUpload' and method 'onViewClick'");
        target.mTvUpload = Utils.castView(view, R.id.mTvUpload, "field 'mTvUpload'", TextView.class);
        view7f0a1a79 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BoxAccountBookCopyActivity target = this.target;
        // Calling unbind a second time throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadView = null;
        target.mIvPositive = null;
        target.mIvNegative = null;
        target.mTvUpload = null;

        // Removing the listeners releases the anonymous classes that hold the target.
        view7f0a07e2.setOnClickListener(null);
        view7f0a07e2 = null;
        view7f0a07bd.setOnClickListener(null);
        view7f0a07bd = null;
        view7f0a1a79.setOnClickListener(null);
        view7f0a1a79 = null;
    }
}
