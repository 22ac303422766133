/*
 * Connects FrameQuestionsActivity to its layout. It fills five display fields, including a
 * RecyclerView and a CropIrregularImageView, from views found by id. It also binds the finish and
 * knowledge-select views both as fields and as click sources that call the activity's onViewClick.
 * unbind nulls every field and removes both click listeners, and a second call throws.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.cropperirregular.CropIrregularImageView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class FrameQuestionsActivity_ViewBinding implements Unbinder {
  private FrameQuestionsActivity target;

  private View viewFinish;

  private View viewKnowledgeSelect;

  @UiThread
  public FrameQuestionsActivity_ViewBinding(FrameQuestionsActivity target) {
    // The window's decor view serves as the search root when no explicit view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrameQuestionsActivity_ViewBinding(final FrameQuestionsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not the declared type.
    target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", HomeHeaderView.class);
    target.tvAddKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_addKnowledge, "field 'tvAddKnowledge'", TextView.class);
    target.tvErrorDateStr = Utils.findRequiredViewAsType(source, R.id.tv_errorDateStr, "field 'tvErrorDateStr'", TextView.class);
    target.mRvErrorCause = Utils.findRequiredViewAsType(source, R.id.mRvErrorCause, "field 'mRvErrorCause'", RecyclerView.class);
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.mCropImageView, "field 'mCropImageView'", CropIrregularImageView.class);
    // The finish view is looked up once and used twice: castView checks its type for the mTvFinish
    // field, and the same view receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Same pattern as finish, and both buttons go to onViewClick, which has to branch on the view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_knowledgeSelect, "field 'mTvKnowledgeSelect' and method 'onViewClick'");
    target.mTvKnowledgeSelect = Utils.castView(view, R.id.tv_knowledgeSelect, "field 'mTvKnowledgeSelect'", TextView.class);
    viewKnowledgeSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameQuestionsActivity target = this.target;
    // target being null means unbind already ran, so repeated calls are rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.tvAddKnowledge = null;
    target.tvErrorDateStr = null;
    target.mRvErrorCause = null;
    target.mCropImageView = null;
    target.mTvFinish = null;
    target.mTvKnowledgeSelect = null;

    // The listeners are removed before the references are dropped, so the buttons no longer call
    // into the released activity.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewKnowledgeSelect.setOnClickListener(null);
    viewKnowledgeSelect = null;
  }
}
