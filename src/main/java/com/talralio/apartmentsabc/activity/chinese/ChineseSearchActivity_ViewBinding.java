/*
 * Fills the search activity's header, list and search-field fields by looking each one up by view
 * ID, and clears them again on unbind. The one-argument constructor searches the activity's decor
 * view, and the two-argument constructor searches any given root.
 */
package com.talralio.apartmentsabc.activity.chinese;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class ChineseSearchActivity_ViewBinding implements Unbinder {
  private ChineseSearchActivity target;

  @UiThread
  public ChineseSearchActivity_ViewBinding(ChineseSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChineseSearchActivity_ViewBinding(ChineseSearchActivity target, View source) {
    // The target is kept so that unbind can null out the same fields later.
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has a different type, so a
    // layout mismatch fails at bind time rather than at first use.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", HomeHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChineseSearchActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.etSearch = null;
  }
}
