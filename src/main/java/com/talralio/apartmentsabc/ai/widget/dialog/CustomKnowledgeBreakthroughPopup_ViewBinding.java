/*
 * Wires CustomKnowledgeBreakthroughPopup to its views. The constructor fills the recycler, count
 * field and confirm button fields and sends taps on confirm and cancel to onClickListener; unbind
 * clears those fields and listeners.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.MaxHeightRecyclerView;

public class CustomKnowledgeBreakthroughPopup_ViewBinding implements Unbinder {
  private CustomKnowledgeBreakthroughPopup target;

  private View viewTvSure;

  private View viewTvCancel;

  @UiThread
  public CustomKnowledgeBreakthroughPopup_ViewBinding(CustomKnowledgeBreakthroughPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomKnowledgeBreakthroughPopup_ViewBinding(CustomKnowledgeBreakthroughPopup target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is absent or the view is not of the
    // requested class or a subclass of it.
    target.mRyData = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'mRyData'", MaxHeightRecyclerView.class);
    target.mTvQuestionsNumber = Utils.findRequiredViewAsType(source, R.id.tv_questions_number, "field 'mTvQuestionsNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClickListener'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    viewTvSure = view;
    // Debounced, so rapid repeated taps on confirm reach the popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    // Cancel has no field in the popup, so its view is kept only here, to detach its listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickListener'");
    viewTvCancel = view;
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
    CustomKnowledgeBreakthroughPopup target = this.target;
    // Once target is cleared, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRyData = null;
    target.mTvQuestionsNumber = null;
    target.mTvSure = null;

    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
