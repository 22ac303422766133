/*
 * Binds a CustomChgBookVersionPopup to its layout. It assigns the title TextView and the
 * MaxHeightRecyclerView to the popup's fields. Both the close icon and the confirm button are
 * wired to the popup's onClick. The binder keeps the two button views so that unbind() can remove
 * their listeners and clear the popup's two fields. The popup must therefore be bound before its
 * fields are read, and unbind() may be called only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.MaxHeightRecyclerView;

public class CustomChgBookVersionPopup_ViewBinding implements Unbinder {
  private CustomChgBookVersionPopup target;

  private View viewClose;

  private View viewHintConfirm;

  @UiThread
  public CustomChgBookVersionPopup_ViewBinding(CustomChgBookVersionPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomChgBookVersionPopup_ViewBinding(final CustomChgBookVersionPopup target,
      View source) {
    this.target = target;

    View view;
    // Each field lookup throws an exception naming the field when the id is missing or the view
    // has the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", MaxHeightRecyclerView.class);
    // The close icon has no field. Its view is kept only so that its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hint_confirm, "method 'onClick'");
    viewHintConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomChgBookVersionPopup target = this.target;
    // A repeated unbind() throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;

    // Clears both listeners so that neither view keeps the popup alive through its anonymous
    // listener.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewHintConfirm.setOnClickListener(null);
    viewHintConfirm = null;
  }
}
