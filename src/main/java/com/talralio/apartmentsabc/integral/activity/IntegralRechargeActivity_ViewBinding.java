/*
 * Fills IntegralRechargeActivity's annotated view fields from a root view and wires the recharge
 * button to onClickListener; unbind reverses both steps. The activity creates it through
 * ButterKnife.bind(this) in initView and calls unbind from onDestroy.
 */
package com.talralio.apartmentsabc.integral.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralRechargeActivity_ViewBinding implements Unbinder {
  private IntegralRechargeActivity target;

  private View rechargeView;

  @UiThread
  public IntegralRechargeActivity_ViewBinding(IntegralRechargeActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralRechargeActivity_ViewBinding(final IntegralRechargeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.ive_header, "field 'mHeaderView'", HomeHeaderView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.serach_tv_number, "field 'mTvIntegral'", TextView.class);
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClickListener'");
    // Kept so that unbind can remove the click listener.
    rechargeView = view;
    // A debouncing listener drops extra clicks until the next frame, so a double tap does not open
    // two payment popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRechargeActivity target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvIntegral = null;
    target.mTvProtocol = null;

    // Removing the listener stops a later click from calling into the released activity.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
