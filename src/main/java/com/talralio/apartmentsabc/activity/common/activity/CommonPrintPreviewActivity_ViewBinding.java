/*
 * Binds the views of the print preview layout into CommonPrintPreviewActivity's fields and wires
 * click handlers, and later undoes that. The constructor looks up each id in a source view,
 * assigns the result to a field on the target, and attaches debouncing listeners that forward
 * clicks to target.onClickView. Four private View fields keep the views whose listeners are
 * detached later. unbind nulls every field the constructor assigned, detaches those four listeners
 * and clears the target, and it may run only once per binding.
 */
package com.talralio.apartmentsabc.activity.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsNewView;
import com.talralio.apartmentsabc.views.chinese.WordDetailView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.github.barteksc.pdfviewer.PDFView;

public class CommonPrintPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses the null to detect a second call.
   */
  private CommonPrintPreviewActivity target;

  /**
   * Kept so unbind can remove the click listener installed on the iv_collect view.
   */
  private View ivCollectView;

  private View mImgCloseView;

  private View ivUpgradeSvipView;

  /**
   * Holds the view5 view, which is bound only for clicks and has no matching activity field.
   */
  private View clickableView;

  /**
   * View lookups and listener setup must happen on the main thread.
   */
  @UiThread
  public CommonPrintPreviewActivity_ViewBinding(CommonPrintPreviewActivity target) {
    // Uses the window's decor view as the lookup root, so every id below is searched across the
    // whole window; the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonPrintPreviewActivity_ViewBinding(final CommonPrintPreviewActivity target,
      View source) {
    // Stored before any lookup. If a required view is missing, a lookup throws and construction
    // stops partway, with some fields already assigned.
    this.target = target;

    // Reused for each view that needs both a field assignment and a click listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has the wrong type; the quoted text names the field in that message.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
    target.lvAllPrintContent = Utils.findRequiredViewAsType(source, R.id.lv_all_print_content, "field 'lvAllPrintContent'", LinearLayout.class);
    target.flvDailyPrintContent = Utils.findRequiredViewAsType(source, R.id.flv_daily_print_content, "field 'flvDailyPrintContent'", FrameLayout.class);
    target.lvMaterialCollect = Utils.findRequiredViewAsType(source, R.id.lv_material_collect, "field 'lvMaterialCollect'", LinearLayout.class);
    target.svWebPrintContent = Utils.findRequiredViewAsType(source, R.id.sv_web_print_content, "field 'svWebPrintContent'", NestedScrollView.class);
    target.flWebPrintContent = Utils.findRequiredViewAsType(source, R.id.fl_web_print_content, "field 'flWebPrintContent'", FrameLayout.class);
    target.tvPrintContent = Utils.findRequiredViewAsType(source, R.id.tv_print_content, "field 'tvPrintContent'", TextView.class);
    target.wvPrintContent = Utils.findRequiredViewAsType(source, R.id.wv_print_content, "field 'wvPrintContent'", WebView.class);
    target.fvImagePrintContent = Utils.findRequiredViewAsType(source, R.id.fv_image_print_content, "field 'fvImagePrintContent'", FrameLayout.class);
    target.fvPdfPrintContent = Utils.findRequiredViewAsType(source, R.id.fv_pdf_print_content, "field 'fvPdfPrintContent'", FrameLayout.class);
    target.vpPrintContentPager = Utils.findRequiredViewAsType(source, R.id.vp_print_content_pager, "field 'vpPrintContentPager'", ViewPager.class);
    // Found as a plain View first, so the same instance can be cast into the field and also given
    // a listener.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClickView'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    // DebouncingOnClickListener ignores further clicks until the current one's reset has run, so a
    // rapid double tap reaches onClickView once; onClickView tells sources apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvImageIndex = Utils.findRequiredViewAsType(source, R.id.tv_image_index, "field 'tvImageIndex'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
    target.mTvShowPage = Utils.findRequiredViewAsType(source, R.id.tv_show_page, "field 'mTvShowPage'", TextView.class);
    target.printToolsNewView = Utils.findRequiredViewAsType(source, R.id.printToolsNewView, "field 'printToolsNewView'", PrintToolsNewView.class);
    target.lvWordPrintContent = Utils.findRequiredViewAsType(source, R.id.lv_word_print_content, "field 'lvWordPrintContent'", LinearLayout.class);
    target.vWordDetail = Utils.findRequiredViewAsType(source, R.id.v_word_detail, "field 'vWordDetail'", WordDetailView.class);
    target.rvWordDetail = Utils.findRequiredViewAsType(source, R.id.rv_word_detail, "field 'rvWordDetail'", RecyclerView.class);
    target.rvAlgorithm = Utils.findRequiredViewAsType(source, R.id.rv_algorithm, "field 'rvAlgorithm'", RecyclerView.class);
    // The same pattern as iv_collect; mImgClose is the view the bitmap consumers make visible
    // again after a failed capture.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onClickView'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
    mImgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mFlShare = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'mFlShare'", FrameLayout.class);
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImgBg'", ImageView.class);
    target.mTvShowYear = Utils.findRequiredViewAsType(source, R.id.tv_show_year, "field 'mTvShowYear'", TextView.class);
    target.mTvShowMoth = Utils.findRequiredViewAsType(source, R.id.tv_show_moth, "field 'mTvShowMoth'", TextView.class);
    target.mTvShowDay = Utils.findRequiredViewAsType(source, R.id.tv_show_day, "field 'mTvShowDay'", TextView.class);
    target.mTvShowEnglish = Utils.findRequiredViewAsType(source, R.id.tv_show_english, "field 'mTvShowEnglish'", TextView.class);
    target.mTvShowChinese = Utils.findRequiredViewAsType(source, R.id.tv_show_chinese, "field 'mTvShowChinese'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // mFlPrint and mLlNotBgPrint below are the two roots BitmapProducer captures, chosen by the
    // listener's hadBg flag.
    target.mFlPrint = Utils.findRequiredViewAsType(source, R.id.mFlPrint, "field 'mFlPrint'", FrameLayout.class);
    target.mImgPrintBg = Utils.findRequiredViewAsType(source, R.id.img_print_bg, "field 'mImgPrintBg'", ImageView.class);
    target.mTvPrintYear = Utils.findRequiredViewAsType(source, R.id.tv_print_year, "field 'mTvPrintYear'", TextView.class);
    target.mTvPrintMoth = Utils.findRequiredViewAsType(source, R.id.tv_print_moth, "field 'mTvPrintMoth'", TextView.class);
    target.mTvPrintDay = Utils.findRequiredViewAsType(source, R.id.tv_print_day, "field 'mTvPrintDay'", TextView.class);
    target.mTvPrintEnglish = Utils.findRequiredViewAsType(source, R.id.tv_print_english, "field 'mTvPrintEnglish'", TextView.class);
    target.mTvPrintChinese = Utils.findRequiredViewAsType(source, R.id.tv_print_chinese, "field 'mTvPrintChinese'", TextView.class);
    target.mLlPrintContent = Utils.findRequiredViewAsType(source, R.id.ll_print_content, "field 'mLlPrintContent'", LinearLayout.class);
    target.mLlNotBgPrint = Utils.findRequiredViewAsType(source, R.id.ll_not_bg_print, "field 'mLlNotBgPrint'", LinearLayout.class);
    target.mTvNotBgYear = Utils.findRequiredViewAsType(source, R.id.tv_not_bg_year, "field 'mTvNotBgYear'", TextView.class);
    target.mTvNotBgMoth = Utils.findRequiredViewAsType(source, R.id.tv_not_bg_moth, "field 'mTvNotBgMoth'", TextView.class);
    target.mTvNotBgDay = Utils.findRequiredViewAsType(source, R.id.tv_not_bg_day, "field 'mTvNotBgDay'", TextView.class);
    target.mTvNotBgEnglish = Utils.findRequiredViewAsType(source, R.id.tv_not_bg_english, "field 'mTvNotBgEnglish'", TextView.class);
    target.mTvNotBgChinese = Utils.findRequiredViewAsType(source, R.id.tv_not_bg_chinese, "field 'mTvNotBgChinese'", TextView.class);
    target.mLlNotBgContent = Utils.findRequiredViewAsType(source, R.id.ll_not_bg_content, "field 'mLlNotBgContent'", LinearLayout.class);
    target.mLlQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'mLlQrCode'", LinearLayout.class);
    target.lvSearchTime = Utils.findRequiredViewAsType(source, R.id.lv_search_time, "field 'lvSearchTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_upgrade_svip, "field 'ivUpgradeSvip' and method 'onClickView'");
    target.ivUpgradeSvip = Utils.castView(view, R.id.iv_upgrade_svip, "field 'ivUpgradeSvip'", ImageView.class);
    ivUpgradeSvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvFreeTrial = Utils.findRequiredViewAsType(source, R.id.tv_free_trial, "field 'tvFreeTrial'", TextView.class);
    // view5 gets only a listener and assigns no target field; its reference is kept in
    // clickableView for unbind.
    view = Utils.findRequiredView(source, R.id.view5, "method 'onClickView'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // ivCollect is a different id from iv_collect above; these last click-only bindings keep no
    // reference in a field.
    view = Utils.findRequiredView(source, R.id.ivCollect, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoPrint, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // mImgClose is a separate id from img_close, so clicks on either view reach onClickView with
    // different ids.
    view = Utils.findRequiredView(source, R.id.mImgClose, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // mBtnBuyVip, like tvGoPrint, is bound only for clicks and has no matching field on the
    // target.
    view = Utils.findRequiredView(source, R.id.mBtnBuyVip, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field so the rest of the method can still
    // reach it; a second call finds null and throws.
    CommonPrintPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity no longer holds references to
    // views of its torn-down layout.
    target.mHeaderView = null;
    target.lvAllPrintContent = null;
    target.flvDailyPrintContent = null;
    target.lvMaterialCollect = null;
    target.svWebPrintContent = null;
    target.flWebPrintContent = null;
    target.tvPrintContent = null;
    target.wvPrintContent = null;
    target.fvImagePrintContent = null;
    target.fvPdfPrintContent = null;
    target.vpPrintContentPager = null;
    target.ivCollect = null;
    target.tvImageIndex = null;
    target.tvCollect = null;
    target.pdfView = null;
    target.mTvShowPage = null;
    target.printToolsNewView = null;
    target.lvWordPrintContent = null;
    target.vWordDetail = null;
    target.rvWordDetail = null;
    target.rvAlgorithm = null;
    target.mImgClose = null;
    target.mFlShare = null;
    target.mImgBg = null;
    target.mTvShowYear = null;
    target.mTvShowMoth = null;
    target.mTvShowDay = null;
    target.mTvShowEnglish = null;
    target.mTvShowChinese = null;
    target.mLlContent = null;
    target.mFlPrint = null;
    target.mImgPrintBg = null;
    target.mTvPrintYear = null;
    target.mTvPrintMoth = null;
    target.mTvPrintDay = null;
    target.mTvPrintEnglish = null;
    target.mTvPrintChinese = null;
    target.mLlPrintContent = null;
    target.mLlNotBgPrint = null;
    target.mTvNotBgYear = null;
    target.mTvNotBgMoth = null;
    target.mTvNotBgDay = null;
    target.mTvNotBgEnglish = null;
    target.mTvNotBgChinese = null;
    target.mLlNotBgContent = null;
    target.mLlQrCode = null;
    target.lvSearchTime = null;
    target.ivUpgradeSvip = null;
    target.tvFreeTrial = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which they
    // hold through the final target parameter; the stored views are then released.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    mImgCloseView.setOnClickListener(null);
    mImgCloseView = null;
    ivUpgradeSvipView.setOnClickListener(null);
    ivUpgradeSvipView = null;
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
