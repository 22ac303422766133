/*
 * Connects CustomRemoveHandWritingTipPopup's root, tip frame and image fields to views in the
 * popup's layout, routes three clickable views to its onClick, and reverses all of it in unbind.
 * Each lookup is required, so construction fails if the layout lacks any id or a view has the
 * wrong type. The three click views are held only so unbind can detach their listeners.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomRemoveHandWritingTipPopup_ViewBinding implements Unbinder {
    private CustomRemoveHandWritingTipPopup target;

    private View view7f0a061f;
    private View view7f0a1781;
    private View view7f0a13ca;

    @UiThread
    public CustomRemoveHandWritingTipPopup_ViewBinding(CustomRemoveHandWritingTipPopup target) {
        // Uses the popup both as the owner and as the View in which ids are searched.
        this(target, target);
    }

    @UiThread
    public CustomRemoveHandWritingTipPopup_ViewBinding(final CustomRemoveHandWritingTipPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also checks the class, so a view of another type fails here
        // instead of at first use.
        target.mRootView = Utils.findRequiredViewAsType(source, 2131365854, "field 'mRootView'", LinearLayout.class);
        target.mLvVerticalTip = Utils.findRequiredViewAsType(source, 2131365185, "field 'mLvVerticalTip'", FrameLayout.class);
        target.mImgBg = Utils.findRequiredViewAsType(source, 2131362908, "field 'mImgBg'", ImageView.class);
        view = Utils.findRequiredView(source, 2131363359, "method 'onClick'");
        view7f0a061f = view;
        // Clicks pass through DebouncingOnClickListener, which filters rapid repeats; the popup's
        // onClick has no such check of its own.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131367809, "method 'onClick'");
        view7f0a1781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131366858, "method 'onClick'");
        view7f0a13ca = view;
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
        CustomRemoveHandWritingTipPopup target = this.target;
        // Nulling target before anything else makes a repeated unbind throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mLvVerticalTip = null;
        target.mImgBg = null;

        // Each listener is detached before its reference is dropped, so the views no longer call
        // back into the popup.
        view7f0a061f.setOnClickListener(null);
        view7f0a061f = null;
        view7f0a1781.setOnClickListener(null);
        view7f0a1781 = null;
        view7f0a13ca.setOnClickListener(null);
        view7f0a13ca = null;
    }
}
