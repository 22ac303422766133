/*
 * Binds three views of a Common7Fragment from its root view and clears them again on unbind. The
 * constructor looks up each id as a required view of the given type. unbind nulls its own target
 * reference first, so a second unbind throws IllegalStateException instead of clearing twice.
 */
package com.talralio.apartmentsabc.fragment.tools7;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.zyp.cardview.YcCardView;

/** ButterKnife's binding for Common7Fragment's @BindView fields (what butterknife-compiler generates). */
public class Common7Fragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private Common7Fragment target;

  @UiThread
  public Common7Fragment_ViewBinding(Common7Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mRecyclerViewBig = Utils.findRequiredViewAsType(source, R.id.recycler_view_big, "field 'mRecyclerViewBig'", RecyclerView.class);
    target.mRecyclerViewSmall = Utils.findRequiredViewAsType(source, R.id.recycler_view_small, "field 'mRecyclerViewSmall'", RecyclerView.class);
    target.mYcCardView = Utils.findRequiredViewAsType(source, R.id.yc_card_view, "field 'mYcCardView'", YcCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Common7Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewBig = null;
    target.mRecyclerViewSmall = null;
    target.mYcCardView = null;
  }
}
