/*
 * Binds the product video screen's header, RecyclerView and SmartRefreshLayout by id, and nulls
 * all three on unbind. The one-argument constructor searches the activity's decor view, so the
 * content view must be set first. A missing or wrongly typed view throws during construction, and
 * a second call to unbind throws as well.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductVideoActivity_ViewBinding implements Unbinder {
  private ProductVideoActivity target;

  @UiThread
  public ProductVideoActivity_ViewBinding(ProductVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductVideoActivity_ViewBinding(ProductVideoActivity target, View source) {
    this.target = target;

    // The quoted string only labels the field in the exception message thrown when the lookup
    // fails.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", HomeHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the check above detect a repeat call.
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
