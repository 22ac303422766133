/*
 * Looks up the four TextViews and the close button in the popup's view by id and writes them into
 * the target's fields, with ButterKnife's findRequired calls failing when a view is missing or of
 * the wrong type. The close button's clicks go through a DebouncingOnClickListener to
 * target.onViewClick. unbind reverses this once: it nulls the target fields, detaches the click
 * listener and throws when called a second time.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

/** ButterKnife's binding for CustomTopicAnalysisPopup's @BindView fields and @OnClick methods (what butterknife-compiler generates). */
public class CustomTopicAnalysisPopup_ViewBinding implements Unbinder {
  private CustomTopicAnalysisPopup target;

  /**
   * Kept so unbind can remove the click listener set on the close button.
   */
  private View view7f0a09ea;

  @UiThread
  public CustomTopicAnalysisPopup_ViewBinding(CustomTopicAnalysisPopup target) {
    // Uses the target itself as the view to search, for when the popup is its own root.
    this(target, target);
  }

  @UiThread
  public CustomTopicAnalysisPopup_ViewBinding(final CustomTopicAnalysisPopup target, View source) {
    this.target = target;

    View view;
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvAnalyze = Utils.findRequiredViewAsType(source, R.id.tv_analyze, "field 'mTvAnalyze'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    view7f0a09ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomTopicAnalysisPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the exception above.
    this.target = null;

    target.mTvAnswer = null;
    target.mTvPoint = null;
    target.mTvComment = null;
    target.mTvAnalyze = null;

    view7f0a09ea.setOnClickListener(null);
    view7f0a09ea = null;
  }
}
