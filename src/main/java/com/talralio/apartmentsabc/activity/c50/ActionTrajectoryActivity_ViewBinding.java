/*
 * Connects an ActionTrajectoryActivity to its layout. The constructor looks up each id under a
 * source view, checks its type and stores it in the matching activity field. The start-time and
 * end-time views also get a debounced click listener that forwards to the activity's onViewClick.
 * unbind clears the fields and those two listeners once, then throws if called again.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.amap.api.maps.MapView;
import com.warkiz.widget.IndicatorSeekBar;

public class ActionTrajectoryActivity_ViewBinding implements Unbinder {
    private ActionTrajectoryActivity target;

    @UiThread
    public ActionTrajectoryActivity_ViewBinding(ActionTrajectoryActivity target) {
        // Uses the window's decor view as the search root, which needs the content view to be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActionTrajectoryActivity_ViewBinding(final ActionTrajectoryActivity target, View source) {
        this.target = target;

        // rootView must exist and be a HomeHeaderView; findRequiredViewAsType throws otherwise,
        // naming mRootView in the message.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", HomeHeaderView.class);
        target.mLlCurrentAddress = Utils.findRequiredViewAsType(source, R.id.llCurrentAddress, "field 'mLlCurrentAddress'", LinearLayout.class);
        target.mTvCurrentAddress = Utils.findRequiredViewAsType(source, R.id.tvCurrentAddress, "field 'mTvCurrentAddress'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        // Assigns the field view directly and then casts it. The field is kept only so unbind can
        // remove the listener.
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime' and method 'onViewClick'");
        target.mTvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'mTvStartTime'", TextView.class);
        this.view = view;
        // Both time views call the same onViewClick, so the activity must branch on the id of the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.tvEndTime, "field 'mTvEndTime' and method 'onViewClick'");
        target.mTvEndTime = Utils.castView(view1, R.id.tvEndTime, "field 'mTvEndTime'", TextView.class);
        this.view1 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mTvStartingPoint = Utils.findRequiredViewAsType(source, R.id.tvStartingPoint, "field 'mTvStartingPoint'", TextView.class);
        target.mTvEndingPoint = Utils.findRequiredViewAsType(source, R.id.tvEndingPoint, "field 'mTvEndingPoint'", TextView.class);
        // The seek bar comes from the IndicatorSeekBar library, so the layout must declare that
        // class under seekBar for the type check to pass.
        target.mTimeSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mTimeSeekBar'", IndicatorSeekBar.class);
        target.mTvTimeNoActionTrajectory = Utils.findRequiredViewAsType(source, R.id.tvTimeNoActionTrajectory, "field 'mTvTimeNoActionTrajectory'", TextView.class);
        target.mTvNoActionTrajectory = Utils.findRequiredViewAsType(source, R.id.tvNoActionTrajectory, "field 'mTvNoActionTrajectory'", TextView.class);
        target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.imgHeadPortrait, "field 'mImgHeadPortrait'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ActionTrajectoryActivity target = this.target;
        // A second unbind finds target already null and throws here before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mLlCurrentAddress = null;
        target.mTvCurrentAddress = null;
        target.mMapView = null;
        target.mRecyclerView = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvStartingPoint = null;
        target.mTvEndingPoint = null;
        target.mTimeSeekBar = null;
        target.mTvTimeNoActionTrajectory = null;
        target.mTvNoActionTrajectory = null;
        target.mImgHeadPortrait = null;

        // Only the two time views got listeners, so these are the only ones to detach.
        view.setOnClickListener(null);
        view = null;
        view1.setOnClickListener(null);
        view1 = null;
    }

    /**
     * Held only between binding and unbind, for removing the two click listeners.
     */
    private View view;
    private View view1;
}
