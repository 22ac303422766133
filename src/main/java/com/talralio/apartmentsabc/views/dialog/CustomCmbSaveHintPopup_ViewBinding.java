/*
 * Binds CustomCmbSaveHintPopup's views. It finds the save-path and auto-save text views and
 * assigns them to the popup's fields. It attaches listeners to the auto-save, cancel and confirm
 * views, and all three call the popup's single onClick, which tells them apart by view id. The
 * three views are held so that unbind can detach their listeners. unbind also nulls the fields and
 * throws if it is called again.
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

public class CustomCmbSaveHintPopup_ViewBinding implements Unbinder {
  private CustomCmbSaveHintPopup target;

  private View view2131366531;

  private View view2131366630;

  private View view2131366447;

  @UiThread
  public CustomCmbSaveHintPopup_ViewBinding(CustomCmbSaveHintPopup target) {
    // The popup serves as its own root for the id lookups.
    this(target, target);
  }

  @UiThread
  public CustomCmbSaveHintPopup_ViewBinding(final CustomCmbSaveHintPopup target, View source) {
    this.target = target;

    View view;
    target.mTvSavePath = Utils.findRequiredViewAsType(source, R.id.tv_save_path, "field 'mTvSavePath'", TextView.class);
    // The auto-save view is both a field and a click source, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_auto_save, "field 'mTvAutoSave' and method 'onClick'");
    target.mTvAutoSave = Utils.castView(view, R.id.tv_auto_save, "field 'mTvAutoSave'", TextView.class);
    view2131366447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cancel and confirm get only a click binding. A missing id throws here.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131366531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131366630 = view;
    // Debouncing keeps a quick double tap from saving and dismissing twice.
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
    CustomCmbSaveHintPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails the check above.
    this.target = null;

    target.mTvSavePath = null;
    target.mTvAutoSave = null;

    // Each listener is removed before its reference is dropped, so no listener is left pointing at
    // the popup.
    view2131366447.setOnClickListener(null);
    view2131366447 = null;
    view2131366531.setOnClickListener(null);
    view2131366531 = null;
    view2131366630.setOnClickListener(null);
    view2131366630 = null;
  }
}
