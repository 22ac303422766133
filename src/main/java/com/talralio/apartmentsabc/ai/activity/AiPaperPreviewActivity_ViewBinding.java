/*
 * Binds the paper preview screen's views into the activity's fields and sends taps on the export
 * and start buttons to the activity's single onClickListener. Build it once on the UI thread with
 * the activity, then call unbind once. That clears every bound field and detaches both listeners.
 * A second unbind throws.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class AiPaperPreviewActivity_ViewBinding implements Unbinder {
  private AiPaperPreviewActivity target;

  private View exportTestPaperView;

  private View startTestView;

  @UiThread
  public AiPaperPreviewActivity_ViewBinding(AiPaperPreviewActivity target) {
    // The one-argument form searches the activity's whole decor view, so every id below must be
    // somewhere in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiPaperPreviewActivity_ViewBinding(final AiPaperPreviewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes this lookup throw at once, naming the field
    // in the message, rather than leaving a null field.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'mHeaderView'", HomeHeaderView.class);
    target.mTvPaperType = Utils.findRequiredViewAsType(source, R.id.tv_paper_type, "field 'mTvPaperType'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mWvExport = Utils.findRequiredViewAsType(source, R.id.wv_export, "field 'mWvExport'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_export_test_paper, "field 'mTvExportTestPaper' and method 'onClickListener'");
    target.mTvExportTestPaper = Utils.castView(view, R.id.tv_export_test_paper, "field 'mTvExportTestPaper'", TextView.class);
    // The view is kept here so unbind can still detach its listener after the activity's field has
    // been nulled.
    exportTestPaperView = view;
    // The debouncing listener drops quick repeat taps, so one burst of taps reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same handler and pass the tapped view, so it must branch on that
        // view.
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_test, "field 'mTvStartTest' and method 'onClickListener'");
    target.mTvStartTest = Utils.castView(view, R.id.tv_start_test, "field 'mTvStartTest'", TextView.class);
    startTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AiPaperPreviewActivity target = this.target;
    // Nulling target just below makes this guard fire on every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mTvPaperType = null;
    target.mWebView = null;
    target.mWvExport = null;
    target.mTvExportTestPaper = null;
    target.mTvStartTest = null;

    exportTestPaperView.setOnClickListener(null);
    exportTestPaperView = null;
    startTestView.setOnClickListener(null);
    startTestView = null;
  }
}
