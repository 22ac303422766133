/*
 * Ties a CustomOpenModeIntroducePopup to four text views. Three of them act as buttons: each is
 * looked up, stored in the popup's field and routed to OnClickView. The status view is only
 * stored. unbind clears each field and each listener, and may run once per instance.
 */
package com.talralio.apartmentsabc.relationship.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomOpenModeIntroducePopup_ViewBinding implements Unbinder {
  private CustomOpenModeIntroducePopup target;

  private View cancelView;

  private View knowView;

  private View openView;

  @UiThread
  public CustomOpenModeIntroducePopup_ViewBinding(CustomOpenModeIntroducePopup target) {
    this(target, target);
  }

  @UiThread
  public CustomOpenModeIntroducePopup_ViewBinding(final CustomOpenModeIntroducePopup target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing, so all four ids must exist in the popup's
    // layout.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'OnClickView'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // The debouncing wrapper ignores a tap that arrives right after one that was just handled,
    // which keeps a double tap from calling onOpen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKnow, "field 'tvKnow' and method 'OnClickView'");
    target.tvKnow = Utils.castView(view, R.id.tvKnow, "field 'tvKnow'", TextView.class);
    knowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpen, "field 'tvOpen' and method 'OnClickView'");
    target.tvOpen = Utils.castView(view, R.id.tvOpen, "field 'tvOpen'", TextView.class);
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // No click listener is set here, which matches this view's absence from the OnClick list, so
    // unbind has only three listeners to clear.
    target.tvIsOpen = Utils.findRequiredViewAsType(source, R.id.tvIsOpen, "field 'tvIsOpen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomOpenModeIntroducePopup target = this.target;
    // Throws if called twice; the popup's dismiss guards against this by nulling its unbinder
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvKnow = null;
    target.tvOpen = null;
    target.tvIsOpen = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    knowView.setOnClickListener(null);
    knowView = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}
