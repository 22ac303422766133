/*
 * Connects TodayWordsCompleteActivity's annotated fields to views found under a source view. It
 * attaches debouncing click listeners that forward taps on the print and review views to the
 * activity's onClick. unbind clears those fields and listeners and works only once; a second call
 * throws IllegalStateException.
 */
package com.talralio.apartmentsabc.activity.words;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

/**
 * @package com.talralio.apartmentsabc.activity.words
 * @file: TodayWordsCompleteActivity_ViewBinding.java
 */
public class TodayWordsCompleteActivity_ViewBinding implements Unbinder {
  private TodayWordsCompleteActivity target;

  private View printTodayWordsView;

  private View wordsReviewView;

  @UiThread
  public TodayWordsCompleteActivity_ViewBinding(TodayWordsCompleteActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayWordsCompleteActivity_ViewBinding(final TodayWordsCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or has the wrong type, and the message
    // names the field.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
    view = Utils.findRequiredView(source, R.id.tv_print_today_words, "field 'mTvPrintTodayWords' and method 'onClick'");
    target.mTvPrintTodayWords = Utils.castView(view, R.id.tv_print_today_words, "field 'mTvPrintTodayWords'", TextView.class);
    printTodayWordsView = view;
    // The debouncing listener drops clicks that arrive too close together, on top of the
    // activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_words_review, "field 'mTvWordsReview' and method 'onClick'");
    target.mTvWordsReview = Utils.castView(view, R.id.tv_words_review, "field 'mTvWordsReview'", TextView.class);
    wordsReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvGetWords = Utils.findRequiredViewAsType(source, R.id.tv_get_words, "field 'mTvGetWords'", TextView.class);
    target.mTvPlanAllWords = Utils.findRequiredViewAsType(source, R.id.tv_plan_all_words, "field 'mTvPlanAllWords'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayWordsCompleteActivity target = this.target;
    // target is nulled on the first call, which is what makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mTvPrintTodayWords = null;
    target.mTvWordsReview = null;
    target.mTvGetWords = null;
    target.mTvPlanAllWords = null;

    // Removing the listeners drops the views' references to the activity.
    printTodayWordsView.setOnClickListener(null);
    printTodayWordsView = null;
    wordsReviewView.setOnClickListener(null);
    wordsReviewView = null;
  }
}
