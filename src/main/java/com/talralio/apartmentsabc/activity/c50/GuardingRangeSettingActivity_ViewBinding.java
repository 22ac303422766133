/*
 * Binds GuardingRangeSettingActivity's eighteen view fields to views under a root view; these
 * include a map view, a header view and the search, drawing and range-settings panels. It also
 * wires nine views to the activity's single onViewClick handler. Five of the clickable views are
 * stored in fields as well, while the search icon, start-drawing text, back text and regraw view
 * only receive clicks. unbind() nulls every field and removes each listener, and it may run only
 * once.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.amap.api.maps.MapView;

public class GuardingRangeSettingActivity_ViewBinding implements Unbinder {
  private GuardingRangeSettingActivity target;

  /**
   * Each clickable view is kept in its own field, nine in all, because unbind() must reach them
   * after the activity's fields are cleared, and four of them have no activity field at all.
   */
  private View view2131362957;

  private View view2131366812;

  private View view2131367062;

  private View view2131367448;

  private View view2131367473;

  private View view2131367501;

  private View view2131366786;

  private View view2131366449;

  private View view2131367435;

  @UiThread
  public GuardingRangeSettingActivity_ViewBinding(GuardingRangeSettingActivity target) {
    // The decor view covers the whole window content, so every id below is searched there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuardingRangeSettingActivity_ViewBinding(final GuardingRangeSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the view is absent or of another type, so the layout
    // must hold a HomeHeaderView at this id.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", HomeHeaderView.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mLlDrawingRange = Utils.findRequiredViewAsType(source, R.id.ll_drawing_range, "field 'mLlDrawingRange'", LinearLayout.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // Fetched once as a View so the same instance is cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.img_clear_search, "field 'mImgClearSearch' and method 'onViewClick'");
    target.mImgClearSearch = Utils.castView(view, R.id.img_clear_search, "field 'mImgClearSearch'", ImageView.class);
    view2131362957 = view;
    // Debouncing drops a second click that arrives before the listener re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound without a type check, so any View at this id is accepted.
    target.mDrawingView = Utils.findRequiredView(source, R.id.drawing_view, "field 'mDrawingView'");
    // This binding only stores the MapView and makes no lifecycle calls on it.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mLlRangeSettings = Utils.findRequiredViewAsType(source, R.id.ll_range_settings, "field 'mLlRangeSettings'", LinearLayout.class);
    target.mEtAreaName = Utils.findRequiredViewAsType(source, R.id.et_area_name, "field 'mEtAreaName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_enter_reminder, "field 'mTvEnterReminder' and method 'onViewClick'");
    target.mTvEnterReminder = Utils.castView(view, R.id.tv_enter_reminder, "field 'mTvEnterReminder'", TextView.class);
    view2131366812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_reminder, "field 'mTvLeaveReminder' and method 'onViewClick'");
    target.mTvLeaveReminder = Utils.castView(view, R.id.tv_leave_reminder, "field 'mTvLeaveReminder'", TextView.class);
    view2131367062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLlRiskZoneView = Utils.findRequiredViewAsType(source, R.id.ll_risk_zone_view, "field 'mLlRiskZoneView'", LinearLayout.class);
    // A Switch is required here; any other view type at this id fails the type check.
    target.mRiskZoneSwitch = Utils.findRequiredViewAsType(source, R.id.switch_risk_zone, "field 'mRiskZoneSwitch'", Switch.class);
    target.mLlReminderFrequency = Utils.findRequiredViewAsType(source, R.id.ll_reminder_frequency, "field 'mLlReminderFrequency'", LinearLayout.class);
    // Like the enter and leave reminder texts above, this view is both stored in a field and
    // clickable.
    view = Utils.findRequiredView(source, R.id.tv_reminder_frequency, "field 'mTvReminderFrequency' and method 'onViewClick'");
    target.mTvReminderFrequency = Utils.castView(view, R.id.tv_reminder_frequency, "field 'mTvReminderFrequency'", TextView.class);
    view2131367448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    view2131367473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // From here on, views are looked up only for their clicks, and no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClick'");
    view2131367501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_drawing_range, "method 'onViewClick'");
    view2131366786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClick'");
    view2131366449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // All nine listeners route to the same onViewClick, which must tell them apart by the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.regraw, "method 'onViewClick'");
    view2131367435 = view;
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
    GuardingRangeSettingActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind throw rather
    // than touch cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all eighteen fields releases the activity's references to the bound views.
    target.mRootView = null;
    target.mLlSearch = null;
    target.mTvHint = null;
    target.mLlDrawingRange = null;
    target.mLlBack = null;
    target.mEtSearch = null;
    target.mImgClearSearch = null;
    target.mDrawingView = null;
    target.mMapView = null;
    target.mLlRangeSettings = null;
    target.mEtAreaName = null;
    target.mTvEnterReminder = null;
    target.mTvLeaveReminder = null;
    target.mLlRiskZoneView = null;
    target.mRiskZoneSwitch = null;
    target.mLlReminderFrequency = null;
    target.mTvReminderFrequency = null;
    target.mTvSave = null;

    // Each stored click view loses its listener and is then released, in the same order the
    // listeners were added.
    view2131362957.setOnClickListener(null);
    view2131362957 = null;
    view2131366812.setOnClickListener(null);
    view2131366812 = null;
    view2131367062.setOnClickListener(null);
    view2131367062 = null;
    view2131367448.setOnClickListener(null);
    view2131367448 = null;
    view2131367473.setOnClickListener(null);
    view2131367473 = null;
    view2131367501.setOnClickListener(null);
    view2131367501 = null;
    view2131366786.setOnClickListener(null);
    view2131366786 = null;
    view2131366449.setOnClickListener(null);
    view2131366449 = null;
    view2131367435.setOnClickListener(null);
    view2131367435 = null;
  }
}
