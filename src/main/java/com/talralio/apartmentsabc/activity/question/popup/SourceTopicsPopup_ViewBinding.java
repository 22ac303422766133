/*
 * Connects the bottom popup's annotated fields and click handler to views in its layout. The
 * constructor finds and casts each required view under source. The three clickable views get
 * debouncing listeners that forward to target.onClickListener, and llRootView is bound without a
 * click. unbind can run only once: it clears target first, so a second call throws. It then nulls
 * all five bound fields and detaches the listeners from the views kept in view7f0a12c9,
 * view7f0a1660 and view7f0a165f.
 */
package com.talralio.apartmentsabc.activity.question.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class SourceTopicsPopup_ViewBinding implements Unbinder {
    private SourceTopicsPopup target;

    private View view7f0a12c9;
    private View view7f0a1660;
    private View view7f0a165f;

    @UiThread
    public SourceTopicsPopup_ViewBinding(SourceTopicsPopup target) {
        // The popup is a View, so it is also the root searched for ids.
        this(target, target);
    }

    @UiThread
    public SourceTopicsPopup_ViewBinding(final SourceTopicsPopup target, View source) {
        this.target = target;

        View view;
        // Utils throws if an id is absent or of the wrong type, naming the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onClickListener'");
        target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
        view7f0a12c9 = view;
        // The debouncing listener ignores rapid repeats, so a double tap does not report a choice
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelWrongBook, "field 'tvSelWrongBook' and method 'onClickListener'");
        target.tvSelWrongBook = Utils.castView(view, R.id.tvSelWrongBook, "field 'tvSelWrongBook'", TextView.class);
        view7f0a1660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelTakePhoto, "field 'tvSelTakePhoto' and method 'onClickListener'");
        target.tvSelTakePhoto = Utils.castView(view, R.id.tvSelTakePhoto, "field 'tvSelTakePhoto'", TextView.class);
        view7f0a165f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // llRootView is bound last and only as a field. onCreate later uses it for the rotation,
        // and it has no click listener to remove.
        target.llRootView = Utils.findRequiredViewAsType(source, R.id.llRootView, "field 'llRootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SourceTopicsPopup target = this.target;
        // A second unbind hits this check because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvClose = null;
        target.tvSelWrongBook = null;
        target.tvSelTakePhoto = null;
        target.llRootView = null;

        // Detaching the listeners releases the views' references to the popup.
        view7f0a12c9.setOnClickListener(null);
        view7f0a12c9 = null;
        view7f0a1660.setOnClickListener(null);
        view7f0a1660 = null;
        view7f0a165f.setOnClickListener(null);
        view7f0a165f = null;
    }
}
