/*
 * Binds GuardianAreaActivity's title bar, texts, image and list to views under a root view. It
 * sends clicks from the add-area text and from one further view to onViewClick, and unbind()
 * clears the fields and listeners. Each lookup is required and type-checked, so a missing or
 * mismatched view fails when binding.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class GuardianAreaActivity_ViewBinding implements Unbinder {
  private GuardianAreaActivity target;

  /**
   * Both click views are held in fields so unbind() can remove their listeners.
   */
  private View view2131366373;

  private View view2131363457;

  @UiThread
  public GuardianAreaActivity_ViewBinding(GuardianAreaActivity target) {
    // The decor view covers the whole window content, so every id below is searched there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuardianAreaActivity_ViewBinding(final GuardianAreaActivity target, View source) {
    this.target = target;

    View view;
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTvSetGuardianAreaTitle = Utils.findRequiredViewAsType(source, R.id.tv_set_guardian_area_title, "field 'mTvSetGuardianAreaTitle'", TextView.class);
    target.mTvSetGuardianAreaHint = Utils.findRequiredViewAsType(source, R.id.tv_set_guardian_area_hint, "field 'mTvSetGuardianAreaHint'", TextView.class);
    target.mImgSetGuardianArea = Utils.findRequiredViewAsType(source, R.id.img_set_guardian_area, "field 'mImgSetGuardianArea'", ImageView.class);
    // One lookup feeds both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_add_guardian_area, "field 'mTvAddGuardianArea' and method 'onViewClick'");
    target.mTvAddGuardianArea = Utils.castView(view, R.id.tv_add_guardian_area, "field 'mTvAddGuardianArea'", TextView.class);
    view2131366373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_tabs, "field 'mRecyclerView'", RecyclerView.class);
    // This view has no field on the activity; only its click is wired, and onViewClick finishes
    // the activity when it is clicked.
    view = Utils.findRequiredView(source, 2131363457, "method 'onViewClick'");
    view2131363457 = view;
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
    GuardianAreaActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTitle = null;
    target.mTvSetGuardianAreaTitle = null;
    target.mTvSetGuardianAreaHint = null;
    target.mImgSetGuardianArea = null;
    target.mTvAddGuardianArea = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131366373.setOnClickListener(null);
    view2131366373 = null;
    view2131363457.setOnClickListener(null);
    view2131363457 = null;
  }
}
