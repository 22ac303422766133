/*
 * Looks up the views of A4WifiConfigActivity under a root view and stores them in the activity's
 * fields. It also sends the clicks of four views to the activity's onViewClick, with ButterKnife's
 * Utils doing each lookup and cast. The constructor must run on the UI thread after the layout is
 * in place, and unbind must run exactly once afterwards to drop every field and listener.
 */
package com.talralio.apartmentsabc.activity.a4;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.custom.AnimImageViewLoader;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class A4WifiConfigActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a null here means the bindings are already released and a second
   * unbind throws.
   */
  private A4WifiConfigActivity target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for the three view fields
   * below.
   */
  private View viewImgShowPsd;

  private View viewTvSelectWifi;

  private View viewTvConnectWifi;

  private View viewTvProgressBtn;

  @UiThread
  public A4WifiConfigActivity_ViewBinding(A4WifiConfigActivity target) {
    // Uses the window's decor view as the root, so every id bound below must already be in the
    // activity's content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A4WifiConfigActivity_ViewBinding(final A4WifiConfigActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, quoting the field text, if the id is missing or the view has
    // another type, so a layout change that drops a view fails here rather than later.
    target.mHomeHeaderView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'mHomeHeaderView'", HomeHeaderView.class);
    target.llConfigWifi = Utils.findRequiredViewAsType(source, R.id.llConfigWifi, "field 'llConfigWifi'", LinearLayout.class);
    target.etWifiSSid = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid, "field 'etWifiSSid'", EditText.class);
    target.mEtWifiPsd = Utils.findRequiredViewAsType(source, R.id.et_wifi_psd, "field 'mEtWifiPsd'", EditText.class);
    // Looked up once and used for both the typed field and the listener, which is why the cast on
    // the next line is a separate check.
    view = Utils.findRequiredView(source, R.id.img_show_psd, "field 'mImgShowPsd' and method 'onViewClick'");
    target.mImgShowPsd = Utils.castView(view, R.id.img_show_psd, "field 'mImgShowPsd'", ImageView.class);
    viewImgShowPsd = view;
    // The debouncing listener drops a repeat tap that comes before the previous click is released,
    // so a quick double tap calls onViewClick once; onViewClick must tell views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_wifi, "field 'tvSelectWifi' and method 'onViewClick'");
    target.tvSelectWifi = Utils.castView(view, R.id.tv_select_wifi, "field 'tvSelectWifi'", TextView.class);
    viewTvSelectWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.llInTheConfig = Utils.findRequiredViewAsType(source, R.id.llInTheConfig, "field 'llInTheConfig'", LinearLayout.class);
    target.mImgConfigLoading = Utils.findRequiredViewAsType(source, R.id.icanl, "field 'mImgConfigLoading'", AnimImageViewLoader.class);
    // tv_sure and tv_faq get a click handler but no field; their views are held only in
    // viewTvConnectWifi and viewTvProgressBtn for unbind.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClick'");
    viewTvConnectWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq, "method 'onViewClick'");
    viewTvProgressBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    A4WifiConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The anonymous listeners capture the target, so detaching them below, not just nulling these
    // fields, is what stops the views from holding on to the activity.
    target.mHomeHeaderView = null;
    target.llConfigWifi = null;
    target.etWifiSSid = null;
    target.mEtWifiPsd = null;
    target.mImgShowPsd = null;
    target.tvSelectWifi = null;
    target.llInTheConfig = null;
    target.mImgConfigLoading = null;

    viewImgShowPsd.setOnClickListener(null);
    viewImgShowPsd = null;
    viewTvSelectWifi.setOnClickListener(null);
    viewTvSelectWifi = null;
    viewTvConnectWifi.setOnClickListener(null);
    viewTvConnectWifi = null;
    viewTvProgressBtn.setOnClickListener(null);
    viewTvProgressBtn = null;
  }
}
