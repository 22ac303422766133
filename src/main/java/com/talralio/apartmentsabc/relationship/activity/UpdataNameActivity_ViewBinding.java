/*
 * Connects UpdataNameActivity's annotated fields to views found under a root view. It routes
 * clicks on the confirm and unbind views into the activity's onClickListener, which switches on
 * the clicked view's id. The two clicked views are kept in fields so unbind can detach their
 * listeners.
 */
package com.talralio.apartmentsabc.relationship.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class UpdataNameActivity_ViewBinding implements Unbinder {
  private UpdataNameActivity target;

  private View view2131366636;

  private View view2131367786;

  @UiThread
  public UpdataNameActivity_ViewBinding(UpdataNameActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataNameActivity_ViewBinding(final UpdataNameActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, and the message
    // names the field.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HomeHeaderView.class);
    view = Utils.findRequiredView(source, R.id.mTvConfirmUpdata, "field 'mTvConfirmUpdata' and method 'onClickListener'");
    target.mTvConfirmUpdata = Utils.castView(view, R.id.mTvConfirmUpdata, "field 'mTvConfirmUpdata'", TextView.class);
    view2131366636 = view;
    // The debouncing listener ignores clicks that arrive before the re-enable it posts to the main
    // thread has run, so a quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mTvUnbind, "field 'mTvUnbind' and method 'onClickListener'");
    target.mTvUnbind = Utils.castView(view, R.id.mTvUnbind, "field 'mTvUnbind'", TextView.class);
    view2131367786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mCetName = Utils.findRequiredViewAsType(source, R.id.mCetName, "field 'mCetName'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataNameActivity target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mTvConfirmUpdata = null;
    target.mTvName = null;
    target.mIvHead = null;
    target.mTvUnbind = null;
    target.mCetName = null;

    // Removing the listeners drops their reference to the activity once it is destroyed.
    view2131366636.setOnClickListener(null);
    view2131366636 = null;
    view2131367786.setOnClickListener(null);
    view2131367786 = null;
  }
}
