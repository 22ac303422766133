/*
 * ButterKnife binding for PracticePersonReportActivity. The constructor looks up the header and
 * recycler views in the given root (the window's decor view by default) and assigns them to the
 * activity's fields, and unbind clears those fields again.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class PracticePersonReportActivity_ViewBinding implements Unbinder {
  private PracticePersonReportActivity target;

  @UiThread
  public PracticePersonReportActivity_ViewBinding(PracticePersonReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticePersonReportActivity_ViewBinding(PracticePersonReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type.
    target.mHeaderView = Utils.findRequiredViewAsType(source, 2131362811, "field 'mHeaderView'", HomeHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131365639, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticePersonReportActivity target = this.target;
    // A second unbind throws, because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mRecyclerView = null;
  }
}
