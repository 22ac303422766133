/*
 * Wires the activity's annotated view fields and its export button's click handler to the inflated
 * layout, and clears them again. The constructor looks up each required view by id and assigns it
 * to the matching field. The export button gets a debouncing listener that forwards taps to
 * onClickListener. unbind nulls the fields and removes that listener, and it may be called only
 * once.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class ExportAndPreviewActivity_ViewBinding implements Unbinder {
  private ExportAndPreviewActivity target;

  private View tvExportTestPaperView;

  @UiThread
  public ExportAndPreviewActivity_ViewBinding(ExportAndPreviewActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportAndPreviewActivity_ViewBinding(final ExportAndPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mWvExport = Utils.findRequiredViewAsType(source, R.id.wv_export, "field 'mWvExport'", WebView.class);
    // Kept as a plain View first so the same reference can get the click listener and later have
    // it removed.
    view = Utils.findRequiredView(source, R.id.tv_export_test_paper, "field 'mTvExportTestPaper' and method 'onClickListener'");
    target.mTvExportTestPaper = Utils.castView(view, R.id.tv_export_test_paper, "field 'mTvExportTestPaper'", TextView.class);
    tvExportTestPaperView = view;
    // The debouncing listener drops repeated taps before onClickListener runs its own double-click
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
    target.mLvExport = Utils.findRequiredViewAsType(source, R.id.lv_export, "field 'mLvExport'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportAndPreviewActivity target = this.target;
    // A second call fails here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mWebView = null;
    target.mWvExport = null;
    target.mTvExportTestPaper = null;
    target.mLvExport = null;

    // Removes the listener so the button no longer refers back to the activity after unbinding.
    tvExportTestPaperView.setOnClickListener(null);
    tvExportTestPaperView = null;
  }
}
