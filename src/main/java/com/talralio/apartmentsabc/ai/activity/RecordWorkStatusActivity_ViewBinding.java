/*
 * Binds RecordWorkStatusActivity's only bound field, the header view, by looking it up by id under
 * the given root. unbind clears the field, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class RecordWorkStatusActivity_ViewBinding implements Unbinder {
  private RecordWorkStatusActivity target;

  @UiThread
  public RecordWorkStatusActivity_ViewBinding(RecordWorkStatusActivity target) {
    // When no root is given, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordWorkStatusActivity_ViewBinding(RecordWorkStatusActivity target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordWorkStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
  }
}
