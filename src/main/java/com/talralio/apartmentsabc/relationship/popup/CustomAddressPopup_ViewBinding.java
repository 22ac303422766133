/*
 * Connects CustomAddressPopup's annotated views and its onClick handler to the inflated address
 * layout. The constructor finds each required id in the source view and fills the popup's fields
 * with the typed views. The confirm and cancel views also get debouncing listeners that forward to
 * onClick. unbind nulls the fields, removes both listeners and refuses to run twice.
 */
package com.talralio.apartmentsabc.relationship.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

/**
 * Uses the raw CustomAddressPopup type, so the popup's item type does not matter here.
 */
public class CustomAddressPopup_ViewBinding implements Unbinder {
  private CustomAddressPopup target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View viewTrue;

  private View viewCancel;

  @UiThread
  public CustomAddressPopup_ViewBinding(CustomAddressPopup target) {
    // The popup is itself the root view, so it is both the target and the lookup source.
    this(target, target);
  }

  @UiThread
  public CustomAddressPopup_ViewBinding(final CustomAddressPopup target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws an exception that quotes this description.
    view = Utils.findRequiredView(source, R.id.tv_true, "field 'mTvTrue' and method 'onClick'");
    target.mTvTrue = Utils.castView(view, R.id.tv_true, "field 'mTvTrue'", TextView.class);
    viewTrue = view;
    // Repeated fast taps are filtered out, so onSelectDateClick is not triggered twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views have no click handling, so no reference to them is kept beyond the popup's
    // fields.
    target.mTvSheng = Utils.findRequiredViewAsType(source, R.id.tv_sheng, "field 'mTvSheng'", TextView.class);
    target.mTvShi = Utils.findRequiredViewAsType(source, R.id.tv_shi, "field 'mTvShi'", TextView.class);
    target.mLlSelectAddress = Utils.findRequiredViewAsType(source, R.id.ll_select_address, "field 'mLlSelectAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAddressPopup target = this.target;
    // target is cleared first, so a second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTrue = null;
    target.mTvCancel = null;
    target.mTvSheng = null;
    target.mTvShi = null;
    target.mLlSelectAddress = null;

    // Detaching the listeners drops the views' references back to the popup.
    viewTrue.setOnClickListener(null);
    viewTrue = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
