/*
 * Wires BoxBillPrintActivity's annotated fields and its click handler through ButterKnife. The
 * constructor looks up each view under the given root and stores it in the activity. The three
 * clickable views also get a DebouncingOnClickListener that forwards to onViewClick and is
 * remembered, so unbind can remove it. unbind nulls every field and listener.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class BoxBillPrintActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a second unbind is detected.
   */
  private BoxBillPrintActivity target;

  private View viewIvSelectDoc;
  private View viewTvModify;
  private View viewTvSure;

  @UiThread
  public BoxBillPrintActivity_ViewBinding(BoxBillPrintActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxBillPrintActivity_ViewBinding(final BoxBillPrintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks the id, instead of leaving a null
    // field.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", HomeHeaderView.class);
    view = Utils.findRequiredView(source, R.id.iv_selectDoc, "field 'mIvSelectDoc' and method 'onViewClick'");
    target.mIvSelectDoc = Utils.castView(view, R.id.iv_selectDoc, "field 'mIvSelectDoc'", ImageView.class);
    viewIvSelectDoc = view;
    // This debounce sits in front of the ClickUtils check in onViewClick, so fast taps are
    // filtered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tv_fileName, "field 'mTvFileName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'mTvModify' and method 'onViewClick'");
    target.mTvModify = Utils.castView(view, R.id.tv_modify, "field 'mTvModify'", TextView.class);
    viewTvModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    viewTvSure = view;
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
    BoxBillPrintActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mIvSelectDoc = null;
    target.mTvFileName = null;
    target.mTvModify = null;
    target.mTvSure = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // classes.
    viewIvSelectDoc.setOnClickListener(null);
    viewIvSelectDoc = null;
    viewTvModify.setOnClickListener(null);
    viewTvModify = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
