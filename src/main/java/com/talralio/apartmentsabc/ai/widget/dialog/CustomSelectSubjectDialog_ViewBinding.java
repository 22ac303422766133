/*
 * Fills the two RecyclerView fields of CustomSelectSubjectDialog by required id lookup and sends
 * debounced clicks on ll_reset and ll_verify to its OnClickViewListener. unbind nulls both fields,
 * detaches the two listeners and throws if it is called a second time.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomSelectSubjectDialog_ViewBinding implements Unbinder {
  private CustomSelectSubjectDialog target;

  private View view2131367970;

  private View view2131368454;

  @UiThread
  public CustomSelectSubjectDialog_ViewBinding(CustomSelectSubjectDialog target) {
    this(target, target);
  }

  @UiThread
  public CustomSelectSubjectDialog_ViewBinding(final CustomSelectSubjectDialog target,
      View source) {
    this.target = target;

    View view;
    target.mRvBookVersion = Utils.findRequiredViewAsType(source, R.id.rv_select_bookvs, "field 'mRvBookVersion'", RecyclerView.class);
    target.mRvBook = Utils.findRequiredViewAsType(source, R.id.rv_select_book, "field 'mRvBook'", RecyclerView.class);
    // These two views only carry clicks, so they are kept in this object rather than in the
    // dialog, where unbind can still reach them to detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_reset, "method 'OnClickViewListener'");
    view2131367970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickViewListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_verify, "method 'OnClickViewListener'");
    view2131368454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickViewListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSelectSubjectDialog target = this.target;
    // target is cleared first, so a repeated unbind stops here instead of calling
    // setOnClickListener on views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBookVersion = null;
    target.mRvBook = null;

    view2131367970.setOnClickListener(null);
    view2131367970 = null;
    view2131368454.setOnClickListener(null);
    view2131368454 = null;
  }
}
