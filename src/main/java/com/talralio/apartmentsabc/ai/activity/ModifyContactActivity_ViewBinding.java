/*
 * Connects ModifyContactActivity's annotated fields to its layout and sends taps on the
 * relationship and save views into the single onViewClick method, which tells them apart by view
 * id. The one-argument constructor uses the window's decor view as the search root. Each required
 * lookup fails during binding if an id is absent or has the wrong type. unbind may run only once;
 * it nulls the five view fields and detaches both listeners, so the views no longer reference the
 * activity.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class ModifyContactActivity_ViewBinding implements Unbinder {
  private ModifyContactActivity target;

  /**
   * Held, like the save view field below, only so unbind can detach its listener.
   */
  private View view7f0a1610;

  private View view7f0a1631;

  @UiThread
  public ModifyContactActivity_ViewBinding(ModifyContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyContactActivity_ViewBinding(final ModifyContactActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeaderView'", HomeHeaderView.class);
    target.mEtParentsName = Utils.findRequiredViewAsType(source, R.id.et_parents_name, "field 'mEtParentsName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_relatives_identity, "field 'mTvRelativesIdentity' and method 'onViewClick'");
    target.mTvRelativesIdentity = Utils.castView(view, R.id.tv_relatives_identity, "field 'mTvRelativesIdentity'", TextView.class);
    view7f0a1610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through so onViewClick can switch on its id.
        target.onViewClick(p0);
      }
    });
    target.mEtParentsPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_parents_phone_num, "field 'mEtParentsPhoneNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    view7f0a1631 = view;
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
    ModifyContactActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mEtParentsName = null;
    target.mTvRelativesIdentity = null;
    target.mEtParentsPhoneNum = null;
    target.mTvSave = null;

    view7f0a1610.setOnClickListener(null);
    view7f0a1610 = null;
    view7f0a1631.setOnClickListener(null);
    view7f0a1631 = null;
  }
}
