/*
 * ButterKnife binding for the template popup. The constructor finds the cancel control, the
 * category label and the mode icon, stores them in the popup's fields, and routes a debounced
 * click from each to onViewClicked. It then finds the refresh layout and the list without
 * attaching listeners. unbind nulls all five fields, detaches the three listeners, and throws if
 * it is called again, which is why the popup's dismiss wraps the call in a try.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomHomePopup_ViewBinding implements Unbinder {
  private CustomHomePopup target;

  /**
   * Each view that carries a listener is kept so unbind can detach it.
   */
  private View viewTvCancel;

  private View viewTvSwitchContext;

  private View viewIvSwitchMode;

  @UiThread
  public CustomHomePopup_ViewBinding(CustomHomePopup target) {
    // The popup itself serves as the view root for every id lookup.
    this(target, target);
  }

  @UiThread
  public CustomHomePopup_ViewBinding(final CustomHomePopup target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail with the quoted description, so the layout and
    // these fields must stay in step.
    view = Utils.findRequiredView(source, 2131367970, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, 2131367970, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131368455, "field 'mTvSwitchContext' and method 'onViewClicked'");
    target.mTvSwitchContext = Utils.castView(view, 2131368455, "field 'mTvSwitchContext'", TextView.class);
    viewTvSwitchContext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363863, "field 'mIvSwitchMode' and method 'onViewClicked'");
    target.mIvSwitchMode = Utils.castView(view, 2131363863, "field 'mIvSwitchMode'", ImageView.class);
    viewIvSwitchMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and the list are only assigned; the popup attaches its own listeners to
    // them in onCreate.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131365654, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRcyList = Utils.findRequiredViewAsType(source, 2131365627, "field 'mRcyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomHomePopup target = this.target;
    // target is nulled first, so a repeated call fails here before it touches views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvSwitchContext = null;
    target.mIvSwitchMode = null;
    target.mRefreshLayout = null;
    target.mRcyList = null;

    // Detaching the listeners drops each anonymous listener's reference back to the popup.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSwitchContext.setOnClickListener(null);
    viewTvSwitchContext = null;
    viewIvSwitchMode.setOnClickListener(null);
    viewIvSwitchMode = null;
  }
}
