/*
 * Binds the three text views of CustomQuitCropPopup and sends clicks on Cancel and Quit to its
 * shared onViewClick handler. The constructor does all lookups against the source view. unbind
 * nulls the target's fields and detaches both listeners, after which the binding cannot be reused.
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

public class CustomQuitCropPopup_ViewBinding implements Unbinder {
  private CustomQuitCropPopup target;

  /**
   * The two clickable views are held here so that unbind can detach their listeners.
   */
  private View tvCancelClick;

  private View tvQuitClick;

  @UiThread
  public CustomQuitCropPopup_ViewBinding(CustomQuitCropPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomQuitCropPopup_ViewBinding(final CustomQuitCropPopup target, View source) {
    this.target = target;

    View view;
    // tv_content is display-only, so it is bound without a listener.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClick = view;
    // Both buttons pass the clicked view through, which lets onViewClick tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClick'");
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    tvQuitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomQuitCropPopup target = this.target;
    // Guards against a second unbind; the target is cleared first, so a repeat call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvCancel = null;
    target.tvQuit = null;

    // Detaching the listeners means the views no longer reference the popup through the anonymous
    // classes.
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
    tvQuitClick.setOnClickListener(null);
    tvQuitClick = null;
  }
}
