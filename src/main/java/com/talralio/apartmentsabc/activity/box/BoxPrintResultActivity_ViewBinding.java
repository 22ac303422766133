/*
 * Connects the seven view fields of BoxPrintResultActivity to its layout. Clicks on the copy, home
 * and continue views go to onViewClick through ButterKnife's debouncing listener. The three
 * clickable views are also kept in their own fields, so that unbind can remove their listeners
 * after clearing the activity's references.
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

public class BoxPrintResultActivity_ViewBinding implements Unbinder {
  private BoxPrintResultActivity target;

  /**
   * Holds the tv_home view, while view7f0a184a holds tv_continue and view7f0a184c holds tv_copy.
   */
  private View view7f0a18d7;

  private View view7f0a184a;

  private View view7f0a184c;

  @UiThread
  public BoxPrintResultActivity_ViewBinding(BoxPrintResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxPrintResultActivity_ViewBinding(final BoxPrintResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", HomeHeaderView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvPrintStateTip = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'mTvPrintStateTip'", TextView.class);
    target.mTvWechatNumber = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvWechatNumber'", TextView.class);
    // Uses findRequiredView followed by castView because the untyped view is needed both for the
    // listener and for the field that unbind uses.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onViewClick'");
    target.mTvCopy = Utils.castView(view, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    view7f0a184c = view;
    // All three listeners call the same onViewClick, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'mTvHome' and method 'onViewClick'");
    target.mTvHome = Utils.castView(view, R.id.tv_home, "field 'mTvHome'", TextView.class);
    view7f0a18d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'mTvContinue' and method 'onViewClick'");
    target.mTvContinue = Utils.castView(view, R.id.tv_continue, "field 'mTvContinue'", TextView.class);
    view7f0a184a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxPrintResultActivity target = this.target;
    // Calling unbind twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mIvImg = null;
    target.mTvPrintStateTip = null;
    target.mTvWechatNumber = null;
    target.mTvCopy = null;
    target.mTvHome = null;
    target.mTvContinue = null;

    // Removing the listeners drops the anonymous classes that hold the activity as target, so the
    // views no longer point back to it.
    view7f0a184c.setOnClickListener(null);
    view7f0a184c = null;
    view7f0a18d7.setOnClickListener(null);
    view7f0a18d7 = null;
    view7f0a184a.setOnClickListener(null);
    view7f0a184a = null;
  }
}
