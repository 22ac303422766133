/*
 * Wires a PlpHomeFragment to its layout: the constructor looks up each required view in source by
 * id, stores it in the fragment's fields, and attaches debounced click listeners that call back
 * into the fragment, while unbind undoes all of it. The fragment has its views and handlers only
 * between construction and unbind. unbind may run once, since a second call finds target null and
 * throws. Each clickable view is also kept in a field here so that its listener can be removed
 * later.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;

public class PlpHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PlpHomeFragment target;

  /**
   * Views kept only so unbind can clear their listeners; the position names don't follow the ids,
   * e.g. viewPositionTwo holds rl_category_online and viewPositionOne holds
   * rl_category_hand_account.
   */
  private View viewTvAddLabel;

  private View viewPositionTwo;

  private View viewPositionOne;

  private View viewPositionThree;

  private View viewPositionFive;

  private View viewPositionSix;

  private View viewPositionFour;

  @UiThread
  public PlpHomeFragment_ViewBinding(final PlpHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from source, and the quoted text names the
    // field or method in that error.
    target.mRootActionbar = Utils.findRequiredView(source, R.id.rootActionbar, "field 'mRootActionbar'");
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", HomeConner.class);
    // The add-label view is both a field and a click source, so it is found once as a plain View
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_add_label, "field 'mTvAddLabel', method 'onItemViewClicked', and method 'onViewClicked'");
    target.mTvAddLabel = Utils.castView(view, R.id.tv_add_label, "field 'mTvAddLabel'", TextView.class);
    viewTvAddLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One tap runs both handlers, and onItemViewClicked always runs first.
        target.onItemViewClicked(v);
        target.onViewClicked(v);
      }
    });
    target.mTvPositionOne = Utils.findRequiredViewAsType(source, R.id.tv_position_one, "field 'mTvPositionOne'", TextView.class);
    target.mTvPositionTwo = Utils.findRequiredViewAsType(source, R.id.tv_position_two, "field 'mTvPositionTwo'", TextView.class);
    target.mTvPositionThree = Utils.findRequiredViewAsType(source, R.id.tv_position_three, "field 'mTvPositionThree'", TextView.class);
    target.mTvPositionFourth = Utils.findRequiredViewAsType(source, R.id.tv_position_fourth, "field 'mTvPositionFourth'", TextView.class);
    target.mTvPositionFive = Utils.findRequiredViewAsType(source, R.id.tv_position_five, "field 'mTvPositionFive'", TextView.class);
    target.mTvPositionSix = Utils.findRequiredViewAsType(source, R.id.tv_position_six, "field 'mTvPositionSix'", TextView.class);
    // The six category rows are click sources only and get no fragment field; all of them route to
    // onItemViewClicked, which must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.rl_category_online, "method 'onItemViewClicked'");
    viewPositionTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_category_hand_account, "method 'onItemViewClicked'");
    viewPositionOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_category_work, "method 'onItemViewClicked'");
    viewPositionThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_category_fashion, "method 'onItemViewClicked'");
    viewPositionFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_category_holiday, "method 'onItemViewClicked'");
    viewPositionSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_category_fun, "method 'onItemViewClicked'");
    viewPositionFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing anything makes any further unbind fail at once instead of
    // clearing fields twice.
    PlpHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootActionbar = null;
    target.mBanner = null;
    target.mTvAddLabel = null;
    target.mTvPositionOne = null;
    target.mTvPositionTwo = null;
    target.mTvPositionThree = null;
    target.mTvPositionFourth = null;
    target.mTvPositionFive = null;
    target.mTvPositionSix = null;

    // Removing the listeners drops the fragment reference they captured from views that may
    // outlive it.
    viewTvAddLabel.setOnClickListener(null);
    viewTvAddLabel = null;
    viewPositionTwo.setOnClickListener(null);
    viewPositionTwo = null;
    viewPositionOne.setOnClickListener(null);
    viewPositionOne = null;
    viewPositionThree.setOnClickListener(null);
    viewPositionThree = null;
    viewPositionFive.setOnClickListener(null);
    viewPositionFive = null;
    viewPositionSix.setOnClickListener(null);
    viewPositionSix = null;
    viewPositionFour.setOnClickListener(null);
    viewPositionFour = null;
  }
}
