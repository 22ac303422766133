/*
 * Looks up nine views of QuestionBitmapPrintPreviewActivity, including the zoom controls, the tip
 * WebView, the sticker, the vertical seek bar and the print tools bar. It assigns them to that
 * activity's fields, and unbind sets the same fields back to null.
 */
package com.talralio.apartmentsabc.activity.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsNewView;
import com.talralio.widget.view.VerticalSeekbar;
import com.xiaopo.flying.QuestionExSticker;

public class QuestionBitmapPrintPreviewActivity_ViewBinding implements Unbinder {
  private QuestionBitmapPrintPreviewActivity target;

  @UiThread
  public QuestionBitmapPrintPreviewActivity_ViewBinding(QuestionBitmapPrintPreviewActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionBitmapPrintPreviewActivity_ViewBinding(QuestionBitmapPrintPreviewActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is absent from the layout or the view is not of the requested
    // class.
    target.mLlZoomIn = Utils.findRequiredViewAsType(source, R.id.llZoomIn, "field 'mLlZoomIn'", LinearLayout.class);
    target.mLlZoomOut = Utils.findRequiredViewAsType(source, R.id.llZoomOut, "field 'mLlZoomOut'", LinearLayout.class);
    target.mTvZoomIn = Utils.findRequiredViewAsType(source, R.id.mTvZoomIn, "field 'mTvZoomIn'", TextView.class);
    target.mTvZoomOut = Utils.findRequiredViewAsType(source, R.id.mTvZoomOut, "field 'mTvZoomOut'", TextView.class);
    target.wvTip = Utils.findRequiredViewAsType(source, R.id.wvTip, "field 'wvTip'", WebView.class);
    target.tvWordMin = Utils.findRequiredViewAsType(source, R.id.tvWordMin, "field 'tvWordMin'", TextView.class);
    // The sticker field is bound to R.id.questionSticker; the field name and the id differ.
    target.sticker = Utils.findRequiredViewAsType(source, R.id.questionSticker, "field 'sticker'", QuestionExSticker.class);
    // verticalSeekbar is bound to R.id.mSeekBarJustPrintTask; the field name and the id differ.
    target.verticalSeekbar = Utils.findRequiredViewAsType(source, R.id.mSeekBarJustPrintTask, "field 'verticalSeekbar'", VerticalSeekbar.class);
    target.printToolsNewView = Utils.findRequiredViewAsType(source, R.id.printToolsNewView, "field 'printToolsNewView'", PrintToolsNewView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionBitmapPrintPreviewActivity target = this.target;
    // A repeated unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlZoomIn = null;
    target.mLlZoomOut = null;
    target.mTvZoomIn = null;
    target.mTvZoomOut = null;
    target.wvTip = null;
    target.tvWordMin = null;
    target.sticker = null;
    target.verticalSeekbar = null;
    target.printToolsNewView = null;
  }
}
