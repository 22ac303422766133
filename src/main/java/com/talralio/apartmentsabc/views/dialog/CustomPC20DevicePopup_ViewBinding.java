/*
 * Connects CustomPC20DevicePopup's annotated fields and click handler to views in its layout. The
 * constructor looks up the list, the confirm text and the loading animation, sends clicks from the
 * confirm text and the close image to onClick through debouncing listeners, and keeps those two
 * views. unbind clears the fields and detaches the listeners, and it can run only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.airbnb.lottie.LottieAnimationView;

public class CustomPC20DevicePopup_ViewBinding implements Unbinder {
  private CustomPC20DevicePopup target;

  /**
   * Kept only so that unbind can remove the close image's click listener.
   */
  private View view7f0a048e;

  private View view7f0a124b;

  @UiThread
  public CustomPC20DevicePopup_ViewBinding(CustomPC20DevicePopup target) {
    // Uses the popup itself as the root to search for views.
    this(target, target);
  }

  @UiThread
  public CustomPC20DevicePopup_ViewBinding(CustomPC20DevicePopup target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the layout lacks the id, so the layout and
    // the annotations must stay in step.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTvBindingNewDevices, "field 'mTvBindingNewDevices' and method 'onClick'");
    target.mTvBindingNewDevices = Utils.castView(view, R.id.mTvBindingNewDevices, "field 'mTvBindingNewDevices'", TextView.class);
    view7f0a124b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.mLottieAnimationView, "field 'mLottieAnimationView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.close_img, "method 'onClick'");
    view7f0a048e = view;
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
    CustomPC20DevicePopup target = this.target;
    // A second call throws IllegalStateException because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvBindingNewDevices = null;
    target.mLottieAnimationView = null;

    view7f0a124b.setOnClickListener(null);
    view7f0a124b = null;
    view7f0a048e.setOnClickListener(null);
    view7f0a048e = null;
  }
}
