/*
 * Binds the switch-machine popup. Eleven views are found by id and stored in the popup's fields.
 * The six tappable ones (cancel, sure, more, change box, go-to-buy and close) all forward to a
 * single onViewClicked, so that method has to branch on the view id. unbind nulls every field and
 * removes all six listeners, and a second call throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomSwitchMachinePopup_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so the null check there is what blocks a repeated unbind.
   */
  private CustomSwitchMachinePopup target;

  /**
   * This field and the five below mirror the tappable views, so unbind can remove their listeners
   * without reading the popup's fields.
   */
  private View viewCancel;

  private View viewSure;

  private View viewMore;

  private View viewChangeBox;

  private View viewGo2Buy;

  private View viewClose;

  @UiThread
  public CustomSwitchMachinePopup_ViewBinding(CustomSwitchMachinePopup target) {
    // Searches for ids inside the popup itself.
    this(target, target);
  }

  @UiThread
  public CustomSwitchMachinePopup_ViewBinding(final CustomSwitchMachinePopup target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has the wrong type, and the message
    // names the field. A broken layout therefore fails at bind time instead of leaving a null to
    // surface later.
    target.topSpace = Utils.findRequiredViewAsType(source, R.id.top_space, "field 'topSpace'", Space.class);
    target.bottomSpace = Utils.findRequiredViewAsType(source, R.id.bottom_space, "field 'bottomSpace'", Space.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvHintContent = Utils.findRequiredViewAsType(source, R.id.tv_hint_content, "field 'tvHintContent'", TextView.class);
    target.tvOtherHintContent = Utils.findRequiredViewAsType(source, R.id.tv_other_hint_content, "field 'tvOtherHintContent'", TextView.class);
    // From here on, each tappable view is found once, cast to its field type, kept for unbind and
    // given a listener. The error message names both the field and the method that depend on that
    // id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    // The debouncing wrapper ignores a click that arrives too soon after an earlier one, before it
    // reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_box, "field 'tvChangeBox' and method 'onViewClicked'");
    target.tvChangeBox = Utils.castView(view, R.id.tv_change_box, "field 'tvChangeBox'", TextView.class);
    viewChangeBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go2_buy, "field 'tvGo2Buy' and method 'onViewClicked'");
    target.tvGo2Buy = Utils.castView(view, R.id.tv_go2_buy, "field 'tvGo2Buy'", TextView.class);
    viewGo2Buy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close control is an ImageView, unlike the TextViews above, so it is cast to that type.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onViewClicked'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the popup's fields can still be cleared after this.target is set to
    // null.
    CustomSwitchMachinePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, popup code that reads any of these fields gets null.
    target.topSpace = null;
    target.bottomSpace = null;
    target.tvTip = null;
    target.tvHintContent = null;
    target.tvOtherHintContent = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.tvMore = null;
    target.tvChangeBox = null;
    target.tvGo2Buy = null;
    target.mImgClose = null;

    // The listeners are removed too, because each one holds the popup as its target.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewChangeBox.setOnClickListener(null);
    viewChangeBox = null;
    viewGo2Buy.setOnClickListener(null);
    viewGo2Buy = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
