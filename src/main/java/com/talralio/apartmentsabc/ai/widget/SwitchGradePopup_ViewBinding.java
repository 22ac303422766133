/*
 * Binds the popup's three grids and close icon by view id into its fields, and sends close-icon
 * clicks to onClickListener through a debouncing listener. unbind clears those fields and the
 * click listener, and can run only once.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class SwitchGradePopup_ViewBinding implements Unbinder {
  private SwitchGradePopup target;

  private View mIvColseView;

  @UiThread
  public SwitchGradePopup_ViewBinding(SwitchGradePopup target) {
    // Uses the popup itself as the root in which the ids are looked up.
    this(target, target);
  }

  @UiThread
  public SwitchGradePopup_ViewBinding(SwitchGradePopup target, View source) {
    this.target = target;

    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView_2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView_3, "field 'mRecyclerView3'", RecyclerView.class);
    target.mRecyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView_4, "field 'mRecyclerView4'", RecyclerView.class);
    // The close view is found once and serves both the field and the click handler. It is also
    // kept here so unbind can detach the listener later.
    View view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvColse' and method 'onClickListener'");
    target.mIvColse = Utils.castView(view, R.id.iv_close, "field 'mIvColse'", ImageView.class);
    mIvColseView = view;
    // DebouncingOnClickListener drops a repeated click that arrives right after a handled one, on
    // top of the popup's own logic.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchGradePopup target = this.target;
    // Clearing target first makes a second call fail fast. SwitchGradePopup.dismiss catches that
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView2 = null;
    target.mRecyclerView3 = null;
    target.mRecyclerView4 = null;
    target.mIvColse = null;

    mIvColseView.setOnClickListener(null);
    mIvColseView = null;
  }
}
