/*
 * Binds the FAQ popup's four text fields and wires the close button to onViewClick. unbind nulls
 * the fields and removes the listener.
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

public class CustomA4WIfFAQSPopup_ViewBinding implements Unbinder {
  private CustomA4WIfFAQSPopup target;

  private View viewTvClose;

  @UiThread
  public CustomA4WIfFAQSPopup_ViewBinding(CustomA4WIfFAQSPopup target) {
    // The popup itself is the root view searched for every id.
    this(target, target);
  }

  @UiThread
  public CustomA4WIfFAQSPopup_ViewBinding(final CustomA4WIfFAQSPopup target, View source) {
    this.target = target;

    View view;
    target.mTvQuestionOne = Utils.findRequiredViewAsType(source, R.id.tv_question_one, "field 'mTvQuestionOne'", TextView.class);
    target.mTvAnswerOne = Utils.findRequiredViewAsType(source, R.id.tv_answer_one, "field 'mTvAnswerOne'", TextView.class);
    target.mTvQuestionTwo = Utils.findRequiredViewAsType(source, R.id.tv_question_two, "field 'mTvQuestionTwo'", TextView.class);
    target.mTvAnswerThree = Utils.findRequiredViewAsType(source, R.id.tv_answer_three, "field 'mTvAnswerThree'", TextView.class);
    // tv_close has no matching field, only a click method, so the view is kept here purely so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClick'");
    viewTvClose = view;
    // The debouncing listener forwards to onViewClick, ignoring taps that arrive while an earlier
    // one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomA4WIfFAQSPopup target = this.target;
    // Calling unbind twice throws, and the popup's own onDismiss is the one caller shown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuestionOne = null;
    target.mTvAnswerOne = null;
    target.mTvQuestionTwo = null;
    target.mTvAnswerThree = null;

    // Removing the listener drops the captured popup reference held by the anonymous class.
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
  }
}
