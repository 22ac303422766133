/*
 * Connects the three view fields of ScanningCopyingActivity and its scan-copy button to views
 * found in the layout, and unbind undoes all of it. The button's listener forwards to onViewClick
 * through a debouncing wrapper. The button is kept in viewClickView so that unbind can detach the
 * listener.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class ScanningCopyingActivity_ViewBinding implements Unbinder {
  private ScanningCopyingActivity target;

  private View viewClickView;

  @UiThread
  public ScanningCopyingActivity_ViewBinding(ScanningCopyingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanningCopyingActivity_ViewBinding(final ScanningCopyingActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and its message names the
    // field.
    target.mRootView = Utils.findRequiredView(source, R.id.main, "field 'mRootView'");
    target.mRvCopyTools = Utils.findRequiredViewAsType(source, R.id.rv_copy_tools, "field 'mRvCopyTools'", RecyclerView.class);
    target.mRvStudyTools = Utils.findRequiredViewAsType(source, R.id.rv_study_tools, "field 'mRvStudyTools'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_scanning_copy, "method 'onViewClick'");
    viewClickView = view;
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
    ScanningCopyingActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mRvCopyTools = null;
    target.mRvStudyTools = null;

    viewClickView.setOnClickListener(null);
    viewClickView = null;
  }
}
