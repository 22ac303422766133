/*
 * Attaches four views from SuperWrongBookKnowledgeDesFragment's layout to its fields and sends
 * taps on the current-book row to the fragment's onClick. The row is also kept in
 * mllCurrentBookView so that unbind can detach its listener. unbind nulls the fragment's fields
 * and this object's references, and a second call throws.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class SuperWrongBookKnowledgeDesFragment_ViewBinding implements Unbinder {
  private SuperWrongBookKnowledgeDesFragment target;

  private View mllCurrentBookView;

  @UiThread
  public SuperWrongBookKnowledgeDesFragment_ViewBinding(
      final SuperWrongBookKnowledgeDesFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_knowledge, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'mTvNumber'", TextView.class);
    target.mTvCurrentBook = Utils.findRequiredViewAsType(source, R.id.tvCurrentBook, "field 'mTvCurrentBook'", TextView.class);
    // The row is looked up once as a plain View and then cast for the field, so one instance backs
    // both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.mllCurrentBook, "field 'mllCurrentBook' and method 'onClick'");
    target.mllCurrentBook = Utils.castView(view, R.id.mllCurrentBook, "field 'mllCurrentBook'", LinearLayout.class);
    mllCurrentBookView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before doClick forwards
    // the tap to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperWrongBookKnowledgeDesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvNumber = null;
    target.mTvCurrentBook = null;
    target.mllCurrentBook = null;

    // The listener is removed before the reference is dropped; otherwise the view would keep
    // holding the fragment through the listener.
    mllCurrentBookView.setOnClickListener(null);
    mllCurrentBookView = null;
  }
}
