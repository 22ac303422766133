/*
 * Binds SelectOtherInfoPopup's annotated view fields and its close-button handler, and undoes both
 * on unbind. The constructor looks up each id under the source view and assigns it to the popup's
 * field. unbind nulls those fields and detaches the click listener.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class SelectOtherInfoPopup_ViewBinding implements Unbinder {
  private SelectOtherInfoPopup target;

  private View clickListenersView;

  @UiThread
  public SelectOtherInfoPopup_ViewBinding(SelectOtherInfoPopup target) {
    // With a single argument, the popup itself is the root view whose subtree is searched for the
    // ids.
    this(target, target);
  }

  @UiThread
  public SelectOtherInfoPopup_ViewBinding(final SelectOtherInfoPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, so a mismatched layout fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
    target.mTvTrue = Utils.findRequiredViewAsType(source, R.id.mTvTrue, "field 'mTvTrue'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickListeners'");
    clickListenersView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession before forwarding to
    // onClickListeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListeners(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOtherInfoPopup target = this.target;
    // Clearing target first makes a second unbind throw here. The popup avoids this by nulling its
    // Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerView2 = null;
    target.mRecyclerView3 = null;
    target.mTvTrue = null;
    target.mTvTitle = null;
    target.llContent = null;

    clickListenersView.setOnClickListener(null);
    clickListenersView = null;
  }
}
