/*
 * Wires CustomTimePopup to its layout. The constructor looks up the three number pickers by id and
 * stores them in the popup's fields, then attaches a click listener to the cancel, confirm and
 * reset views that forwards to the popup's onClick. The clicked views are kept in fields so that
 * unbind can later detach those listeners and drop all references.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.shawnlin.numberpicker.NumberPicker;

public class CustomTimePopup_ViewBinding implements Unbinder {
  private CustomTimePopup target;

  private View view7f0a1283;

  private View view7f0a12e6;

  private View view7f0a1320;

  @UiThread
  public CustomTimePopup_ViewBinding(CustomTimePopup target) {
    // Uses the popup itself as the view tree to search, so its layout must already be inflated.
    this(target, target);
  }

  @UiThread
  public CustomTimePopup_ViewBinding(final CustomTimePopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout must contain NumberPickers with these ids.
    target.mNpYear = Utils.findRequiredViewAsType(source, R.id.np_year, "field 'mNpYear'", NumberPicker.class);
    target.mNpMonth = Utils.findRequiredViewAsType(source, R.id.np_month, "field 'mNpMonth'", NumberPicker.class);
    target.mNpDate = Utils.findRequiredViewAsType(source, R.id.np_date, "field 'mNpDate'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0a1283 = view;
    // ButterKnife's debouncing listener passes the clicked view on, letting onClick branch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view7f0a12e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    view7f0a1320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomTimePopup target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNpYear = null;
    target.mNpMonth = null;
    target.mNpDate = null;

    view7f0a1283.setOnClickListener(null);
    view7f0a1283 = null;
    view7f0a12e6.setOnClickListener(null);
    view7f0a12e6 = null;
    view7f0a1320.setOnClickListener(null);
    view7f0a1320 = null;
  }
}
