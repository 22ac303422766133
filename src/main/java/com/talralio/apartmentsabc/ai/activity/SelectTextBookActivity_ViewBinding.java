/*
 * Looks up each @BindView view by id and assigns it to the matching field of
 * SelectTextBookActivity; unbind nulls those fields again. ButterKnife.bind(this) in initView
 * creates the binding, and onDestroy calls unbind through the stored Unbinder. Unbinding a second
 * time is an error.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class SelectTextBookActivity_ViewBinding implements Unbinder {
  private SelectTextBookActivity target;

  @UiThread
  public SelectTextBookActivity_ViewBinding(SelectTextBookActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTextBookActivity_ViewBinding(SelectTextBookActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. A layout mismatch
    // therefore fails at bind time instead of showing up later as a null field.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'mHeaderView'", HomeHeaderView.class);
    target.mRvTextBooksVersion = Utils.findRequiredViewAsType(source, R.id.rv_select_book_version_list, "field 'mRvTextBooksVersion'", RecyclerView4ScrollView.class);
    target.mRvTextBooks = Utils.findRequiredViewAsType(source, R.id.rv_select_book_list, "field 'mRvTextBooks'", RecyclerView4ScrollView.class);
    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.rv_select_grade_list, "field 'mRvClass'", RecyclerView4ScrollView.class);
    target.mRvSubject = Utils.findRequiredViewAsType(source, R.id.rv_select_subject_list, "field 'mRvSubject'", RecyclerView4ScrollView.class);
    target.mLvSubject = Utils.findRequiredViewAsType(source, R.id.lv_select_subject, "field 'mLvSubject'", LinearLayout.class);
    target.mLvTextBookVersion = Utils.findRequiredViewAsType(source, R.id.lv_select_textbook_version, "field 'mLvTextBookVersion'", LinearLayout.class);
    target.mLvTextBook = Utils.findRequiredViewAsType(source, R.id.lv_select_textbook, "field 'mLvTextBook'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTextBookActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once it is destroyed.
    target.mHeaderView = null;
    target.mRvTextBooksVersion = null;
    target.mRvTextBooks = null;
    target.mRvClass = null;
    target.mRvSubject = null;
    target.mLvSubject = null;
    target.mLvTextBookVersion = null;
    target.mLvTextBook = null;
  }
}
