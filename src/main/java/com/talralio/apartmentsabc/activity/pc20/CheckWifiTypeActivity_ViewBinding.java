/*
 * ButterKnife binding for CheckWifiTypeActivity: it finds each view by id, stores it in the
 * activity's fields, and routes clicks on the two tab views and mFinish to onViewAntiShakeClick.
 * The three clickable views are kept so unbind can take their listeners off. unbind clears the
 * fields and listeners, and a second call throws. The activity creates it through ButterKnife.bind
 * in initView, which uses the one-argument constructor.
 */
package com.talralio.apartmentsabc.activity.pc20;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CheckWifiTypeActivity_ViewBinding implements Unbinder {
  private CheckWifiTypeActivity target;

  /**
   * Holds the mTv2_4GHz view so unbind can clear its listener; the other two view fields do the
   * same for mTv5GHz and mFinish.
   */
  private View view2131366331;

  private View view2131366334;

  private View view2131362958;

  @UiThread
  public CheckWifiTypeActivity_ViewBinding(CheckWifiTypeActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckWifiTypeActivity_ViewBinding(final CheckWifiTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.mTv2_4GHz, "field 'mTv2_4GHz' and method 'onViewAntiShakeClick'");
    target.mTv2_4GHz = Utils.castView(view, R.id.mTv2_4GHz, "field 'mTv2_4GHz'", TextView.class);
    view2131366331 = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself,
    // before the activity's own fast-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv5GHz, "field 'mTv5GHz' and method 'onViewAntiShakeClick'");
    target.mTv5GHz = Utils.castView(view, R.id.mTv5GHz, "field 'mTv5GHz'", TextView.class);
    view2131366334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mTvWifiTypeTips = Utils.findRequiredViewAsType(source, R.id.mTvWifiTypeTips, "field 'mTvWifiTypeTips'", TextView.class);
    target.mLl5GHzTips = Utils.findRequiredViewAsType(source, R.id.mLl5GHzTips, "field 'mLl5GHzTips'", LinearLayout.class);
    target.mTv5GWifiTypeTips = Utils.findRequiredViewAsType(source, R.id.mTv5GWifiTypeTips, "field 'mTv5GWifiTypeTips'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // mFinish has no field in the activity, so only its listener is attached and kept.
    view = Utils.findRequiredView(source, R.id.mFinish, "method 'onViewAntiShakeClick'");
    view2131362958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckWifiTypeActivity target = this.target;
    // The target is nulled first, so a second unbind fails here instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv2_4GHz = null;
    target.mTv5GHz = null;
    target.mTvWifiTypeTips = null;
    target.mLl5GHzTips = null;
    target.mTv5GWifiTypeTips = null;
    target.mRecyclerView = null;

    // Removing the listeners drops their captured references to the activity.
    view2131366331.setOnClickListener(null);
    view2131366331 = null;
    view2131366334.setOnClickListener(null);
    view2131366334 = null;
    view2131362958.setOnClickListener(null);
    view2131362958 = null;
  }
}
