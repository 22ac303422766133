/*
 * Connects the popup's annotated fields and click handler to the views of its inflated layout, and
 * undoes those links on unbind. The constructor looks up each required view by id, stores it in
 * the target's fields and sends taps on the copy view to OnClickView. unbind clears those fields
 * and the listener, and can succeed only once.
 */
package com.talralio.apartmentsabc.views.mine.pop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomLogoutAccountPopup_ViewBinding implements Unbinder {
  private CustomLogoutAccountPopup target;

  private View viewTvCopy;

  @UiThread
  public CustomLogoutAccountPopup_ViewBinding(CustomLogoutAccountPopup target) {
    // Uses the popup itself as the root to search, because its layout has been inflated into it.
    this(target, target);
  }

  @UiThread
  public CustomLogoutAccountPopup_ViewBinding(final CustomLogoutAccountPopup target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'OnClickView'");
    target.mTvCopy = Utils.castView(view, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    viewTvCopy = view;
    // The debouncing listener filters out rapid repeated clicks, so a double tap copies and
    // dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.mTvServiceQQ = Utils.findRequiredViewAsType(source, R.id.tv_service_qq, "field 'mTvServiceQQ'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomLogoutAccountPopup target = this.target;
    // A second unbind fails loudly here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCopy = null;
    target.mTvServiceQQ = null;

    // Removing the listener stops the view from keeping a reference to the popup after unbinding.
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
  }
}
