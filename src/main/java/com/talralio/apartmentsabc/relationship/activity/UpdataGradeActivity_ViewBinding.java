/*
 * Binds the header and five grid views of UpdataGradeActivity by resource id and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, so the layout must
 * already be set; unbind may run only once.
 */
package com.talralio.apartmentsabc.relationship.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class UpdataGradeActivity_ViewBinding implements Unbinder {
  private UpdataGradeActivity target;

  @UiThread
  public UpdataGradeActivity_ViewBinding(UpdataGradeActivity target) {
    // Uses the decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataGradeActivity_ViewBinding(UpdataGradeActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it has another type; the quoted text names the
    // field in that error.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_home, "field 'mHeaderView'", HomeHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recy_2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recy_3, "field 'mRecyclerView3'", RecyclerView.class);
    target.mRecyclerView4 = Utils.findRequiredViewAsType(source, R.id.recy_4, "field 'mRecyclerView4'", RecyclerView.class);
    target.mRecyclerView5 = Utils.findRequiredViewAsType(source, R.id.recy_5, "field 'mRecyclerView5'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataGradeActivity target = this.target;
    // A second unbind throws rather than passing silently, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mRecyclerView = null;
    target.mRecyclerView2 = null;
    target.mRecyclerView3 = null;
    target.mRecyclerView4 = null;
    target.mRecyclerView5 = null;
  }
}
