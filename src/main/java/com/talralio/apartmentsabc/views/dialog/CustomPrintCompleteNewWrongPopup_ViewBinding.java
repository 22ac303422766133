/*
 * Binds the popup's views by resource id and routes clicks to its onClick method. The constructor
 * finds each required view, casts it into the matching popup field, and attaches a debouncing
 * click listener to the four clickable views. The advertisement card is bound without a listener.
 * unbind reverses all of this and may run only once.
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

public class CustomPrintCompleteNewWrongPopup_ViewBinding implements Unbinder {
  private CustomPrintCompleteNewWrongPopup target;

  private View viewTvProblem;

  private View viewTvGoHome;

  private View viewTvAgain;

  private View viewImgAdvertisement;

  @UiThread
  public CustomPrintCompleteNewWrongPopup_ViewBinding(CustomPrintCompleteNewWrongPopup target) {
    // The popup is itself a View, so it also serves as the root in which views are searched.
    this(target, target);
  }

  @UiThread
  public CustomPrintCompleteNewWrongPopup_ViewBinding(final CustomPrintCompleteNewWrongPopup target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so a layout missing any of these views
    // fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_problem, "field 'tvProblem' and method 'onClick'");
    target.tvProblem = Utils.castView(view, R.id.tv_problem, "field 'tvProblem'", TextView.class);
    viewTvProblem = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_home, "field 'tvGoHome' and method 'onClick'");
    target.tvGoHome = Utils.castView(view, R.id.tv_go_home, "field 'tvGoHome'", TextView.class);
    viewTvGoHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onClick'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
    viewTvAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mCvAdvertisement = Utils.findRequiredViewAsType(source, R.id.cv_advertisement, "field 'mCvAdvertisement'", CardView.class);
    view = Utils.findRequiredView(source, R.id.img_advertisement, "field 'mImgAdvertisement' and method 'onClick'");
    target.mImgAdvertisement = Utils.castView(view, R.id.img_advertisement, "field 'mImgAdvertisement'", ImageView.class);
    viewImgAdvertisement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPrintCompleteNewWrongPopup target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProblem = null;
    target.tvGoHome = null;
    target.tvAgain = null;
    target.mCvAdvertisement = null;
    target.mImgAdvertisement = null;

    // Removing each listener stops the views from keeping a reference to the popup after
    // unbinding.
    viewTvProblem.setOnClickListener(null);
    viewTvProblem = null;
    viewTvGoHome.setOnClickListener(null);
    viewTvGoHome = null;
    viewTvAgain.setOnClickListener(null);
    viewTvAgain = null;
    viewImgAdvertisement.setOnClickListener(null);
    viewImgAdvertisement = null;
  }
}
