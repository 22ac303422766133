/*
 * Binds CustomSwitchGradePopup's view fields to views found by id under a source view, and sends
 * clicks on the close button to its onClickListener through a debouncing click listener. unbind
 * reverses this: it clears the target's fields and detaches the click listener, and it can run
 * only once per binding.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomSwitchGradePopup_ViewBinding implements Unbinder {
  private CustomSwitchGradePopup target;

  private View closeView;

  @UiThread
  public CustomSwitchGradePopup_ViewBinding(CustomSwitchGradePopup target) {
    // The popup is itself a View, so it serves as the root searched for the child ids.
    this(target, target);
  }

  @UiThread
  public CustomSwitchGradePopup_ViewBinding(final CustomSwitchGradePopup target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing from the inflated layout, so the layout must
    // contain every one of these views.
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
    target.mRecyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'mRecyclerView4'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_colse, "field 'mIvColse' and method 'onClickListener'");
    target.mIvColse = Utils.castView(view, R.id.iv_colse, "field 'mIvColse'", ImageView.class);
    // Kept so unbind can still detach the click listener after the target's mIvColse field has
    // been cleared.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.mTvLittleSchool = Utils.findRequiredViewAsType(source, R.id.tv_little_school, "field 'mTvLittleSchool'", TextView.class);
    target.mTvMiddleSchool = Utils.findRequiredViewAsType(source, R.id.tv_middle_school, "field 'mTvMiddleSchool'", TextView.class);
    target.mTvHightSchool = Utils.findRequiredViewAsType(source, R.id.tv_hight_school, "field 'mTvHightSchool'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSwitchGradePopup target = this.target;
    // A second unbind fails here; CustomSwitchGradePopup.dismiss catches that exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView2 = null;
    target.mRecyclerView3 = null;
    target.mRecyclerView4 = null;
    target.mIvColse = null;
    target.mTvLittleSchool = null;
    target.mTvMiddleSchool = null;
    target.mTvHightSchool = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
