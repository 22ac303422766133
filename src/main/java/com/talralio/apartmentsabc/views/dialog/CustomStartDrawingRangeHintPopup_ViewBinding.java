/*
 * Binds a hint popup's views and clicks. The constructor finds the animation view and the "not
 * show again" text by id and stores them in the popup's fields. Taps on that text and on the
 * I-know button both go to the popup's onClick. unbind clears the fields and both listeners, and
 * it may run only once.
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
import com.airbnb.lottie.LottieAnimationView;

public class CustomStartDrawingRangeHintPopup_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * cleared.
   */
  private CustomStartDrawingRangeHintPopup target;

  /**
   * Kept so unbind can remove the listener. The same view also sits in the popup's mTvNotShowAgain
   * field.
   */
  private View viewNotShowAgain;

  /**
   * Holds the I-know button, which has no field on the popup and only a click handler.
   */
  private View viewMore;

  @UiThread
  public CustomStartDrawingRangeHintPopup_ViewBinding(
      CustomStartDrawingRangeHintPopup target) {
    // The popup is its own source view, so ids are searched inside it.
    this(target, target);
  }

  @UiThread
  public CustomStartDrawingRangeHintPopup_ViewBinding(
      final CustomStartDrawingRangeHintPopup target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is absent or the view is not a LottieAnimationView.
    target.mLottieView = Utils.findRequiredViewAsType(source, R.id.mLottieView, "field 'mLottieView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.mTvNotShowAgain, "field 'mTvNotShowAgain' and method 'onClick'");
    target.mTvNotShowAgain = Utils.castView(view, R.id.mTvNotShowAgain, "field 'mTvNotShowAgain'", TextView.class);
    viewNotShowAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button shares onClick with the text above, so onClick has to tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.mBtnIKnow, "method 'onClick'");
    viewMore = view;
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
    CustomStartDrawingRangeHintPopup target = this.target;
    // A second call throws here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLottieView = null;
    target.mTvNotShowAgain = null;

    // Removing the listeners stops the views from keeping references to the popup.
    viewNotShowAgain.setOnClickListener(null);
    viewNotShowAgain = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
