/*
 * Connects CustomNotSupportWrongPopup's views to its fields and sends clicks on the banner image,
 * confirm button and close icon to onKnowClick. The constructor looks up each view by id and fails
 * at once if one is missing. It keeps the clickable views so unbind can detach their listeners.
 * unbind clears the fields and listeners and may run only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomNotSupportWrongPopup_ViewBinding implements Unbinder {
  private CustomNotSupportWrongPopup target;

  private View viewBtnKnow;

  private View viewImgClose;

  private View viewImgBanner;

  @UiThread
  public CustomNotSupportWrongPopup_ViewBinding(CustomNotSupportWrongPopup target) {
    // The popup is itself a View, so it serves as the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public CustomNotSupportWrongPopup_ViewBinding(final CustomNotSupportWrongPopup target,
      View source) {
    this.target = target;

    View view;
    target.mTvTipsContent = Utils.findRequiredViewAsType(source, R.id.tvTipsContent, "field 'mTvTipsContent'", TextView.class);
    target.mCvBanner = Utils.findRequiredViewAsType(source, R.id.cvBanner, "field 'mCvBanner'", CardView.class);
    // The banner image is both a bound field and a click source, so it is found once, cast, and
    // then kept for unbind.
    view = Utils.findRequiredView(source, R.id.imgBanner, "field 'mImgBanner' and method 'onKnowClick'");
    target.mImgBanner = Utils.castView(view, R.id.imgBanner, "field 'mImgBanner'", ImageView.class);
    viewImgBanner = view;
    // The debouncing listener filters rapid repeat clicks before onKnowClick's own fast-click
    // check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnKnow, "method 'onKnowClick'");
    viewBtnKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onKnowClick'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomNotSupportWrongPopup target = this.target;
    // A second unbind fails here instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTipsContent = null;
    target.mCvBanner = null;
    target.mImgBanner = null;

    viewImgBanner.setOnClickListener(null);
    viewImgBanner = null;
    viewBtnKnow.setOnClickListener(null);
    viewBtnKnow = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
