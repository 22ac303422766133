/*
 * Binds the background fragment's list and finish text to its fields. It sends clicks on the
 * finish text and the back arrow to OnClickViewed through debouncing listeners. unbind clears
 * those fields and listeners and throws if it is called a second time.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class EditorBackgroundFragment_ViewBinding implements Unbinder {
  private EditorBackgroundFragment target;

  private View mTvBackgroundFinishView;

  /**
   * The back arrow, bound for its click only, so the fragment has no field for it; kept so unbind
   * can detach its listener.
   */
  private View mOnClickView;

  @UiThread
  public EditorBackgroundFragment_ViewBinding(final EditorBackgroundFragment target, View source) {
    this.target = target;

    View view;
    // Throws if rcy_list is missing or is not a RecyclerView, as do the other required lookups.
    target.mRcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'mRcyList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_background_finish, "field 'mTvBackgroundFinish' and method 'OnClickViewed'");
    target.mTvBackgroundFinish = Utils.castView(view, R.id.tv_background_finish, "field 'mTvBackgroundFinish'", TextView.class);
    mTvBackgroundFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClickViewed'");
    mOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorBackgroundFragment target = this.target;
    // target is nulled next, so a repeated unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyList = null;
    target.mTvBackgroundFinish = null;

    mTvBackgroundFinishView.setOnClickListener(null);
    mTvBackgroundFinishView = null;
    mOnClickView.setOnClickListener(null);
    mOnClickView = null;
  }
}
