/*
 * Binds views from the fragment's layout into its fields and sends clicks on the "more" text to
 * onViewClick; unbind later clears those references. The constructor runs on the UI thread against
 * the inflated layout, and unbind may succeed only once per binding.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talralio.apartmentsabc.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  /**
   * Kept so that unbind can detach the click listener after the target's field is nulled.
   */
  private View mTvMoreView;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing and names both the field and the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClick'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    mTvMoreView = view;
    // The debouncing listener suppresses repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", WebView.class);
    target.mTvAnalyse = Utils.findRequiredViewAsType(source, R.id.tv_analyse, "field 'mTvAnalyse'", WebView.class);
    target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.rl_myvideo, "field 'mRlVideo'", RelativeLayout.class);
    target.mTvVideoNote = Utils.findRequiredViewAsType(source, R.id.tv_myvideo_note, "field 'mTvVideoNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // A second call to unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMore = null;
    target.mTvTopic = null;
    target.mTvAnalyse = null;
    target.mRlVideo = null;
    target.mTvVideoNote = null;

    mTvMoreView.setOnClickListener(null);
    mTvMoreView = null;
  }
}
