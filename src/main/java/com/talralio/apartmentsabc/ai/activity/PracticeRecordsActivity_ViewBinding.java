/*
 * Binds PracticeRecordsActivity's header, sliding tab layout and view pager from the root view
 * (the decor view by default). unbind nulls those three fields so the activity no longer holds
 * them.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class PracticeRecordsActivity_ViewBinding implements Unbinder {
  private PracticeRecordsActivity target;

  @UiThread
  public PracticeRecordsActivity_ViewBinding(PracticeRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeRecordsActivity_ViewBinding(PracticeRecordsActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is absent from the layout or the view there
    // has a different type.
    target.mHeaderView = Utils.findRequiredViewAsType(source, 2131362811, "field 'mHeaderView'", HomeHeaderView.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, 2131366080, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, 2131368690, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeRecordsActivity target = this.target;
    // Only one unbind per binding is allowed; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
