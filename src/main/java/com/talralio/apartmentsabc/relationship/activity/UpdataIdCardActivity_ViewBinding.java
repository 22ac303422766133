/*
 * Binds the activity's four views by id and sends clicks on the update button to onClickListener;
 * unbind clears the fields and the listener again.
 */
package com.talralio.apartmentsabc.relationship.activity;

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

public class UpdataIdCardActivity_ViewBinding implements Unbinder {
  private UpdataIdCardActivity target;

  private View tvUpdateIdCardView;

  @UiThread
  public UpdataIdCardActivity_ViewBinding(UpdataIdCardActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataIdCardActivity_ViewBinding(final UpdataIdCardActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HomeHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Required lookups throw when the id is absent; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.tvUpdateIdCard, "field 'tvUpdateIdCard' and method 'onClickListener'");
    target.tvUpdateIdCard = Utils.castView(view, R.id.tvUpdateIdCard, "field 'tvUpdateIdCard'", TextView.class);
    tvUpdateIdCardView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has
    // finished posting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tvTip1, "field 'tvTip1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataIdCardActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mRecyclerView = null;
    target.tvUpdateIdCard = null;
    target.tvTip1 = null;

    // Removing the listener drops the view's reference to the activity.
    tvUpdateIdCardView.setOnClickListener(null);
    tvUpdateIdCardView = null;
  }
}
