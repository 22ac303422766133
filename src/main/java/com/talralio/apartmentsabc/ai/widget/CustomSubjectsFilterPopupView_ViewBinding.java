/*
 * Butter Knife binding for CustomSubjectsFilterPopupView. The constructor looks up the grade list,
 * the subject row and the subject list by id and type and stores them in the popup's fields. It
 * throws if any view is missing or has the wrong type. unbind nulls those fields and may run only
 * once.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomSubjectsFilterPopupView_ViewBinding implements Unbinder {
  private CustomSubjectsFilterPopupView target;

  @UiThread
  public CustomSubjectsFilterPopupView_ViewBinding(CustomSubjectsFilterPopupView target) {
    this(target, target);
  }

  @UiThread
  public CustomSubjectsFilterPopupView_ViewBinding(CustomSubjectsFilterPopupView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType checks both that the id exists and that the view is a
    // MaxHeightRecyclerView, failing at bind time otherwise.
    target.mRvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'mRvGrade'", MaxHeightRecyclerView.class);
    target.mLlSubjects = Utils.findRequiredViewAsType(source, R.id.ll_subjects, "field 'mLlSubjects'", LinearLayout.class);
    target.mRvSubjects = Utils.findRequiredViewAsType(source, R.id.rv_subjects, "field 'mRvSubjects'", MaxHeightRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSubjectsFilterPopupView target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGrade = null;
    target.mLlSubjects = null;
    target.mRvSubjects = null;
  }
}
