/*
 * Binds the two buttons and the input of EditorAddQRCodeFragment. Clicks on either button go to
 * the fragment's onViewClicked through debouncing listeners. The button views are kept here so
 * unbind can detach those listeners after the fragment's fields are cleared.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class EditorAddQRCodeFragment_ViewBinding implements Unbinder {
  private EditorAddQRCodeFragment target;

  /**
   * Held only so unbind can remove the click listener, since the fragment's own reference is
   * nulled first.
   */
  private View viewTvCancel;

  private View viewTvFinish;

  @UiThread
  public EditorAddQRCodeFragment_ViewBinding(final EditorAddQRCodeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on a
    // button does not post the same event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClicked'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The input is bound without a click handler and has no entry to detach in unbind.
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorAddQRCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvFinish = null;
    target.mEtInput = null;

    // The listeners are removed and the view references nulled, so neither the views nor this
    // binding keep a path back to the fragment.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
