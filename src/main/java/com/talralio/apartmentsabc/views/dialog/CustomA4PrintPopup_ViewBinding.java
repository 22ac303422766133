/*
 * Ties a CustomA4PrintPopup to its layout: the two-argument constructor finds seventeen required
 * views under source and writes each into a popup field. Six of those views also get a debouncing
 * listener that forwards to the popup's onClick. The six are kept again in private fields so their
 * listeners can still be removed after the popup's fields are cleared. unbind clears the fields,
 * then the listeners, and throws on a second call.
 */
package com.talralio.apartmentsabc.views.dialog;

import com.talralio.apartmentsabc.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Every clickable view here is also a popup field, so each private View below mirrors one of the
 * target's fields.
 */
public class CustomA4PrintPopup_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null state to reject a repeat call.
   */
  private CustomA4PrintPopup target;

  /**
   * These copies are needed because unbind nulls the popup's own fields before it removes the
   * listeners.
   */
  private View tvLeftBtnView;

  private View tvRightBtnView;

  private View tvCancelView;

  private View tvCancelPrintView;

  private View tvContinuePrintView;

  private View imgCloseView;

  @UiThread
  public CustomA4PrintPopup_ViewBinding(CustomA4PrintPopup target) {
    // Searches the popup itself for its views, so inflation must already have happened.
    this(target, target);
  }

  @UiThread
  public CustomA4PrintPopup_ViewBinding(final CustomA4PrintPopup target, View source) {
    this.target = target;

    View view;
    // Field names and ids differ here (tv_total comes from tv_pagerTotalL). The description string
    // names the field, so a missing-view error points to the field rather than the id.
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_pagerTotalL, "field 'tv_total'", TextView.class);
    target.tv_print_length = Utils.findRequiredViewAsType(source, R.id.tv_pagerPrintL, "field 'tv_print_length'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_leftBtn, "field 'tvLeftBtn' and method 'onClick'");
    // castView checks the already-found view against TextView and throws IllegalStateException
    // naming the field on a mismatch.
    target.tvLeftBtn = Utils.castView(view, R.id.tv_leftBtn, "field 'tvLeftBtn'", TextView.class);
    tvLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvRightBtn is bound from tv_desBtn, so the popup's onClick receives that id, not one named
    // after the field.
    view = Utils.findRequiredView(source, R.id.tv_desBtn, "field 'tvRightBtn' and method 'onClick'");
    target.tvRightBtn = Utils.castView(view, R.id.tv_desBtn, "field 'tvRightBtn'", TextView.class);
    tvRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llRollPaper = Utils.findRequiredViewAsType(source, R.id.mLinearLayout2, "field 'llRollPaper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A raw numeric id is required like the named ones; a layout without it fails at construction.
    target.tvIsA4Print = Utils.findRequiredViewAsType(source, 2131367004, "field 'tvIsA4Print'", TextView.class);
    target.tvServiceError = Utils.findRequiredViewAsType(source, R.id.tv_service_err, "field 'tvServiceError'", TextView.class);
    target.llServiceError = Utils.findRequiredViewAsType(source, R.id.ll_service_err, "field 'llServiceError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_print, "field 'tvCancelPrint' and method 'onClick'");
    target.tvCancelPrint = Utils.castView(view, R.id.tv_cancel_print, "field 'tvCancelPrint'", TextView.class);
    tvCancelPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue_print, "field 'tvContinuePrint' and method 'onClick'");
    target.tvContinuePrint = Utils.castView(view, R.id.tv_continue_print, "field 'tvContinuePrint'", TextView.class);
    tvContinuePrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPaperType = Utils.findRequiredViewAsType(source, R.id.tv_paperType, "field 'tvPaperType'", TextView.class);
    // imgPrintingGif is bound only as an ImageView. How it animates is left to the popup.
    target.imgPrintingGif = Utils.findRequiredViewAsType(source, R.id.img_printing, "field 'imgPrintingGif'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'lvNormal'", LinearLayout.class);
    target.lvTwoFacePaperError = Utils.findRequiredViewAsType(source, R.id.ll_two_face_error, "field 'lvTwoFacePaperError'", LinearLayout.class);
    // llPrinterOverheat and llRollPaper come from the generic ids mLinearLayout and
    // mLinearLayout2. Both are LinearLayouts, so swapping the ids in the layout would swap the two
    // fields without any type error.
    target.llPrinterOverheat = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'llPrinterOverheat'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomA4PrintPopup target = this.target;
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every popup field set in the constructor is nulled here, so the popup must not use them
    // after unbind.
    target.tv_total = null;
    target.tv_print_length = null;
    target.tvLeftBtn = null;
    target.tvRightBtn = null;
    target.llRollPaper = null;
    target.tvCancel = null;
    target.tvIsA4Print = null;
    target.tvServiceError = null;
    target.llServiceError = null;
    target.tvCancelPrint = null;
    target.tvContinuePrint = null;
    target.tvPaperType = null;
    target.imgPrintingGif = null;
    target.imgClose = null;
    target.lvNormal = null;
    target.lvTwoFacePaperError = null;
    target.llPrinterOverheat = null;

    // Listeners are removed through the private copies, because the popup's fields are already
    // null at this point.
    tvLeftBtnView.setOnClickListener(null);
    tvLeftBtnView = null;
    tvRightBtnView.setOnClickListener(null);
    tvRightBtnView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCancelPrintView.setOnClickListener(null);
    tvCancelPrintView = null;
    tvContinuePrintView.setOnClickListener(null);
    tvContinuePrintView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
