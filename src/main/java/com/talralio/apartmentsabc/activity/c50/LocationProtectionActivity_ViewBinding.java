/*
 * Connects LocationProtectionActivity's @BindView fields and its @OnClick method to views found by
 * id in a source view, and reverses that in unbind. Two text views are stored in fields and also
 * get click listeners, while two image views get listeners only. Each clickable view is kept in a
 * field of its own so unbind can detach its listener. The activity keeps this object as the
 * Unbinder returned by ButterKnife.bind and calls unbind from onDestroy.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.slidingUpPanel.SlidingUpPanelLayout;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocationProtectionActivity_ViewBinding implements Unbinder {
  private LocationProtectionActivity target;

  private View view7f0a1691;

  private View view7f0a1690;

  private View view7f0a0a6a;

  private View view7f0a0a69;

  /**
   * Uses the window's decor view as the source, so any id in the activity layout can be found.
   */
  @UiThread
  public LocationProtectionActivity_ViewBinding(LocationProtectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationProtectionActivity_ViewBinding(final LocationProtectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", HomeHeaderView.class);
    // One lookup serves both as the field value and as the click target. The message string names
    // both uses so a missing view can be reported.
    view = Utils.findRequiredView(source, R.id.tv_setting_safe_zone, "field 'mTvSettingSafeZone' and method 'onViewClick'");
    target.mTvSettingSafeZone = Utils.castView(view, R.id.tv_setting_safe_zone, "field 'mTvSettingSafeZone'", TextView.class);
    view7f0a1691 = view;
    // Each listener forwards to onViewClick, which branches on the view id.
    // DebouncingOnClickListener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_risk_zone, "field 'mTvSettingRiskZone' and method 'onViewClick'");
    target.mTvSettingRiskZone = Utils.castView(view, R.id.tv_setting_risk_zone, "field 'mTvSettingRiskZone'", TextView.class);
    view7f0a1690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mSlidingUpPanel = Utils.findRequiredViewAsType(source, R.id.sliding_up_panel, "field 'mSlidingUpPanel'", SlidingUpPanelLayout.class);
    target.mImgTopView = Utils.findRequiredViewAsType(source, R.id.img_top_view, "field 'mImgTopView'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The image views are found only to attach click listeners; the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.img_safe_zone, "method 'onViewClick'");
    view7f0a0a6a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_risk_zone, "method 'onViewClick'");
    view7f0a0a69 = view;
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
    LocationProtectionActivity target = this.target;
    // A second call fails with IllegalStateException, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTvSettingSafeZone = null;
    target.mTvSettingRiskZone = null;
    target.mSlidingUpPanel = null;
    target.mImgTopView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listeners drops their references to the activity, and nulling the fields drops
    // this object's references to the views.
    view7f0a1691.setOnClickListener(null);
    view7f0a1691 = null;
    view7f0a1690.setOnClickListener(null);
    view7f0a1690 = null;
    view7f0a0a6a.setOnClickListener(null);
    view7f0a0a6a = null;
    view7f0a0a69.setOnClickListener(null);
    view7f0a0a69 = null;
  }
}
