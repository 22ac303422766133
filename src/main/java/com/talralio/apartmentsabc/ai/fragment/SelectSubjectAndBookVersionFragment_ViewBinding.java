/*
 * Attaches four views from a fragment's layout to that fragment's fields when constructed, and
 * clears those fields in unbind. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which fails at bind time if the id is missing or the view has
 * another type. Only the subject list is typed as RecyclerView4ScrollView; the other two lists are
 * plain RecyclerView.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;

public class SelectSubjectAndBookVersionFragment_ViewBinding implements Unbinder {
  private SelectSubjectAndBookVersionFragment target;

  @UiThread
  public SelectSubjectAndBookVersionFragment_ViewBinding(SelectSubjectAndBookVersionFragment target,
      View source) {
    this.target = target;

    target.mRvBookVersion = Utils.findRequiredViewAsType(source, R.id.rv_book_version, "field 'mRvBookVersion'", RecyclerView.class);
    target.mRvBook = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'mRvBook'", RecyclerView.class);
    target.mRvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'mRvSubject'", RecyclerView4ScrollView.class);
    target.mTvCurrentBook = Utils.findRequiredViewAsType(source, R.id.tv_current_book, "field 'mTvCurrentBook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSubjectAndBookVersionFragment target = this.target;
    // The target is cleared before its fields are nulled, so a second unbind throws instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBookVersion = null;
    target.mRvBook = null;
    target.mRvSubject = null;
    target.mTvCurrentBook = null;
  }
}
