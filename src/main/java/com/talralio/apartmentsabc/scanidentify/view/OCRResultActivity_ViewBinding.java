/*
 * Looks up every view the OCR result screen needs under a root view, stores each one in the
 * matching activity field, and wires the tappable ones to activity methods through debouncing
 * click listeners. Views that get a click handler are also kept in this object's own fields,
 * because unbind must detach those listeners after it has already nulled the activity's fields.
 * The constructor needs the activity's layout to be in place already. unbind may run only once,
 * and a second call throws.
 */
package com.talralio.apartmentsabc.scanidentify.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.scanidentify.view.wiget.NumberSeekbar;
import com.talralio.apartmentsabc.scanidentify.view.wiget.OCRZoomImageView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.baidu.ocr.ui.R;

/**
 * Holds the bound activity until unbind, plus one reference per click-wired view. The two
 * font-step buttons are held only here: the activity gets no field for them, just their handlers.
 */
public class OCRResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private OCRResultActivity target;

  /**
   * Each View field from here down mirrors one view that is given a click listener below, so
   * unbind can clear that listener later.
   */
  private View viewBackHome;

  private View viewShare;

  private View viewSave;

  private View viewInsertEdit;

  private View viewPrint;

  private View viewLanguageSelect;

  private View viewCopy;

  private View viewFont;

  private View viewProofreading;

  private View viewShowController;

  private View viewReduceFont;

  private View viewAddFont;

  /**
   * Binds against the window's decor view, so the search covers all of the window's content. The
   * activity's layout must already be set, or the required lookups fail.
   */
  @UiThread
  public OCRResultActivity_ViewBinding(OCRResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root. Every lookup is a required one, so a layout missing any of
   * these ids makes construction throw with the quoted field description instead of leaving a null
   * field.
   */
  @UiThread
  public OCRResultActivity_ViewBinding(final OCRResultActivity target, View source) {
    this.target = target;

    View view;
    target.orc_result_title_view = Utils.findRequiredViewAsType(source, R.id.orc_result_title_view, "field 'orc_result_title_view'", HomeHeaderView.class);
    // A clickable view is found as a plain View first, so the same reference can be cast into the
    // typed field, kept for unbind and given a listener. The description names both the field and
    // the method, so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.img_back_home, "field 'mImgBackHome' and method 'onBackHomeClick'");
    target.mImgBackHome = Utils.castView(view, R.id.img_back_home, "field 'mImgBackHome'", ImageView.class);
    viewBackHome = view;
    // A debouncing listener drops a second click that arrives before it re-enables itself on the
    // main thread, so a quick double tap reaches onBackHomeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackHomeClick();
      }
    });
    // Display-only views get no listener and so no field in this object; only the activity holds
    // them.
    target.mLlBitMap = Utils.findRequiredViewAsType(source, R.id.mLlBitMap, "field 'mLlBitMap'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mLlOrcResult = Utils.findRequiredViewAsType(source, R.id.ll_orc_result, "field 'mLlOrcResult'", LinearLayout.class);
    target.mTvOrcResult = Utils.findRequiredViewAsType(source, R.id.mTvOrcResult, "field 'mTvOrcResult'", TextView.class);
    target.tv_orc_result = Utils.findRequiredViewAsType(source, R.id.tv_orc_result, "field 'tv_orc_result'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_orc_result_shared, "field 'iv_orc_result_shared' and method 'shareOCR'");
    target.iv_orc_result_shared = Utils.castView(view, R.id.iv_orc_result_shared, "field 'iv_orc_result_shared'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareOCR();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save_orc, "field 'iv_save_orc' and method 'saveOCRBitmap'");
    target.iv_save_orc = Utils.castView(view, R.id.iv_save_orc, "field 'iv_save_orc'", ImageView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveOCRBitmap();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_orc_insert_edit, "field 'iv_orc_insert_edit' and method 'insertOcrToEditor'");
    target.iv_orc_insert_edit = Utils.castView(view, R.id.iv_orc_insert_edit, "field 'iv_orc_insert_edit'", ImageView.class);
    viewInsertEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.insertOcrToEditor();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_orc_result_print, "field 'iv_orc_result_print' and method 'printResult'");
    target.iv_orc_result_print = Utils.castView(view, R.id.iv_orc_result_print, "field 'iv_orc_result_print'", ImageView.class);
    viewPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.printResult();
      }
    });
    target.itemVipImg = Utils.findRequiredViewAsType(source, R.id.item_vip_img, "field 'itemVipImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_language_select, "field 'tv_language_select' and method 'showLanguageSelect'");
    target.tv_language_select = Utils.castView(view, R.id.tv_language_select, "field 'tv_language_select'", TextView.class);
    viewLanguageSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLanguageSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_orc_result_copy, "field 'll_orc_result_copy' and method 'copyText'");
    target.ll_orc_result_copy = Utils.castView(view, R.id.ll_orc_result_copy, "field 'll_orc_result_copy'", LinearLayout.class);
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyText();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_orc_result_font, "field 'll_orc_result_font' and method 'controlFontSize'");
    target.ll_orc_result_font = Utils.castView(view, R.id.ll_orc_result_font, "field 'll_orc_result_font'", LinearLayout.class);
    viewFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.controlFontSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_orc_result_proofreading, "field 'll_orc_result_proofreading' and method 'proofreadText'");
    target.ll_orc_result_proofreading = Utils.castView(view, R.id.ll_orc_result_proofreading, "field 'll_orc_result_proofreading'", LinearLayout.class);
    viewProofreading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.proofreadText();
      }
    });
    // The container itself is the tap target, so a tap anywhere on it calls hideControlView.
    view = Utils.findRequiredView(source, R.id.ll_show_controller, "field 'll_show_controller' and method 'hideControlView'");
    target.ll_show_controller = Utils.castView(view, R.id.ll_show_controller, "field 'll_show_controller'", LinearLayout.class);
    viewShowController = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideControlView();
      }
    });
    target.ll_orc_result_font_control_item = Utils.findRequiredViewAsType(source, R.id.ll_orc_result_font_control_item, "field 'll_orc_result_font_control_item'", LinearLayout.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", NumberSeekbar.class);
    target.ll_orc_result_proofreading_item = Utils.findRequiredViewAsType(source, R.id.ll_orc_result_proofreading_item, "field 'll_orc_result_proofreading_item'", LinearLayout.class);
    target.iv_ocr_proofread_bitmap = Utils.findRequiredViewAsType(source, R.id.iv_ocr_proofread_bitmap, "field 'iv_ocr_proofread_bitmap'", OCRZoomImageView.class);
    target.scroll_contain = Utils.findRequiredViewAsType(source, R.id.scroll_contain, "field 'scroll_contain'", ScrollView.class);
    target.mLlTools = Utils.findRequiredViewAsType(source, R.id.mLlTools, "field 'mLlTools'", LinearLayout.class);
    // The font-step buttons are bound for their click only. Their description names just the
    // method because no activity field receives them.
    view = Utils.findRequiredView(source, R.id.iv_ocr_reduce_font, "method 'reduceFontSize'");
    viewReduceFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reduceFontSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ocr_add_font, "method 'addFontSize'");
    viewAddFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addFontSize();
      }
    });
  }

  /**
   * Clears the target reference first, so a second call hits the exception. It then nulls every
   * activity field so the activity no longer reaches the view tree through them.
   */
  @Override
  @CallSuper
  public void unbind() {
    OCRResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orc_result_title_view = null;
    target.mImgBackHome = null;
    target.mLlBitMap = null;
    target.mWebView = null;
    target.mLlOrcResult = null;
    target.mTvOrcResult = null;
    target.tv_orc_result = null;
    target.iv_orc_result_shared = null;
    target.iv_save_orc = null;
    target.iv_orc_insert_edit = null;
    target.iv_orc_result_print = null;
    target.itemVipImg = null;
    target.tv_language_select = null;
    target.ll_orc_result_copy = null;
    target.ll_orc_result_font = null;
    target.ll_orc_result_proofreading = null;
    target.ll_show_controller = null;
    target.ll_orc_result_font_control_item = null;
    target.seekbar = null;
    target.ll_orc_result_proofreading_item = null;
    target.iv_ocr_proofread_bitmap = null;
    target.scroll_contain = null;
    target.mLlTools = null;

    // Each listener must be detached because the anonymous listeners capture the activity. Leaving
    // them on the views would keep the activity reachable from those views after unbind.
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewInsertEdit.setOnClickListener(null);
    viewInsertEdit = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
    viewLanguageSelect.setOnClickListener(null);
    viewLanguageSelect = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewFont.setOnClickListener(null);
    viewFont = null;
    viewProofreading.setOnClickListener(null);
    viewProofreading = null;
    viewShowController.setOnClickListener(null);
    viewShowController = null;
    viewReduceFont.setOnClickListener(null);
    viewReduceFont = null;
    viewAddFont.setOnClickListener(null);
    viewAddFont = null;
  }
}
