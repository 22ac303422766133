/*
 * Binds a BiometricActivity to its layout views. The constructor finds four required views and
 * stores them in the activity's fields. It also attaches debounced click listeners to the open and
 * reset views, and both forward to the activity's onClick. Those two views are kept in
 * view2131367632 and view2131367827 so that unbind can detach their listeners. unbind clears
 * everything and works only once; a second call throws.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class BiometricActivity_ViewBinding implements Unbinder {
  private BiometricActivity target;

  private View view2131367632;

  private View view2131367827;

  @UiThread
  public BiometricActivity_ViewBinding(BiometricActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiometricActivity_ViewBinding(final BiometricActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is absent, so a layout missing any of these ids
    // breaks binding rather than leaving a null field.
    target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
    target.mImgBiometricType = Utils.findRequiredViewAsType(source, R.id.mImgBiometricType, "field 'mImgBiometricType'", ImageView.class);
    target.mTvBiometricType = Utils.findRequiredViewAsType(source, R.id.mTvBiometricType, "field 'mTvBiometricType'", TextView.class);
    target.mTvBiometricHintType = Utils.findRequiredViewAsType(source, R.id.mTvBiometricHintType, "field 'mTvBiometricHintType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvBiometricOpen, "method 'onClick'");
    view2131367632 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so rapid taps on either view reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvBiometricReset, "method 'onClick'");
    view2131367827 = view;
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
    BiometricActivity target = this.target;
    // Clearing target right after this check is what makes a repeated unbind land here and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mImgBiometricType = null;
    target.mTvBiometricType = null;
    target.mTvBiometricHintType = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    view2131367632.setOnClickListener(null);
    view2131367632 = null;
    view2131367827.setOnClickListener(null);
    view2131367827 = null;
  }
}
