/*
 * Connects SuperWrongBookKnowledgeFragment to its layout: the constructor finds the list, pager
 * and empty view in the source view, stores them in the fragment's fields, and sends clicks on the
 * edit-photo button to onClickListener through a debouncing listener. unbind undoes all of this
 * and may be called only once.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class SuperWrongBookKnowledgeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SuperWrongBookKnowledgeFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewEditPhoto;

  @UiThread
  public SuperWrongBookKnowledgeFragment_ViewBinding(final SuperWrongBookKnowledgeFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups fail when an id is missing from the layout, naming the quoted field or
    // method in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.ll_edit_photo, "method 'onClickListener'");
    viewEditPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperWrongBookKnowledgeFragment target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mViewPager = null;
    target.emptyView = null;

    // Removes the click listener so the button no longer calls back into the fragment.
    viewEditPhoto.setOnClickListener(null);
    viewEditPhoto = null;
  }
}
