/*
 * Binds the account-deletion screen's RecyclerView and routes clicks on the next button and back
 * icon to onClickListener through debouncing listeners. ButterKnife.bind returns this binding as
 * the Unbinder the activity releases in onDestroy, which nulls the field and detaches both
 * listeners.
 */
package com.talralio.apartmentsabc.activity.mine.logout;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class AccountLogoutFirstActivity_ViewBinding implements Unbinder {
  private AccountLogoutFirstActivity target;

  private View viewNext;

  private View viewLeft;

  @UiThread
  public AccountLogoutFirstActivity_ViewBinding(AccountLogoutFirstActivity target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountLogoutFirstActivity_ViewBinding(final AccountLogoutFirstActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickListener'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickListener'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountLogoutFirstActivity target = this.target;
    // A second unbind throws; the activity's own null check on its Unbinder does not prevent a
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    // Detaching the listeners releases their captured reference to the activity.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
