/*
 * Binds CustomMoreActionsDialog to its layout. The constructor finds the four action views, stores
 * the remark and crop views in the dialog's fields, and points all four at OnClickViewListener
 * through debounced listeners; unbind undoes this. With one argument, the dialog itself is the
 * view searched.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomMoreActionsDialog_ViewBinding implements Unbinder {
  private CustomMoreActionsDialog target;

  private View viewTvAddRemark;

  private View viewTvCrop;

  /**
   * Cancel and delete have no field in the dialog, so these references exist only to remove their
   * listeners in unbind.
   */
  private View viewTvCancelAction;

  private View viewTvDelete;

  @UiThread
  public CustomMoreActionsDialog_ViewBinding(CustomMoreActionsDialog target) {
    this(target, target);
  }

  @UiThread
  public CustomMoreActionsDialog_ViewBinding(CustomMoreActionsDialog target, View source) {
    this.target = target;

    View view;
    // A missing id throws, naming the field and method from the description string. The remark and
    // crop views must also be TextViews, or the cast throws.
    view = Utils.findRequiredView(source, R.id.tv_add_remark, "field 'mTvAddRemark' and method 'OnClickViewListener'");
    target.mTvAddRemark = Utils.castView(view, R.id.tv_add_remark, "field 'mTvAddRemark'", TextView.class);
    viewTvAddRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickViewListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crop, "field 'mTvCrop' and method 'OnClickViewListener'");
    target.mTvCrop = Utils.castView(view, R.id.tv_crop, "field 'mTvCrop'", TextView.class);
    viewTvCrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickViewListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_action, "method 'OnClickViewListener'");
    viewTvCancelAction = view;
    // Every action goes through OnClickViewListener, where the view id picks the listener method;
    // debouncing drops quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickViewListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'OnClickViewListener'");
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickViewListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMoreActionsDialog target = this.target;
    // Clearing target right after this check makes a repeated unbind throw here instead of calling
    // methods on already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddRemark = null;
    target.mTvCrop = null;

    viewTvAddRemark.setOnClickListener(null);
    viewTvAddRemark = null;
    viewTvCrop.setOnClickListener(null);
    viewTvCrop = null;
    viewTvCancelAction.setOnClickListener(null);
    viewTvCancelAction = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
