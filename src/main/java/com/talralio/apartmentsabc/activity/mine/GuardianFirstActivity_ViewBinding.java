/*
 * Binds GuardianFirstActivity's nine view fields by numeric id and routes clicks on its three
 * buttons to onViewClick. It keeps those three button views so unbind can detach their listeners.
 * The constructor that takes only the activity binds against its window decor view. unbind clears
 * the fields and listeners and can run only once.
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

import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class GuardianFirstActivity_ViewBinding implements Unbinder {
  private GuardianFirstActivity target;

  private View view7f0a12cb;

  private View view7f0a14b7;

  private View view7f0a1523;

  @UiThread
  public GuardianFirstActivity_ViewBinding(GuardianFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuardianFirstActivity_ViewBinding(final GuardianFirstActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // class. The numbers here must therefore match both the activity's annotations and its layout.
    target.mHeaderView = Utils.findRequiredViewAsType(source, 2131362811, "field 'mHeaderView'", HomeHeaderView.class);
    target.mImgTop = Utils.findRequiredViewAsType(source, 2131363199, "field 'mImgTop'", ImageView.class);
    target.mTvBigTitle = Utils.findRequiredViewAsType(source, 2131366463, "field 'mTvBigTitle'", TextView.class);
    target.mTvTip1 = Utils.findRequiredViewAsType(source, 2131367723, "field 'mTvTip1'", TextView.class);
    target.mTvTip2 = Utils.findRequiredViewAsType(source, 2131367724, "field 'mTvTip2'", TextView.class);
    target.mTvTip3 = Utils.findRequiredViewAsType(source, 2131367725, "field 'mTvTip3'", TextView.class);
    // The button is looked up once and used both for the typed field and for the listener, so the
    // field and the click target are always the same view.
    view = Utils.findRequiredView(source, 2131367203, "field 'mTvOpenGuardian' and method 'onViewClick'");
    target.mTvOpenGuardian = Utils.castView(view, 2131367203, "field 'mTvOpenGuardian'", TextView.class);
    view7f0a1523 = view;
    // The debouncing listener drops a second tap that lands before the main thread's next pass, so
    // one burst of taps starts at most one close or logout action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131366603, "field 'mTvCloseGuardian' and method 'onViewClick'");
    target.mTvCloseGuardian = Utils.castView(view, 2131366603, "field 'mTvCloseGuardian'", TextView.class);
    view7f0a12cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131367095, "field 'mTvLogout' and method 'onViewClick'");
    target.mTvLogout = Utils.castView(view, 2131367095, "field 'mTvLogout'", TextView.class);
    view7f0a14b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardianFirstActivity target = this.target;
    // Nulling the target after reading it makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mImgTop = null;
    target.mTvBigTitle = null;
    target.mTvTip1 = null;
    target.mTvTip2 = null;
    target.mTvTip3 = null;
    target.mTvOpenGuardian = null;
    target.mTvCloseGuardian = null;
    target.mTvLogout = null;

    // Removing the listeners drops their captured references to the activity.
    view7f0a1523.setOnClickListener(null);
    view7f0a1523 = null;
    view7f0a12cb.setOnClickListener(null);
    view7f0a12cb = null;
    view7f0a14b7.setOnClickListener(null);
    view7f0a14b7 = null;
  }
}
