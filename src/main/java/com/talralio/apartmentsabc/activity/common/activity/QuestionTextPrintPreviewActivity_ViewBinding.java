/*
 * Looks up ten views of QuestionTextPrintPreviewActivity by id, covering the horizontal and
 * vertical layouts, the page label, the PDF view, its print frame and the two scroll containers.
 * It assigns them to that activity's fields, and unbind nulls each one again.
 */
package com.talralio.apartmentsabc.activity.common.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsNewView;
import com.github.barteksc.pdfviewer.PDFView;

public class QuestionTextPrintPreviewActivity_ViewBinding implements Unbinder {
  private QuestionTextPrintPreviewActivity target;

  @UiThread
  public QuestionTextPrintPreviewActivity_ViewBinding(QuestionTextPrintPreviewActivity target) {
    // Binds against the window's decor view, which already holds the content layout once it has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionTextPrintPreviewActivity_ViewBinding(QuestionTextPrintPreviewActivity target,
      View source) {
    this.target = target;

    // The field is spelled tvHorizonalDivider while the id is tv_horizontal_divider; renaming the
    // field requires changing the matching string and assignments here.
    target.tvHorizonalDivider = Utils.findRequiredViewAsType(source, R.id.tv_horizontal_divider, "field 'tvHorizonalDivider'", TextView.class);
    target.lvHorizontalContent = Utils.findRequiredViewAsType(source, R.id.lv_horizontal_content, "field 'lvHorizontalContent'", LinearLayout.class);
    target.lvHorizontal = Utils.findRequiredViewAsType(source, R.id.lv_horizontal, "field 'lvHorizontal'", LinearLayout.class);
    target.lvVertical = Utils.findRequiredViewAsType(source, R.id.lv_vertical, "field 'lvVertical'", LinearLayout.class);
    target.mTvShowPage = Utils.findRequiredViewAsType(source, R.id.tv_show_page, "field 'mTvShowPage'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    // The print tools bar here uses R.id.print_tools_new_view, while the bitmap preview binding
    // uses R.id.printToolsNewView.
    target.printToolsNewView = Utils.findRequiredViewAsType(source, R.id.print_tools_new_view, "field 'printToolsNewView'", PrintToolsNewView.class);
    target.fvPdfPrintContent = Utils.findRequiredViewAsType(source, R.id.fv_pdf_print_content, "field 'fvPdfPrintContent'", FrameLayout.class);
    target.hsvHorizontal = Utils.findRequiredViewAsType(source, R.id.hsv_horizontal, "field 'hsvHorizontal'", HorizontalScrollView.class);
    // nestedScrollView is bound to R.id.nestedScrollView.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionTextPrintPreviewActivity target = this.target;
    // Throws when bindings were already cleared, so unbind can succeed only once per binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity must not touch these views, since every field is null.
    target.tvHorizonalDivider = null;
    target.lvHorizontalContent = null;
    target.lvHorizontal = null;
    target.lvVertical = null;
    target.mTvShowPage = null;
    target.pdfView = null;
    target.printToolsNewView = null;
    target.fvPdfPrintContent = null;
    target.hsvHorizontal = null;
    target.nestedScrollView = null;
  }
}
