/*
 * Connects SelectStudentDialog's cancel, confirm, tip and grid fields to its layout views and
 * sends taps on both buttons to the dialog's single OnClickViewListener, which tells them apart by
 * view id. The constructor resolves each view from the source view, which defaults to the dialog
 * itself. It keeps the two button views so unbind can detach their listeners after clearing the
 * dialog's fields. A second unbind throws.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class SelectStudentDialog_ViewBinding implements Unbinder {
  private SelectStudentDialog target;

  private View mTvCancelView;

  private View mTvSureView;

  @UiThread
  public SelectStudentDialog_ViewBinding(SelectStudentDialog target) {
    this(target, target);
  }

  @UiThread
  public SelectStudentDialog_ViewBinding(final SelectStudentDialog target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'OnClickViewListener'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // Held only so that unbind can remove this listener later.
    mTvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'OnClickViewListener'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    mTvSureView = view;
    // The debouncing listener drops taps that arrive while an earlier debounced tap is pending, so
    // a rapid double tap on confirm reports once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewListener(p0);
      }
    });
    // These two views get no click handling; they are only assigned to the dialog's fields.
    target.mTvDialogTip = Utils.findRequiredViewAsType(source, R.id.tv_dialog_tip, "field 'mTvDialogTip'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectStudentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields are cleared first, so it holds no view references once unbind
    // returns.
    target.mTvCancel = null;
    target.mTvSure = null;
    target.mTvDialogTip = null;
    target.mRecyclerView = null;

    // The listeners are removed from the saved views because the dialog's fields are already null
    // at this point.
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;

    mTvSureView.setOnClickListener(null);
    mTvSureView = null;
  }
}
