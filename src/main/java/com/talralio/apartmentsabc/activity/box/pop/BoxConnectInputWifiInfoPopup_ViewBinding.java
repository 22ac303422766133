/*
 * Binds the popup's view fields to views found under a source view and sends clicks on four of
 * them to the popup's onClickListener, then undoes all of this in unbind. The constructor looks up
 * each view by resource id, casts it to the field's type and stores it on the target. For the four
 * clickable views it also keeps the View here, so unbind can detach their listeners after the
 * target's fields have been cleared. unbind works only once, and it must run after the
 * constructor.
 */
package com.talralio.apartmentsabc.activity.box.pop;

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

public class BoxConnectInputWifiInfoPopup_ViewBinding implements Unbinder {
  private BoxConnectInputWifiInfoPopup target;

  /**
   * These views are kept apart from the target's fields so that unbind can still reach them to
   * remove listeners after those fields are set to null.
   */
  private View tvTrueView;

  private View ivCloseView;

  private View ivCheckPwdView;

  private View ivSelWifiView;

  @UiThread
  public BoxConnectInputWifiInfoPopup_ViewBinding(BoxConnectInputWifiInfoPopup target) {
    // The popup itself is used as the root that the view lookups search.
    this(target, target);
  }

  @UiThread
  public BoxConnectInputWifiInfoPopup_ViewBinding(final BoxConnectInputWifiInfoPopup target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the error that is thrown when the id is not found; the
    // found view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_true, "field 'tvTrue' and method 'onClickListener'");
    target.tvTrue = Utils.castView(view, R.id.tv_true, "field 'tvTrue'", TextView.class);
    tvTrueView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share this one handler, so onClickListener has to tell them
        // apart by v's id.
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClickListener'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    // Views without click handlers are found and cast in one step and are not kept in this class.
    target.tvBoxTitle = Utils.findRequiredViewAsType(source, R.id.tv_box_title, "field 'tvBoxTitle'", TextView.class);
    target.tvConnectStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_connect_status_tip, "field 'tvConnectStatusTip'", TextView.class);
    // vSpace is declared as a plain View, so it needs no cast.
    target.vSpace = Utils.findRequiredView(source, R.id.v_space, "field 'vSpace'");
    view = Utils.findRequiredView(source, R.id.iv_check_pwd, "field 'ivCheckPwd' and method 'onClickListener'");
    target.ivCheckPwd = Utils.castView(view, R.id.iv_check_pwd, "field 'ivCheckPwd'", ImageView.class);
    ivCheckPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etWifiSSid = Utils.findRequiredViewAsType(source, R.id.et_wifi_SSid, "field 'etWifiSSid'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_sel_wifi, "field 'ivSelWifi' and method 'onClickListener'");
    target.ivSelWifi = Utils.castView(view, R.id.iv_sel_wifi, "field 'ivSelWifi'", ImageView.class);
    ivSelWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.lvPoint = Utils.findRequiredViewAsType(source, R.id.lv_point, "field 'lvPoint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxConnectInputWifiInfoPopup target = this.target;
    // This guard makes unbind single-use: a second call throws instead of failing later on the
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTrue = null;
    target.ivClose = null;
    target.tvBoxTitle = null;
    target.tvConnectStatusTip = null;
    target.vSpace = null;
    target.ivCheckPwd = null;
    target.etPwd = null;
    target.etWifiSSid = null;
    target.ivSelWifi = null;
    target.lvPoint = null;

    // Listeners are removed through the views kept here, because the target's fields were already
    // cleared above.
    tvTrueView.setOnClickListener(null);
    tvTrueView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivCheckPwdView.setOnClickListener(null);
    ivCheckPwdView = null;
    ivSelWifiView.setOnClickListener(null);
    ivSelWifiView = null;
  }
}
