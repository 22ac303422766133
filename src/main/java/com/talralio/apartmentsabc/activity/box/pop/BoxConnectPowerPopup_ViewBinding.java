/*
 * Binds BoxConnectPowerPopup's views by id from a source view and routes clicks on four of them to
 * its onClickListener, then undoes all of it in unbind. The constructor needs the popup's layout
 * in place, because every lookup is required and throws when an id is missing. unbind may be
 * called only once; it clears the popup's view fields and removes the four click listeners it
 * installed.
 */
package com.talralio.apartmentsabc.activity.box.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.netdisk.R;

public class BoxConnectPowerPopup_ViewBinding implements Unbinder {
  private BoxConnectPowerPopup target;

  /**
   * Clicked views are kept so unbind can detach their listeners; the three display-only views need
   * no such field.
   */
  private View view7f0a12ed;

  private View view7f0a1299;

  private View view7f0a1268;

  private View view7f0a061f;

  @UiThread
  public BoxConnectPowerPopup_ViewBinding(BoxConnectPowerPopup target) {
    // Uses the popup itself as the root to search for ids.
    this(target, target);
  }

  @UiThread
  public BoxConnectPowerPopup_ViewBinding(final BoxConnectPowerPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_connect, "field 'tvConnect' and method 'onClickListener'");
    target.tvConnect = Utils.castView(view, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    view7f0a12ed = view;
    // Each listener forwards the clicked view to onClickListener, which tells the four apart by
    // id; the debouncing base class filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_box, "field 'tvCheckBox' and method 'onClickListener'");
    target.tvCheckBox = Utils.castView(view, R.id.tv_check_box, "field 'tvCheckBox'", TextView.class);
    view7f0a1299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_box_tip, "field 'tvBoxTip' and method 'onClickListener'");
    target.tvBoxTip = Utils.castView(view, R.id.tv_box_tip, "field 'tvBoxTip'", TextView.class);
    view7f0a1268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClickListener'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0a061f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // Display-only views are only looked up and cast, with no listener.
    target.ivBoxConnectStatus = Utils.findRequiredViewAsType(source, R.id.iv_box_connect_status, "field 'ivBoxConnectStatus'", ImageView.class);
    target.tvBoxTitle = Utils.findRequiredViewAsType(source, R.id.tv_box_title, "field 'tvBoxTitle'", TextView.class);
    target.tvConnectStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_connect_status_tip, "field 'tvConnectStatusTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxConnectPowerPopup target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConnect = null;
    target.tvCheckBox = null;
    target.tvBoxTip = null;
    target.ivClose = null;
    target.ivBoxConnectStatus = null;
    target.tvBoxTitle = null;
    target.tvConnectStatusTip = null;

    // Detaching the listeners drops their references to the popup.
    view7f0a12ed.setOnClickListener(null);
    view7f0a12ed = null;
    view7f0a1299.setOnClickListener(null);
    view7f0a1299 = null;
    view7f0a1268.setOnClickListener(null);
    view7f0a1268 = null;
    view7f0a061f.setOnClickListener(null);
    view7f0a061f = null;
  }
}
