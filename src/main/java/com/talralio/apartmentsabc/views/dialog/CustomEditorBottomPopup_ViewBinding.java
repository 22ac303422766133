/*
 * Binds the six text views of CustomEditorBottomPopup by id and fills the popup's fields. It gives
 * each view a debouncing click listener that forwards to onViewClicked. It also keeps its own
 * reference to each view, so unbind can remove the listeners after the popup's fields are cleared.
 * Bindings are single use: unbind clears everything and throws if it is called again. The popup
 * gets this object from ButterKnife.bind and calls unbind from its dismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomEditorBottomPopup_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. A null value marks them as already cleared.
   */
  private CustomEditorBottomPopup target;

  /**
   * These are kept apart from the target's fields so the click listeners can still be detached
   * once those fields are set to null.
   */
  private View viewAddText;
  private View viewAddEmoji;
  private View viewAddBarCode;
  private View viewAddTime;
  private View viewAddQrCode;
  private View viewCancel;

  @UiThread
  public CustomEditorBottomPopup_ViewBinding(CustomEditorBottomPopup target) {
    // With one argument, the popup itself is the root view that ids are looked up in.
    this(target, target);
  }

  @UiThread
  public CustomEditorBottomPopup_ViewBinding(final CustomEditorBottomPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout has no such id, so a renamed or
    // removed view in the layout breaks binding right away rather than later.
    view = Utils.findRequiredView(source, R.id.tv_add_text, "field 'tv_add_text' and method 'onViewClicked'");
    // castView checks that the found view is a TextView, so a view of another type in the layout
    // fails here and does not fail on first use.
    target.tv_add_text = Utils.castView(view, R.id.tv_add_text, "field 'tv_add_text'", TextView.class);
    viewAddText = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before they reach
    // onViewClicked. This limits how often an action can be posted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views repeat the same steps: look up, cast into the field, keep the view, and
    // attach a listener.
    view = Utils.findRequiredView(source, R.id.tv_add_emoji, "field 'tv_add_emoji' and method 'onViewClicked'");
    target.tv_add_emoji = Utils.castView(view, R.id.tv_add_emoji, "field 'tv_add_emoji'", TextView.class);
    viewAddEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_bar_code, "field 'tv_add_bar_code' and method 'onViewClicked'");
    target.tv_add_bar_code = Utils.castView(view, R.id.tv_add_bar_code, "field 'tv_add_bar_code'", TextView.class);
    viewAddBarCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_time, "field 'tv_add_time' and method 'onViewClicked'");
    target.tv_add_time = Utils.castView(view, R.id.tv_add_time, "field 'tv_add_time'", TextView.class);
    viewAddTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_qr_code, "field 'tv_add_qr_code' and method 'onViewClicked'");
    target.tv_add_qr_code = Utils.castView(view, R.id.tv_add_qr_code, "field 'tv_add_qr_code'", TextView.class);
    viewAddQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    viewCancel = view;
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
    // The target is copied into a local and this.target is cleared before any other step, so a
    // second unbind call hits the IllegalStateException.
    CustomEditorBottomPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add_text = null;
    target.tv_add_emoji = null;
    target.tv_add_bar_code = null;
    target.tv_add_time = null;
    target.tv_add_qr_code = null;
    target.tv_cancel = null;

    // Detaching each listener drops its reference to the popup, so the view no longer keeps the
    // popup alive through the listener.
    viewAddText.setOnClickListener(null);
    viewAddText = null;
    viewAddEmoji.setOnClickListener(null);
    viewAddEmoji = null;
    viewAddBarCode.setOnClickListener(null);
    viewAddBarCode = null;
    viewAddTime.setOnClickListener(null);
    viewAddTime = null;
    viewAddQrCode.setOnClickListener(null);
    viewAddQrCode = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
