/*
 * Binds CustomShopGuidePopup's top spacer and its three tappable views, and sends taps on those
 * three to the popup's onClick. The constructor throws if any id is missing or has the wrong type.
 * unbind sets the fields to null, removes the listeners, and throws if it is called a second time.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomShopGuidePopup_ViewBinding implements Unbinder {
  private CustomShopGuidePopup target;

  /**
   * The three click-view fields keep the views that got a listener, so unbind can remove those
   * listeners again.
   */
  private View lvStoreClickView;

  private View ivStoreAdvClickView;

  private View tvCloseClickView;

  @UiThread
  public CustomShopGuidePopup_ViewBinding(CustomShopGuidePopup target) {
    this(target, target);
  }

  @UiThread
  public CustomShopGuidePopup_ViewBinding(final CustomShopGuidePopup target, View source) {
    this.target = target;

    View view;
    // mViewTop is bound as a plain View, with no cast and no listener, so it needs no click-view
    // field.
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
    view = Utils.findRequiredView(source, R.id.lvStore, "field 'lvStore' and method 'onClick'");
    target.lvStore = Utils.castView(view, R.id.lvStore, "field 'lvStore'", LinearLayout.class);
    lvStoreClickView = view;
    // The debouncing listener drops a click that arrives before the previous one is released and
    // passes the rest to onClick, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStoreAdv, "field 'ivStoreAdv' and method 'onClick'");
    target.ivStoreAdv = Utils.castView(view, R.id.ivStoreAdv, "field 'ivStoreAdv'", ImageView.class);
    ivStoreAdvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    tvCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomShopGuidePopup target = this.target;
    // Each binding can be unbound only once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.lvStore = null;
    target.ivStoreAdv = null;
    target.tvClose = null;

    // Removing the listeners drops the anonymous objects that capture target, so the views stop
    // calling into the popup.
    lvStoreClickView.setOnClickListener(null);
    lvStoreClickView = null;
    ivStoreAdvClickView.setOnClickListener(null);
    ivStoreAdvClickView = null;
    tvCloseClickView.setOnClickListener(null);
    tvCloseClickView = null;
  }
}
