/*
 * Binds the activity's three view fields by id from the given root, or from the window's decor
 * view by default. A view that is missing or of the wrong type makes the lookup fail with the
 * field name in the message. unbind nulls the fields and may run only once.
 */
package com.talralio.apartmentsabc.relationship.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.words.widget.DrawableEditText;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class UpdataSchoolActivity_ViewBinding implements Unbinder {
  private UpdataSchoolActivity target;

  @UiThread
  public UpdataSchoolActivity_ViewBinding(UpdataSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataSchoolActivity_ViewBinding(UpdataSchoolActivity target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.head_room, "field 'mHeaderView'", HomeHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", DrawableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataSchoolActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mRecyclerView = null;
    target.mEtInput = null;
  }
}
