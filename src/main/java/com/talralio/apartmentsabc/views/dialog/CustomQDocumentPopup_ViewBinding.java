/*
 * Binds CustomQDocumentPopup to its layout. Eight views go into the popup's fields, and seven ids
 * get debounced listeners that forward to the popup's onClick(View); ivClose is one of these and
 * has no field. mBanner and mIvArrow are stored but get no listener. unbind() nulls the eight
 * fields, removes the seven listeners and may succeed only once per instance.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.office.view.QDocumentConner;

public class CustomQDocumentPopup_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind(); a null value here makes a later unbind() throw.
     */
    private CustomQDocumentPopup target;

    /**
     * Each view field is kept only so unbind() can clear its listener.
     */
    private View viewTvWXTab;

    private View viewTvQQTab;

    private View viewTvDDTab;

    private View viewIvLeft;

    private View viewIvRight;

    private View viewTvGo;

    private View viewIvClose;

    @UiThread
    public CustomQDocumentPopup_ViewBinding(CustomQDocumentPopup target) {
        // Passes the popup as both target and view root, so all ids must sit in its inflated
        // content.
        this(target, target);
    }

    @UiThread
    public CustomQDocumentPopup_ViewBinding(final CustomQDocumentPopup target, View source) {
        this.target = target;

        View view;
        // Lookup, cast and listener setup happen in one pass per id. A missing id or wrong type
        // throws IllegalStateException and leaves the later fields unset.
        view = Utils.findRequiredView(source, R.id.tvWXTab, "field 'mTvWXTab' and method 'onClick'");
        target.mTvWXTab = Utils.castView(view, R.id.tvWXTab, "field 'mTvWXTab'", TextView.class);
        viewTvWXTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvQQTab, "field 'mTvQQTab' and method 'onClick'");
        target.mTvQQTab = Utils.castView(view, R.id.tvQQTab, "field 'mTvQQTab'", TextView.class);
        viewTvQQTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDDTab, "field 'mTvDDTab' and method 'onClick'");
        target.mTvDDTab = Utils.castView(view, R.id.tvDDTab, "field 'mTvDDTab'", TextView.class);
        viewTvDDTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view at banner must be a QDocumentConner or a subclass, or the type check throws.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", QDocumentConner.class);
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'mIvLeft' and method 'onClick'");
        target.mIvLeft = Utils.castView(view, R.id.ivLeft, "field 'mIvLeft'", ImageView.class);
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'mIvRight' and method 'onClick'");
        target.mIvRight = Utils.castView(view, R.id.ivRight, "field 'mIvRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Looked up without a listener; only setTabState changes its image.
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'mIvArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvGo, "field 'mTvGo' and method 'onClick'");
        target.mTvGo = Utils.castView(view, R.id.tvGo, "field 'mTvGo'", TextView.class);
        viewTvGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivClose needs only a listener, since the popup never refers to it directly.
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomQDocumentPopup target = this.target;
        // A second unbind() throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, popup methods that touch views, such as setTabState and
        // onPageScrolled, need a live binding to run.
        target.mTvWXTab = null;
        target.mTvQQTab = null;
        target.mTvDDTab = null;
        target.mBanner = null;
        target.mIvLeft = null;
        target.mIvRight = null;
        target.mIvArrow = null;
        target.mTvGo = null;

        // Each removal releases an anonymous listener that holds the popup through the final
        // target parameter.
        viewTvWXTab.setOnClickListener(null);
        viewTvWXTab = null;
        viewTvQQTab.setOnClickListener(null);
        viewTvQQTab = null;
        viewTvDDTab.setOnClickListener(null);
        viewTvDDTab = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewTvGo.setOnClickListener(null);
        viewTvGo = null;
        // ivClose has no popup field, so only its listener and local reference are cleared.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
