/*
 * Connects an AMapLocationActivity to its layout. The constructor finds each view by id under a
 * source view and stores it in the activity's field. Five views also get a debounced click
 * listener that forwards to the activity's onViewClick. The one-argument constructor searches the
 * window's decor view, so it needs the activity's content to be set first. unbind undoes all of
 * this once: it nulls every field and detaches every listener, then rejects any later call.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.amap.api.maps.MapView;

public class AMapLocationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as "already unbound".
     */
    private AMapLocationActivity target;

    @UiThread
    public AMapLocationActivity_ViewBinding(AMapLocationActivity target) {
        // The decor view holds the whole window, so views set through setContentView are found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AMapLocationActivity_ViewBinding(final AMapLocationActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is not in the layout, and the quoted description
        // names the field in that error.
        target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
        target.mTitleView = Utils.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
        target.mLlLocation = Utils.findRequiredViewAsType(source, R.id.linear_location, "field 'mLlLocation'", LinearLayout.class);
        // The lookup writes straight into the field, so the next lines see the same reference. The
        // field keeps it so that unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.tv_location_protection, "field 'mTvLocationProtection' and method 'onViewClick'");
        target.mTvLocationProtection = Utils.castView(view, R.id.tv_location_protection, "field 'mTvLocationProtection'", TextView.class);
        this.view = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still
        // pending, so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five clickable views share this one handler, so onViewClick has to tell them
                // apart by the clicked view's id.
                target.onViewClick(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.tv_action_trajectory, "field 'mTvActionTrajectory' and method 'onViewClick'");
        target.mTvActionTrajectory = Utils.castView(view1, R.id.tv_action_trajectory, "field 'mTvActionTrajectory'", TextView.class);
        this.view1 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mTvAwayFrom = Utils.findRequiredViewAsType(source, R.id.tv_away_from, "field 'mTvAwayFrom'", TextView.class);
        target.mTvLocationTime = Utils.findRequiredViewAsType(source, R.id.tv_location_time, "field 'mTvLocationTime'", TextView.class);
        target.mTvLocationAllAddress = Utils.findRequiredViewAsType(source, R.id.tv_location_all_address, "field 'mTvLocationAllAddress'", TextView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.mTvDistance, "field 'mTvDistance'", TextView.class);
        view2 = Utils.findRequiredView(source, R.id.img_location, "field 'mImgLocation' and method 'onViewClick'");
        // castView throws if the view found under img_location is not an ImageView, which exposes
        // a mismatch between layout and field when binding, not when first used.
        target.mImgLocation = Utils.castView(view2, R.id.img_location, "field 'mImgLocation'", ImageView.class);
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view3 = Utils.findRequiredView(source, R.id.tv_navigation, "field 'mTvNavigation' and method 'onViewClick'");
        target.mTvNavigation = Utils.castView(view3, R.id.tv_navigation, "field 'mTvNavigation'", TextView.class);
        this.view3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.mImgHeadPortrait, "field 'mImgHeadPortrait'", ImageView.class);
        target.mLlStatus = Utils.findRequiredViewAsType(source, R.id.linear_status, "field 'mLlStatus'", LinearLayout.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mImgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'mImgStatus'", ImageView.class);
        target.flvLoading = Utils.findRequiredViewAsType(source, R.id.flv_loading, "field 'flvLoading'", FrameLayout.class);
        // R.id.img_back has only a click handler and no field, so only the listener is set and
        // stored.
        view4 = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AMapLocationActivity target = this.target;
        // Checking target first makes a second unbind fail loudly instead of writing into a null
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mTitleView = null;
        target.mMapView = null;
        target.mLlLocation = null;
        target.mTvLocationProtection = null;
        target.mTvActionTrajectory = null;
        target.mTvAwayFrom = null;
        target.mTvLocationTime = null;
        target.mTvLocationAllAddress = null;
        target.mTvDistance = null;
        target.mImgLocation = null;
        target.mTvNavigation = null;
        target.mImgHeadPortrait = null;
        target.mLlStatus = null;
        target.mTvStatus = null;
        target.mImgStatus = null;
        target.flvLoading = null;

        // Detaching listeners stops these views from keeping the anonymous listeners, which
        // capture the activity, after the binding is released.
        view.setOnClickListener(null);
        view = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }

    /**
     * These references exist only so unbind can reach the views that got listeners, including
     * img_back, which has no activity field.
     */
    private View view;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
}
