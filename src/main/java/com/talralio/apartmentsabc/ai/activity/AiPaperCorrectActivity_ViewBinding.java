/*
 * Binds an AiPaperCorrectActivity's header, the student and paper text views, the recycler view,
 * and a submit view whose clicks go to the activity's onClickListener. Unlike the other bindings
 * here, the ids match the field names. Unbind nulls the fields, then detaches the submit listener
 * through the reference kept in mOnClickView.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class AiPaperCorrectActivity_ViewBinding implements Unbinder {
  private AiPaperCorrectActivity target;

  /**
   * The submit view has no field on the activity, so this is the only handle unbind has for
   * clearing its listener.
   */
  private View mOnClickView;

  @UiThread
  public AiPaperCorrectActivity_ViewBinding(AiPaperCorrectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listener below can call target.onClickListener.
   */
  @UiThread
  public AiPaperCorrectActivity_ViewBinding(final AiPaperCorrectActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HomeHeaderView.class);
    target.mTvStudentName = Utils.findRequiredViewAsType(source, R.id.mTvStudentName, "field 'mTvStudentName'", TextView.class);
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.mTvClassName, "field 'mTvClassName'", TextView.class);
    target.mTvStudentNumber = Utils.findRequiredViewAsType(source, R.id.mTvStudentNumber, "field 'mTvStudentNumber'", TextView.class);
    target.mTvTestPaperName = Utils.findRequiredViewAsType(source, R.id.mTvTestPaperName, "field 'mTvTestPaperName'", TextView.class);
    target.mTvCheckedNumber = Utils.findRequiredViewAsType(source, R.id.mTvCheckedNumber, "field 'mTvCheckedNumber'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTvSubmitCheckedResults, "method 'onClickListener'");
    mOnClickView = view;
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
    AiPaperCorrectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the null check above.
    this.target = null;

    target.mHeaderView = null;
    target.mTvStudentName = null;
    target.mTvClassName = null;
    target.mTvStudentNumber = null;
    target.mTvTestPaperName = null;
    target.mTvCheckedNumber = null;
    target.mRecyclerView = null;

    // Removing the listener drops the activity reference the submit view holds through the
    // anonymous listener.
    mOnClickView.setOnClickListener(null);
    mOnClickView = null;
  }
}
