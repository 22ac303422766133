/*
 * Connects SelectWrongQuestionActivity's @BindView fields to its layout, and routes clicks on the
 * right-hand text, the select-all button and the back arrow to its onClickListener. The two
 * constructors differ only in their root view, and the one-argument form uses the window's decor
 * view. unbind clears every field and listener and can run only once, because a second call
 * throws.
 */
package com.talralio.apartmentsabc.ai.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectWrongQuestionActivity_ViewBinding implements Unbinder {
  private SelectWrongQuestionActivity target;

  /**
   * These three fields keep the views that got click listeners, so unbind can remove those
   * listeners.
   */
  private View view2131367464;

  private View view2131362122;

  private View view2131363632;

  @UiThread
  public SelectWrongQuestionActivity_ViewBinding(SelectWrongQuestionActivity target) {
    // The activity's layout must already be set, since lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectWrongQuestionActivity_ViewBinding(final SelectWrongQuestionActivity target,
      View source) {
    this.target = target;

    View view;
    // The title bar is stored as a plain View, so no type check is made for it.
    target.mTitleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once. castView then checks its
    // type and throws IllegalStateException on a mismatch.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClickListener'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131367464 = view;
    // Rapid repeated clicks are filtered before they reach onClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cv_select_question, "field 'mCvSelectQuestion' and method 'onClickListener'");
    target.mCvSelectQuestion = Utils.castView(view, R.id.cv_select_question, "field 'mCvSelectQuestion'", TextView.class);
    view2131362122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // The retrain and delete views are bound only as fields, and the activity sets their click
    // listeners itself in initView.
    target.mTvRetrain = Utils.findRequiredViewAsType(source, R.id.tv_retrain, "field 'mTvRetrain'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickListener'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131363632 = view;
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
    SelectWrongQuestionActivity target = this.target;
    // target is cleared before the fields, so a second unbind hits the check above and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvHeadTitle = null;
    target.mTvRight = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mCvSelectQuestion = null;
    target.mTvRetrain = null;
    target.mTvDelete = null;
    target.mIvBack = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    view2131367464.setOnClickListener(null);
    view2131367464 = null;
    view2131362122.setOnClickListener(null);
    view2131362122 = null;
    view2131363632.setOnClickListener(null);
    view2131363632 = null;
  }
}
