/*
 * Connects a Pc20BindSuccessDialog to its layout. The constructor stores the video card and the
 * add-service text in the dialog's fields. It also sends clicks on three views, known only by
 * numeric id, to the dialog's onClick, which switches on the same ids. unbind() clears those
 * fields and removes the listeners, and throws if called again.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Pc20BindSuccessDialog_ViewBinding implements Unbinder {
  private Pc20BindSuccessDialog target;

  private View viewDismiss;

  private View viewGuideVideo;

  private View viewCustomAction;

  @UiThread
  public Pc20BindSuccessDialog_ViewBinding(Pc20BindSuccessDialog target) {
    // Looks up views from the dialog window's decor view, so the dialog's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pc20BindSuccessDialog_ViewBinding(final Pc20BindSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.mCvOperaVideo = Utils.findRequiredViewAsType(source, 2131362256, "field 'mCvOperaVideo'", CardView.class);
    target.mTvAddService = Utils.findRequiredViewAsType(source, 2131366380, "field 'mTvAddService'", TextView.class);
    // These three views are bound only for clicks, but each is required: a layout missing any of
    // the ids makes binding throw.
    view = Utils.findRequiredView(source, 2131367631, "method 'onClick'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131364349, "method 'onClick'");
    viewGuideVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131364045, "method 'onClick'");
    viewCustomAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Pc20BindSuccessDialog target = this.target;
    // The first unbind() sets target to null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCvOperaVideo = null;
    target.mTvAddService = null;

    // Removing the listeners drops the anonymous classes that reference the dialog.
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
    viewGuideVideo.setOnClickListener(null);
    viewGuideVideo = null;
    viewCustomAction.setOnClickListener(null);
    viewCustomAction = null;
  }
}
