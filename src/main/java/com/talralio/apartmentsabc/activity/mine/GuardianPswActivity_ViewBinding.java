/*
 * Binds six views of the guardian password layout into GuardianPswActivity's fields and wires the
 * cancel button and question text to its onViewClick through debouncing listeners. The binding
 * keeps the target and both clickable views so unbind can null the fields and detach the
 * listeners. Construct it on the UI thread after the content view is set; unbind may run only
 * once.
 */
package com.talralio.apartmentsabc.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class GuardianPswActivity_ViewBinding implements Unbinder {
  private GuardianPswActivity target;

  private View viewCancelButton;

  private View viewQuestion;

  @UiThread
  public GuardianPswActivity_ViewBinding(GuardianPswActivity target) {
    // The one-argument form looks views up from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuardianPswActivity_ViewBinding(final GuardianPswActivity target, View source) {
    this.target = target;

    View view;
    // Uses plain findRequiredView with no type check, since the field is declared as View.
    target.imgToolbar = Utils.findRequiredView(source, R.id.img_toolbar, "field 'imgToolbar'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolBar, "field 'mToolbar'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvLoginoutHint = Utils.findRequiredViewAsType(source, R.id.tv_loginout_hint, "field 'mTvLoginoutHint'", TextView.class);
    // Each lookup throws if the id is missing or the view is not of the named class, naming the
    // field in the message.
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancelButton, "method 'onViewClick'");
    viewCancelButton = view;
    // Both listeners forward to the same method, which tells the two clicks apart by view id.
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
    GuardianPswActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgToolbar = null;
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvHint = null;
    target.mTvLoginoutHint = null;
    target.mEtPsw = null;

    // Detaching listeners releases their captured reference to the activity.
    viewCancelButton.setOnClickListener(null);
    viewCancelButton = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
  }
}
