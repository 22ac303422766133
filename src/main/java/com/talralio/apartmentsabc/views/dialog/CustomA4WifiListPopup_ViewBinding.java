/*
 * Connects CustomA4WifiListPopup to its layout. It fills the RecyclerView and refresh ImageView
 * fields and sends taps on the refresh image and the close area to the popup's onClick. unbind
 * removes both listeners and nulls the fields. The popup creates this binding in onCreate and
 * releases it in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomA4WifiListPopup_ViewBinding implements Unbinder {
    private CustomA4WifiListPopup target;

    private View viewRefresh;

    private View viewClose;

    @UiThread
    public CustomA4WifiListPopup_ViewBinding(CustomA4WifiListPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomA4WifiListPopup_ViewBinding(final CustomA4WifiListPopup target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // A single lookup serves both the field and the click listener, so the same image spins
        // and takes refresh taps.
        view = Utils.findRequiredView(source, R.id.iv_refresh_animation, "field 'mIvRefreshAnimation' and method 'onClick'");
        // castView throws if the view is not an ImageView, naming the field in the message.
        target.mIvRefreshAnimation = Utils.castView(view, R.id.iv_refresh_animation, "field 'mIvRefreshAnimation'", ImageView.class);
        viewRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_close, "method 'onClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomA4WifiListPopup target = this.target;
        // Target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the popup's fields read null; refreshView checks the image for that case.
        target.mRecyclerView = null;
        target.mIvRefreshAnimation = null;

        viewRefresh.setOnClickListener(null);
        viewRefresh = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
