/*
 * Attaches CustomCupBleConnectingPopup's view fields and its click handler to views found under
 * the popup. The constructor looks up each required view by id and casts it to the field's type.
 * It attaches debounced listeners to the status row and the cancel view, and both listeners call
 * onViewClick. unbind clears the fields and both listeners and throws if called again. Unlike the
 * bind popup's binding, it reads the title from tv_title, binds no avatar or nickname views, and
 * uses tv_cancel rather than close.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.airbnb.lottie.LottieAnimationView;

public class CustomCupBleConnectingPopup_ViewBinding implements Unbinder {
    private CustomCupBleConnectingPopup target;

    private View viewSearchStatus;
    private View viewClose;

    @UiThread
    public CustomCupBleConnectingPopup_ViewBinding(CustomCupBleConnectingPopup target) {
        // Uses the popup itself as the root view for every lookup.
        this(target, target);
    }

    @UiThread
    public CustomCupBleConnectingPopup_ViewBinding(CustomCupBleConnectingPopup target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type makes this throw, with the quoted field name
        // in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mLottieDiscovery = Utils.findRequiredViewAsType(source, R.id.lottie_discovery, "field 'mLottieDiscovery'", LottieAnimationView.class);
        target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_search_status, "field 'mLlSearchStatus' and method 'onViewClick'");
        // The row found above is cast to LinearLayout and also kept as a click source for unbind.
        target.mLlSearchStatus = Utils.castView(view, R.id.ll_search_status, "field 'mLlSearchStatus'", LinearLayout.class);
        viewSearchStatus = view;
        // Debounced, so rapid repeat taps do not call onViewClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        target.mTvConnectStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_connect_status_tips, "field 'mTvConnectStatusTips'", TextView.class);
        target.mLottieDiscoverys = Utils.findRequiredViewAsType(source, R.id.lottie_discoverys, "field 'mLottieDiscoverys'", LottieAnimationView.class);
        target.mImgDiscovery = Utils.findRequiredViewAsType(source, R.id.img_discovery, "field 'mImgDiscovery'", ImageView.class);
        target.mTvSearchStatus = Utils.findRequiredViewAsType(source, R.id.tv_search_status, "field 'mTvSearchStatus'", TextView.class);
        // The cancel view binds no field, only the click handler, so onViewClick receives it by
        // its tv_cancel id.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomCupBleConnectingPopup target = this.target;
        if (target == null) {
            // Guards against a second unbind, since target is nulled on the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.mLottieDiscovery = null;
        target.mTvDeviceName = null;
        target.mLlSearchStatus = null;
        target.mTvConnectStatusTips = null;
        target.mLottieDiscoverys = null;
        target.mImgDiscovery = null;
        target.mTvSearchStatus = null;

        // Removing both listeners releases their references to the popup.
        viewSearchStatus.setOnClickListener(null);
        viewSearchStatus = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
