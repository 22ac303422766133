/*
 * Binds the seven view fields of a ScanSubmittedAuthActivity and sends clicks on the identity
 * label and the submit button to its onClickListener. Each of those two views gets a
 * DebouncingOnClickListener that forwards the clicked view. The two views are also kept in their
 * own fields so unbind can remove the listeners. unbind clears target first, nulls each field,
 * then detaches both listeners; a second call throws.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class ScanSubmittedAuthActivity_ViewBinding implements Unbinder {
  private ScanSubmittedAuthActivity target;

  /**
   * This keeps the view after the target's field is nulled, so unbind can still detach its click
   * listener.
   */
  private View viewRelativesIdentity;

  private View viewApplyAuth;

  @UiThread
  public ScanSubmittedAuthActivity_ViewBinding(ScanSubmittedAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanSubmittedAuthActivity_ViewBinding(final ScanSubmittedAuthActivity target,
      View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, 2131366291, "field 'mHeaderView'", HomeHeaderView.class);
    target.mTvStudentName = Utils.findRequiredViewAsType(source, 2131367653, "field 'mTvStudentName'", TextView.class);
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, 2131367495, "field 'mTvSchoolName'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, 2131366926, "field 'mTvGrade'", TextView.class);
    target.mEtParentsName = Utils.findRequiredViewAsType(source, 2131362429, "field 'mEtParentsName'", ClearEditText.class);
    View view;
    // One lookup serves both the field and the click binding: findRequiredView finds the view and
    // castView types it. The description string names both uses for the error text.
    view = Utils.findRequiredView(source, 2131367440, "field 'mTvRelativesIdentity' and method 'onClickListener'");
    target.mTvRelativesIdentity = Utils.castView(view, 2131367440, "field 'mTvRelativesIdentity'", TextView.class);
    viewRelativesIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131366427, "field 'mTvApplyAuth' and method 'onClickListener'");
    target.mTvApplyAuth = Utils.castView(view, 2131366427, "field 'mTvApplyAuth'", TextView.class);
    viewApplyAuth = view;
    // The forwarded view lets onClickListener switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanSubmittedAuthActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mTvStudentName = null;
    target.mTvSchoolName = null;
    target.mTvGrade = null;
    target.mEtParentsName = null;
    target.mTvRelativesIdentity = null;
    target.mTvApplyAuth = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    viewRelativesIdentity.setOnClickListener(null);
    viewRelativesIdentity = null;
    viewApplyAuth.setOnClickListener(null);
    viewApplyAuth = null;
  }
}
