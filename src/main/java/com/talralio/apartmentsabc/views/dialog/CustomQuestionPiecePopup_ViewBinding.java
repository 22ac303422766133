/*
 * Wires the back button of CustomQuestionPiecePopup: it finds iv_back, stores it in the popup's
 * field and routes its clicks to onDownloadClick. unbind reverses both steps.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomQuestionPiecePopup_ViewBinding implements Unbinder {
  private CustomQuestionPiecePopup target;

  /**
   * Kept so that unbind can still remove the click listener after the target's field has been
   * nulled.
   */
  private View ivBackView;

  @UiThread
  public CustomQuestionPiecePopup_ViewBinding(CustomQuestionPiecePopup target) {
    this(target, target);
  }

  @UiThread
  public CustomQuestionPiecePopup_ViewBinding(final CustomQuestionPiecePopup target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, so a missing-view error names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onDownloadClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters near-simultaneous clicks before doClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomQuestionPiecePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;

    // Clearing the listener stops the view from holding a reference to the popup after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
