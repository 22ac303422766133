/*
 * Binds the views of the knowledge-and-error fragment's layout to the target's fields and sends
 * clicks on the clean view to the target's OnClickViewListener through ButterKnife's debouncing
 * listener. The constructor needs the inflated root view and must run on the UI thread. unbind()
 * is the matching teardown: it nulls every bound field and detaches the click listener, and it may
 * run only once per binding.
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

public class SelectKnowledgeAndErrorFragment_ViewBinding implements Unbinder {
  private SelectKnowledgeAndErrorFragment target;

  /**
   * Holds the view that got a click listener, so that unbind can remove that listener.
   */
  private View view7f0a1836;

  @UiThread
  public SelectKnowledgeAndErrorFragment_ViewBinding(
      final SelectKnowledgeAndErrorFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source tree or the view is of
    // another type. The quoted description names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRvErrorCause = Utils.findRequiredViewAsType(source, R.id.rv_errorCause, "field 'mRvErrorCause'", RecyclerView.class);
    target.mTvSelectedKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_selected_knowledge, "field 'mTvSelectedKnowledge'", TextView.class);
    target.mTvCurrentBook = Utils.findRequiredViewAsType(source, R.id.tv_current_book, "field 'mTvCurrentBook'", TextView.class);
    target.mTvChgBook = Utils.findRequiredViewAsType(source, R.id.tv_chg_book, "field 'mTvChgBook'", TextView.class);
    // This one view is both stored in a field and wired to a method, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'mTvClean' and method 'OnClickViewListener'");
    target.mTvClean = Utils.castView(view, R.id.tv_clean, "field 'mTvClean'", TextView.class);
    view7f0a1836 = view;
    // The debouncing listener drops rapid repeat taps, so OnClickViewListener is not run once per
    // tap in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickViewListener(v);
      }
    });
    target.mLvChgClass = Utils.findRequiredViewAsType(source, R.id.lv_chg_class, "field 'mLvChgClass'", LinearLayout.class);
    target.mVSplit = Utils.findRequiredView(source, R.id.v_split, "field 'mVSplit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectKnowledgeAndErrorFragment target = this.target;
    // The first unbind sets target to null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRvErrorCause = null;
    target.mTvSelectedKnowledge = null;
    target.mTvCurrentBook = null;
    target.mTvChgBook = null;
    target.mTvClean = null;
    target.mLvChgClass = null;
    target.mVSplit = null;

    // Removing the listener drops the anonymous class, which still holds the fragment through the
    // captured target.
    view7f0a1836.setOnClickListener(null);
    view7f0a1836 = null;
  }
}
