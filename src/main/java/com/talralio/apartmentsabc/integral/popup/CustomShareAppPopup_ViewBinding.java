/*
 * Connects a CustomShareAppPopup to five tappable views in its layout (the cancel view and four
 * share-target layouts), and sends every tap on them to the popup's onViewClick with the tapped
 * view as argument. The constructor looks up each view, stores it in a field and attaches a
 * debouncing click listener. unbind later detaches those listeners and drops the references.
 * Binding must come before unbinding, and unbind may run only once, since a second call throws.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomShareAppPopup_ViewBinding implements Unbinder {
    private CustomShareAppPopup target;

    private View view2131366531;

    private View view2131367394;

    private View view2131367854;

    private View view2131366765;

    private View view2131367862;

    /**
     * Used when the popup itself is the root view that holds the bound children.
     */
    @UiThread
    public CustomShareAppPopup_ViewBinding(CustomShareAppPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomShareAppPopup_ViewBinding(final CustomShareAppPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, quoting the description
        // string, so a layout that lacks one of these views fails here rather than at click time.
        view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClick'");
        view2131366531 = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click's handling
        // returns to the main loop, so a double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLayoutQQ, "method 'onViewClick'");
        view2131367394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLayoutWechat, "method 'onViewClick'");
        view2131367854 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLayoutDingding, "method 'onViewClick'");
        view2131366765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLayoutSina, "method 'onViewClick'");
        view2131367862 = view;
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
        // target also acts as the bound flag: null means unbind already ran, so a second call
        // fails fast instead of touching views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing each listener removes the anonymous listener's reference to the popup, so these
        // views no longer keep it reachable.
        view2131366531.setOnClickListener(null);
        view2131366531 = null;
        view2131367394.setOnClickListener(null);
        view2131367394 = null;
        view2131367854.setOnClickListener(null);
        view2131367854 = null;
        view2131366765.setOnClickListener(null);
        view2131366765 = null;
        view2131367862.setOnClickListener(null);
        view2131367862 = null;
    }
}
