/*
 * Binds the guardian logout-check screen's toolbar, toolbar container and password field into the
 * activity's fields, and routes clicks on the cancel button and question text to its onViewClick
 * through debouncing listeners. unbind reverses all of this, and it may run only once per binding.
 */
package com.talralio.apartmentsabc.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class GuardianLoginOutChickActivity_ViewBinding implements Unbinder {
  private GuardianLoginOutChickActivity target;

  private View viewCancelButton;

  private View viewQuestion;

  @UiThread
  public GuardianLoginOutChickActivity_ViewBinding(GuardianLoginOutChickActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuardianLoginOutChickActivity_ViewBinding(final GuardianLoginOutChickActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolBar, "field 'mToolbar'", LinearLayout.class);
    target.rlToolBar = Utils.findRequiredViewAsType(source, R.id.rl_toolBar, "field 'rlToolBar'", RelativeLayout.class);
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancelButton, "method 'onViewClick'");
    viewCancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qusetion, "method 'onViewClick'");
    viewQuestion = view;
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
    GuardianLoginOutChickActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rlToolBar = null;
    target.mEtPsw = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer keep it reachable.
    viewCancelButton.setOnClickListener(null);
    viewCancelButton = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
  }
}
