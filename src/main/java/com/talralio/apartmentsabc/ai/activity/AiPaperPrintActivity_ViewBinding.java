/*
 * Binds the print screen's views (header, paging line, paper length, font labels, code image,
 * content layouts and web view) into activity fields. It also wires six tappable areas to their
 * own handlers. Only the paging line is both a field and a click target. The font, print, settings
 * and length areas get just a listener, so this binding keeps those views itself. Build it once on
 * the UI thread. unbind then nulls every field and detaches all six listeners, and a second call
 * throws.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class AiPaperPrintActivity_ViewBinding implements Unbinder {
  private AiPaperPrintActivity target;

  /**
   * Each View field here exists only so unbind can remove the listener it set, because the
   * activity keeps no field for most of these views.
   */
  private View pagingLineView;

  private View fontMinusView;

  private View fontAddView;

  private View printView;

  private View printSettingsView;

  private View printLengthView;

  @UiThread
  public AiPaperPrintActivity_ViewBinding(AiPaperPrintActivity target) {
    // Looks ids up under the activity's decor view, so the layout set on the window must contain
    // all of them.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiPaperPrintActivity_ViewBinding(final AiPaperPrintActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
    // The view is found once and used both as the field and as the click target, so the field and
    // the listener always refer to the same widget.
    view = Utils.findRequiredView(source, R.id.tv_paging_line, "field 'mTvPagingLine' and method 'onPagingLineClick'");
    target.mTvPagingLine = Utils.castView(view, R.id.tv_paging_line, "field 'mTvPagingLine'", TextView.class);
    pagingLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPagingLineClick();
      }
    });
    // These lookups set fields only and add no listener. Taps for the font size go to the separate
    // ll_font_minus and ll_font_add views below, not to these labels.
    target.mTvPaperLength = Utils.findRequiredViewAsType(source, R.id.tv_paper_length, "field 'mTvPaperLength'", TextView.class);
    target.tv_font_minus = Utils.findRequiredViewAsType(source, R.id.tv_font_minus, "field 'tv_font_minus'", TextView.class);
    target.tv_font_add = Utils.findRequiredViewAsType(source, R.id.tv_font_add, "field 'tv_font_add'", TextView.class);
    target.mImgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'mImgCode'", ImageView.class);
    target.mLlPrintContent = Utils.findRequiredViewAsType(source, R.id.ll_print_content, "field 'mLlPrintContent'", LinearLayout.class);
    target.ll_horizontal_content = Utils.findRequiredViewAsType(source, R.id.ll_horizontal_content, "field 'll_horizontal_content'", LinearLayout.class);
    target.ll_horizontal_content2 = Utils.findRequiredViewAsType(source, R.id.ll_horizontal_content2, "field 'll_horizontal_content2'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.call_web_view, "field 'mWebView'", WebView.class);
    // The description names only the method. It is used in the exception message if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_font_minus, "method 'onFontMinusClick'");
    fontMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFontMinusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_font_add, "method 'onFontAddClick'");
    fontAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFontAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print, "method 'onPrintClick'");
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintClick();
      }
    });
    // The id and handler names must match the layout and activity exactly as spelled, or the
    // lookup fails when the binding is built.
    view = Utils.findRequiredView(source, R.id.ll_print_settingst, "method 'onPrintSettingstClick'");
    printSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintSettingstClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print_length, "method 'onPrintLengthClick'");
    printLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintLengthClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AiPaperPrintActivity target = this.target;
    // Clearing target right after this check makes a repeated unbind fail fast instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mTvPagingLine = null;
    target.mTvPaperLength = null;
    target.tv_font_minus = null;
    target.tv_font_add = null;
    target.mImgCode = null;
    target.mLlPrintContent = null;
    target.ll_horizontal_content = null;
    target.ll_horizontal_content2 = null;
    target.mWebView = null;

    // Listeners are removed through the views kept here, because the activity's matching fields
    // were nulled above or never existed.
    pagingLineView.setOnClickListener(null);
    pagingLineView = null;
    fontMinusView.setOnClickListener(null);
    fontMinusView = null;
    fontAddView.setOnClickListener(null);
    fontAddView = null;
    printView.setOnClickListener(null);
    printView = null;
    printSettingsView.setOnClickListener(null);
    printSettingsView = null;
    printLengthView.setOnClickListener(null);
    printLengthView = null;
  }
}
