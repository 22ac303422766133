/*
 * Fills CommonExportPopup's annotated view fields by looking up each id in a source view, and
 * unbind nulls those same fields and detaches the target. A binding can be unbound only once; a
 * second unbind throws.
 */
package com.talralio.apartmentsabc.activity.common.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CommonExportPopup_ViewBinding implements Unbinder {
  private CommonExportPopup target;

  @UiThread
  public CommonExportPopup_ViewBinding(CommonExportPopup target) {
    // The popup is itself a View, so it serves as its own lookup root.
    this(target, target);
  }

  @UiThread
  public CommonExportPopup_ViewBinding(CommonExportPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing or the
    // view has another type, so the layout must contain all ten ids with these types.
    target.tvPdfTip = Utils.findRequiredViewAsType(source, R.id.tv_pdf_tip, "field 'tvPdfTip'", TextView.class);
    target.tvExportTitle = Utils.findRequiredViewAsType(source, R.id.tv_export_title, "field 'tvExportTitle'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvPdfSize = Utils.findRequiredViewAsType(source, R.id.tv_pdf_size, "field 'tvPdfSize'", TextView.class);
    target.tvImageSize = Utils.findRequiredViewAsType(source, R.id.tv_image_size, "field 'tvImageSize'", TextView.class);
    target.lvExportPdf = Utils.findRequiredViewAsType(source, R.id.lv_export_pdf, "field 'lvExportPdf'", LinearLayout.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.vSpace = Utils.findRequiredViewAsType(source, R.id.v_space, "field 'vSpace'", Space.class);
    target.lvExportImage = Utils.findRequiredViewAsType(source, R.id.lv_export_image, "field 'lvExportImage'", LinearLayout.class);
    target.lvExportSystem = Utils.findRequiredViewAsType(source, R.id.lv_export_system, "field 'lvExportSystem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonExportPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above and throws, instead of
    // nulling the fields again.
    this.target = null;

    target.tvPdfTip = null;
    target.tvExportTitle = null;
    target.ivClose = null;
    target.tvPdfSize = null;
    target.tvImageSize = null;
    target.lvExportPdf = null;
    target.space = null;
    target.vSpace = null;
    target.lvExportImage = null;
    target.lvExportSystem = null;
  }
}
