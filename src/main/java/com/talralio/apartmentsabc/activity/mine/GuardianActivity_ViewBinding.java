/*
 * Connects GuardianActivity's annotated fields and its click handler to views in the layout. The
 * constructor looks up each view by id, stores seven view fields on the activity, and sends clicks
 * from five views to onViewClick through debouncing listeners. unbind reverses this by clearing
 * those fields and listeners, and it can run only once per binding.
 */
package com.talralio.apartmentsabc.activity.mine;

import android.view.View;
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

public class GuardianActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks a binding that is already cleared.
   */
  private GuardianActivity target;

  /**
   * The click views are kept here so that unbind can detach their listeners.
   */
  private View viewWechat;

  private View viewWeb;

  private View viewSearch;

  private View viewParentalLock;

  private View viewUpdatePsw;

  @UiThread
  public GuardianActivity_ViewBinding(GuardianActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuardianActivity_ViewBinding(final GuardianActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing from the layout or the
    // view has another type.
    target.mHomeHeaderView = Utils.findRequiredViewAsType(source, R.id.mHomeHeaderView, "field 'mHomeHeaderView'", HomeHeaderView.class);
    target.mSwitchWechat = Utils.findRequiredViewAsType(source, R.id.mSwitchWechat, "field 'mSwitchWechat'", Switch.class);
    target.mSwitchWeb = Utils.findRequiredViewAsType(source, R.id.mSwitchWeb, "field 'mSwitchWeb'", Switch.class);
    target.mSwitchSearch = Utils.findRequiredViewAsType(source, R.id.mSwitchSearch, "field 'mSwitchSearch'", Switch.class);
    target.mSwitchParentalLock = Utils.findRequiredViewAsType(source, R.id.mSwitchParentalLock, "field 'mSwitchParentalLock'", Switch.class);
    target.mTvLockHint = Utils.findRequiredViewAsType(source, R.id.mTvLockHint, "field 'mTvLockHint'", TextView.class);
    target.lvWechatAndWebPrint = Utils.findRequiredViewAsType(source, R.id.lv_wechat_and_web_print, "field 'lvWechatAndWebPrint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClick'");
    viewWechat = view;
    // Butter Knife's debouncing listener suppresses further clicks on any bound view until the
    // main thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_web, "method 'onViewClick'");
    viewWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parental_lock, "method 'onViewClick'");
    viewParentalLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The password image shares the same handler as the rows, and onViewClick tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.mImgUpdatePsw, "method 'onViewClick'");
    viewUpdatePsw = view;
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
    GuardianActivity target = this.target;
    // A second unbind call fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails at the check above.
    this.target = null;

    target.mHomeHeaderView = null;
    target.mSwitchWechat = null;
    target.mSwitchWeb = null;
    target.mSwitchSearch = null;
    target.mSwitchParentalLock = null;
    target.mTvLockHint = null;
    target.lvWechatAndWebPrint = null;

    // Detaching the listeners drops the anonymous classes that refer to the activity.
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewWeb.setOnClickListener(null);
    viewWeb = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewParentalLock.setOnClickListener(null);
    viewParentalLock = null;
    viewUpdatePsw.setOnClickListener(null);
    viewUpdatePsw = null;
  }
}
