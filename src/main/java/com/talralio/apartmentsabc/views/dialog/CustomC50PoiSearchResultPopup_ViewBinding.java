/*
 * Binds the result list view into the search popup and sends clicks on the close area to its
 * onViewClick. unbind nulls the list field and removes that listener.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomC50PoiSearchResultPopup_ViewBinding implements Unbinder {
  private CustomC50PoiSearchResultPopup target;

  private View viewClClose;

  @UiThread
  public CustomC50PoiSearchResultPopup_ViewBinding(CustomC50PoiSearchResultPopup target) {
    // The popup view is both the binding target and the root that is searched for views.
    this(target, target);
  }

  @UiThread
  public CustomC50PoiSearchResultPopup_ViewBinding(final CustomC50PoiSearchResultPopup target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_close, "method 'onViewClick'");
    viewClClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomC50PoiSearchResultPopup target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // If the listener were left in place, a later tap on the close area would still call into the
    // popup.
    viewClClose.setOnClickListener(null);
    viewClClose = null;
  }
}
