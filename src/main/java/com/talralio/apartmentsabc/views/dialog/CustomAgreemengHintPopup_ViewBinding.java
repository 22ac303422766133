/*
 * Connects the agreement hint popup's six buttons to its onKnowClick handler through ButterKnife.
 * The constructor assigns no fields on the popup; it only looks up each required view, stores it
 * privately and gives it a debouncing click listener that forwards to onKnowClick. unbind throws
 * if it is called twice, otherwise it clears the target and removes all six listeners so the views
 * no longer reach the popup.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomAgreemengHintPopup_ViewBinding implements Unbinder {
  private CustomAgreemengHintPopup target;

  private View viewClose;

  private View viewPaying;

  private View viewDisagree;

  private View viewUserAgreement;

  private View viewPrivacyPolicy;

  private View viewKnow;

  @UiThread
  public CustomAgreemengHintPopup_ViewBinding(CustomAgreemengHintPopup target) {
    // With a single argument, the popup itself serves as the root for every view lookup.
    this(target, target);
  }

  @UiThread
  public CustomAgreemengHintPopup_ViewBinding(final CustomAgreemengHintPopup target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, and the quoted text names
    // onKnowClick in the error message.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onKnowClick'");
    viewClose = view;
    // Every button gets its own DebouncingOnClickListener that forwards the clicked view, so
    // onKnowClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKnowClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'onKnowClick'");
    viewDisagree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKnowClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onKnowClick'");
    viewKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKnowClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onKnowClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKnowClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onKnowClick'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKnowClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying, "method 'onKnowClick'");
    viewPaying = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKnowClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared directly here because no popup fields need to be reset, unlike the other
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each stored view has its listener removed and is then dropped, and this must happen for all
    // six views that were registered in the constructor.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewDisagree.setOnClickListener(null);
    viewDisagree = null;
    viewKnow.setOnClickListener(null);
    viewKnow = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPaying.setOnClickListener(null);
    viewPaying = null;
  }
}
