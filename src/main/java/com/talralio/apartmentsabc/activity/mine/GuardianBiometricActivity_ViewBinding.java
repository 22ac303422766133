/*
 * Connects GuardianBiometricActivity's annotated fields and click handler to views inside a source
 * view, and undoes that wiring in unbind. The constructor finds the four fields and the two
 * clickable layouts and routes both layouts to the activity's onClick. It keeps the layouts so
 * unbind can detach their listeners.
 */
package com.talralio.apartmentsabc.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class GuardianBiometricActivity_ViewBinding implements Unbinder {
  private GuardianBiometricActivity target;

  private View view7f0a16d0;

  private View view7f0a1793;

  @UiThread
  public GuardianBiometricActivity_ViewBinding(GuardianBiometricActivity target) {
    // With no explicit source, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuardianBiometricActivity_ViewBinding(final GuardianBiometricActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent, naming the field or method in the message.
    target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
    target.mImgBiometricType = Utils.findRequiredViewAsType(source, R.id.mImgBiometricType, "field 'mImgBiometricType'", ImageView.class);
    target.mTvBiometricType = Utils.findRequiredViewAsType(source, R.id.mTvBiometricType, "field 'mTvBiometricType'", TextView.class);
    target.mTvBiometricHintType = Utils.findRequiredViewAsType(source, R.id.mTvBiometricHintType, "field 'mTvBiometricHintType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayUseBiometric, "method 'onClick'");
    view7f0a16d0 = view;
    // The debouncing listener drops a click that comes too soon after another before onClick ever
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayUsePassword, "method 'onClick'");
    view7f0a1793 = view;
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
    GuardianBiometricActivity target = this.target;
    // Clearing the target first makes a second unbind fail immediately instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mImgBiometricType = null;
    target.mTvBiometricType = null;
    target.mTvBiometricHintType = null;

    // Removing the listeners stops the layouts from keeping a reference to the activity.
    view7f0a16d0.setOnClickListener(null);
    view7f0a16d0 = null;
    view7f0a1793.setOnClickListener(null);
    view7f0a1793 = null;
  }
}
