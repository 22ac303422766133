/*
 * Binds three views of an AiChgBooksActivity from its layout into the activity's fields, and
 * clears them again on unbind. Construction looks up each id under a root view and fails at once
 * if any id is absent or is of the wrong type. Unbind may run only once, because a second call
 * finds target already null and throws.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class AiChgBooksActivity_ViewBinding implements Unbinder {
  private AiChgBooksActivity target;

  @UiThread
  public AiChgBooksActivity_ViewBinding(AiChgBooksActivity target) {
    // With no root given, lookups search the activity window's decor view, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiChgBooksActivity_ViewBinding(AiChgBooksActivity target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
    target.mRvTextBooksVersion = Utils.findRequiredViewAsType(source, R.id.rv_text_books_version, "field 'mRvTextBooksVersion'", RecyclerView4ScrollView.class);
    target.mRvTextBooks = Utils.findRequiredViewAsType(source, R.id.rv_text_books, "field 'mRvTextBooks'", RecyclerView4ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiChgBooksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mRvTextBooksVersion = null;
    target.mRvTextBooks = null;
  }
}
