/*
 * Does the same view binding for StickerSearchActivity. It binds the search field and RecyclerView
 * from the root view into the activity's fields and routes clicks on one view, through a debounced
 * listener, to onCloseClick. unbind clears those fields and the listener, and throws if the
 * bindings are already cleared.
 */
package com.talralio.apartmentsabc.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.views.custom.CustomSearchEditView;

public class StickerSearchActivity_ViewBinding implements Unbinder {
  private StickerSearchActivity target;

  /**
   * Held only so that unbind can detach its click listener.
   */
  private View view2;

  @UiThread
  public StickerSearchActivity_ViewBinding(StickerSearchActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StickerSearchActivity_ViewBinding(final StickerSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchEditView = Utils.findRequiredViewAsType(source, 2131366019, "field 'mSearchEditView'", CustomSearchEditView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131365639, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131362174, "method 'onCloseClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerSearchActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEditView = null;
    target.mRecyclerView = null;

    view2.setOnClickListener(null);
    view2 = null;
  }
}
