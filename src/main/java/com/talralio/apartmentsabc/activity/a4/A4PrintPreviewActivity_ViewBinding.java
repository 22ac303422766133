/*
 * Connects an A4 print preview activity to its layout with ButterKnife: looks up each view by
 * resource id, stores it in the activity's fields, and attaches click listeners that forward to
 * one of two handler methods on the activity. Binding happens once in the constructor, where each
 * lookup fails fast if the layout lacks that id or holds a different view type. The binding keeps
 * its own references to the clickable views so that unbind can detach their listeners later.
 * unbind then clears the activity's view fields and those listeners, and can be called only once
 * per binding.
 */
package com.talralio.apartmentsabc.activity.a4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.github.barteksc.pdfviewer.PathEffectPDFView;

/**
 * Holds the bound activity and the clickable views between construction and unbind; the activity's
 * fields are written and cleared from here, so they are valid only between these two calls.
 */
public class A4PrintPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private A4PrintPreviewActivity target;

  /**
   * References to views that received a click listener, kept only so unbind can detach those
   * listeners; these are separate from the activity's fields.
   */
  private View clickTvTextPrint;
  private View clickTvPicTextPrint;
  private View clickTvBlackPaper;
  private View clickTvRollPaper;
  private View clickTvFoldPaper;
  private View clickTvTwoSidedFoldPager;
  private View clickTvA4Length;
  private View clickTvPhysicalLength;
  private View clickTvDensityThin;
  private View clickTvDensityMedium;
  private View clickTvDensityRich;
  private View clickImgReduce;
  private View clickImgAdd;
  private View clickTvMoreSettings;
  private View clickTvPrint;
  private View clickTvSinglePrint;
  private View clickTvTwoSidedPrint;
  private View clickLlMinimo1;
  private View clickLlMinimo2;
  private View clickLlMinimo3;
  private View clickLlA3Minimo1;
  private View clickLlA3Minimo2;
  private View clickTvBuyA4Paper;
  private View clickIvUpgradeSvip;
  /**
   * These two views are bound to a handler only and have no matching field in the activity, so
   * these references are the binding's only handle on them.
   */
  private View clickAntiShake1;
  private View clickAntiShake2;

  @UiThread
  public A4PrintPreviewActivity_ViewBinding(A4PrintPreviewActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window, not just the content layout; the window must already hold the inflated layout when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A4PrintPreviewActivity_ViewBinding(final A4PrintPreviewActivity target, View source) {
    // Assigned before any lookup, so a lookup that throws partway leaves the target set and the
    // fields bound so far in place.
    this.target = target;

    // Reused for every view that gets a listener: looked up, cast, stored and wired in turn, then
    // overwritten by the next one.
    View view;
    // Throws when the id is not found or the found view is not of the given class; the quoted text
    // names the field in that error message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.home_title_layout, "field 'mTitleView'", HomeHeaderView.class);
    target.mRlBox = Utils.findRequiredViewAsType(source, R.id.rl_home_box, "field 'mRlBox'", RelativeLayout.class);
    // The view is cast to the PDF viewer's PathEffectPDFView class, so the layout must declare
    // that exact type under this id.
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PathEffectPDFView.class);
    target.mTvShowPage = Utils.findRequiredViewAsType(source, R.id.tv_show_page, "field 'mTvShowPage'", TextView.class);
    // Views that need both a field and a listener are found untyped first, then cast, so the same
    // View object can go to the field, the click reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_text_print, "field 'mTvTextPrint' and method 'onViewAntiShakeClick'");
    target.mTvTextPrint = Utils.castView(view, R.id.tv_text_print, "field 'mTvTextPrint'", TextView.class);
    // Kept for unbind; without it the listener set below could not be removed later.
    clickTvTextPrint = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive while its gate is closed
    // and reopens it after posting to the main thread, so rapid repeated taps reach the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, not the binding's field, so it keeps
        // calling this activity until the listener itself is removed.
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic_text_print, "field 'mTvPicTextPrint' and method 'onViewAntiShakeClick'");
    target.mTvPicTextPrint = Utils.castView(view, R.id.tv_pic_text_print, "field 'mTvPicTextPrint'", TextView.class);
    clickTvPicTextPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // Display-only views: bound to fields with no listener, so nothing here reacts to taps on
    // them.
    target.mTvStartPage = Utils.findRequiredViewAsType(source, R.id.tv_start_page, "field 'mTvStartPage'", TextView.class);
    target.mTvEndPage = Utils.findRequiredViewAsType(source, R.id.tv_end_page, "field 'mTvEndPage'", TextView.class);
    target.mLlMoreSetting = Utils.findRequiredViewAsType(source, R.id.ll_more_setting, "field 'mLlMoreSetting'", LinearLayout.class);
    target.mTvFoldPaperP90 = Utils.findRequiredViewAsType(source, R.id.tv_fold_paper_p90, "field 'mTvFoldPaperP90'", TextView.class);
    target.mLlPaperA4 = Utils.findRequiredViewAsType(source, R.id.ll_paper_a4, "field 'mLlPaperA4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_black_paper, "field 'mTvBlackPaper' and method 'onViewAntiShakeClick'");
    target.mTvBlackPaper = Utils.castView(view, R.id.tv_black_paper, "field 'mTvBlackPaper'", TextView.class);
    clickTvBlackPaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roll_paper, "field 'mTvRollPaper' and method 'onViewAntiShakeClick'");
    target.mTvRollPaper = Utils.castView(view, R.id.tv_roll_paper, "field 'mTvRollPaper'", TextView.class);
    clickTvRollPaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fold_paper, "field 'mTvFoldPaper' and method 'onViewAntiShakeClick'");
    target.mTvFoldPaper = Utils.castView(view, R.id.tv_fold_paper, "field 'mTvFoldPaper'", TextView.class);
    clickTvFoldPaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // Bound between the fold paper and two-sided fold options; its lookup order only matters for
    // which error surfaces first when ids are missing.
    target.tvFoldPaperTip = Utils.findRequiredViewAsType(source, R.id.tv_fold_paper_tip, "field 'tvFoldPaperTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_two_sided_fold_pager, "field 'mTvTwoSidedFoldPager' and method 'onViewAntiShakeClick'");
    target.mTvTwoSidedFoldPager = Utils.castView(view, R.id.tv_two_sided_fold_pager, "field 'mTvTwoSidedFoldPager'", TextView.class);
    clickTvTwoSidedFoldPager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mLlContinuousPaper = Utils.findRequiredViewAsType(source, R.id.ll_continuous_paper, "field 'mLlContinuousPaper'", LinearLayout.class);
    // The field name and the layout id differ here; the lookup goes by the id.
    target.lvFoldPaper = Utils.findRequiredViewAsType(source, R.id.ll_file_fold_paper, "field 'lvFoldPaper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_a4_length, "field 'mTvA4Length' and method 'onViewAntiShakeClick'");
    target.mTvA4Length = Utils.castView(view, R.id.tv_a4_length, "field 'mTvA4Length'", TextView.class);
    clickTvA4Length = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_physical_length, "field 'mTvPhysicalLength' and method 'onViewAntiShakeClick'");
    target.mTvPhysicalLength = Utils.castView(view, R.id.tv_physical_length, "field 'mTvPhysicalLength'", TextView.class);
    clickTvPhysicalLength = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // The three density options and the copy buttons forward to onViewClick rather than
    // onViewAntiShakeClick, so the activity handles them in a separate method, which must tell
    // them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_density_thin, "field 'mTvDensityThin' and method 'onViewClick'");
    target.mTvDensityThin = Utils.castView(view, R.id.tv_density_thin, "field 'mTvDensityThin'", TextView.class);
    clickTvDensityThin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_density_medium, "field 'mTvDensityMedium' and method 'onViewClick'");
    target.mTvDensityMedium = Utils.castView(view, R.id.tv_density_medium, "field 'mTvDensityMedium'", TextView.class);
    clickTvDensityMedium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_density_rich, "field 'mTvDensityRich' and method 'onViewClick'");
    target.mTvDensityRich = Utils.castView(view, R.id.tv_density_rich, "field 'mTvDensityRich'", TextView.class);
    clickTvDensityRich = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Shown between the reduce and add buttons; its text is not changed here, only referenced for
    // the activity to update.
    target.mTvCopies = Utils.findRequiredViewAsType(source, R.id.tv_copies, "field 'mTvCopies'", TextView.class);
    // Cast to ImageView, so the layout must use an ImageView or subclass under this id.
    view = Utils.findRequiredView(source, R.id.img_reduce, "field 'mImgReduce' and method 'onViewClick'");
    target.mImgReduce = Utils.castView(view, R.id.img_reduce, "field 'mImgReduce'", ImageView.class);
    clickImgReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "field 'mImgAdd' and method 'onViewClick'");
    target.mImgAdd = Utils.castView(view, R.id.img_add, "field 'mImgAdd'", ImageView.class);
    clickImgAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The more settings and print actions go through onViewAntiShakeClick, the same handler as the
    // paper type options above.
    view = Utils.findRequiredView(source, R.id.tv_more_settings, "field 'mTvMoreSettings' and method 'onViewAntiShakeClick'");
    target.mTvMoreSettings = Utils.castView(view, R.id.tv_more_settings, "field 'mTvMoreSettings'", TextView.class);
    clickTvMoreSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'mTvPrint' and method 'onViewAntiShakeClick'");
    target.mTvPrint = Utils.castView(view, R.id.tv_print, "field 'mTvPrint'", TextView.class);
    clickTvPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // The field name and the id differ from the cast type: this id must refer to a LinearLayout in
    // the layout, or castView throws.
    target.mLvPrintTyper = Utils.findRequiredViewAsType(source, R.id.tv_print_type, "field 'mLvPrintTyper'", LinearLayout.class);
    target.mLvPrintTip = Utils.findRequiredViewAsType(source, R.id.lv_print_tip, "field 'mLvPrintTip'", LinearLayout.class);
    target.mLvPrintRange = Utils.findRequiredViewAsType(source, R.id.lv_print_range, "field 'mLvPrintRange'", LinearLayout.class);
    target.mLvTwoSidedPaper = Utils.findRequiredViewAsType(source, R.id.lv_two_sided_paper, "field 'mLvTwoSidedPaper'", LinearLayout.class);
    // Kept as a plain View with no cast, so any view type under this id is accepted.
    target.mVSplitLine = Utils.findRequiredView(source, R.id.v_split_line, "field 'mVSplitLine'");
    view = Utils.findRequiredView(source, R.id.tv_single_print, "field 'mTvSinglePrint' and method 'onViewAntiShakeClick'");
    target.mTvSinglePrint = Utils.castView(view, R.id.tv_single_print, "field 'mTvSinglePrint'", TextView.class);
    clickTvSinglePrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_sided_print, "field 'mTvTwoSidedPrint' and method 'onViewAntiShakeClick'");
    target.mTvTwoSidedPrint = Utils.castView(view, R.id.tv_two_sided_print, "field 'mTvTwoSidedPrint'", TextView.class);
    clickTvTwoSidedPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // The container is a field only; its three children below each get their own field and
    // listener.
    target.llMinimo = Utils.findRequiredViewAsType(source, R.id.ll_minimo, "field 'llMinimo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_minimo1, "field 'llMinimo1' and method 'onViewAntiShakeClick'");
    target.llMinimo1 = Utils.castView(view, R.id.ll_minimo1, "field 'llMinimo1'", LinearLayout.class);
    clickLlMinimo1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_minimo2, "field 'llMinimo2' and method 'onViewAntiShakeClick'");
    target.llMinimo2 = Utils.castView(view, R.id.ll_minimo2, "field 'llMinimo2'", LinearLayout.class);
    clickLlMinimo2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_minimo3, "field 'llMinimo3' and method 'onViewAntiShakeClick'");
    target.llMinimo3 = Utils.castView(view, R.id.ll_minimo3, "field 'llMinimo3'", LinearLayout.class);
    clickLlMinimo3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // Same pattern as the group above: a container field plus two clickable children routed to
    // onViewAntiShakeClick.
    target.llA3Minimo = Utils.findRequiredViewAsType(source, R.id.ll_a3_minimo, "field 'llA3Minimo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_a3_minimo1, "field 'llA3Minimo1' and method 'onViewAntiShakeClick'");
    target.llA3Minimo1 = Utils.castView(view, R.id.ll_a3_minimo1, "field 'llA3Minimo1'", LinearLayout.class);
    clickLlA3Minimo1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_a3_minimo2, "field 'llA3Minimo2' and method 'onViewAntiShakeClick'");
    target.llA3Minimo2 = Utils.castView(view, R.id.ll_a3_minimo2, "field 'llA3Minimo2'", LinearLayout.class);
    clickLlA3Minimo2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // Display-only container, bound without a listener.
    target.lvTwoFacePaperTip = Utils.findRequiredViewAsType(source, R.id.lv_two_face_paper_tip, "field 'lvTwoFacePaperTip'", LinearLayout.class);
    // The field name and the id differ; the lookup and cast both go by the id.
    view = Utils.findRequiredView(source, R.id.tv_buy_paper, "field 'tvBuyA4Paper' and method 'onViewClick'");
    target.tvBuyA4Paper = Utils.castView(view, R.id.tv_buy_paper, "field 'tvBuyA4Paper'", TextView.class);
    clickTvBuyA4Paper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.lvSearchTime = Utils.findRequiredViewAsType(source, R.id.lv_search_time, "field 'lvSearchTime'", LinearLayout.class);
    // Like the buy button above, taps here route to onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_upgrade_svip, "field 'ivUpgradeSvip' and method 'onViewClick'");
    target.ivUpgradeSvip = Utils.castView(view, R.id.iv_upgrade_svip, "field 'ivUpgradeSvip'", ImageView.class);
    clickIvUpgradeSvip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvFreeTrial = Utils.findRequiredViewAsType(source, R.id.tv_free_trial, "field 'tvFreeTrial'", TextView.class);
    target.lvRemoveWaterMark = Utils.findRequiredViewAsType(source, R.id.lv_remove_water_mark, "field 'lvRemoveWaterMark'", LinearLayout.class);
    // Bound as a field only; no listener for the switch itself is set here, and taps on the
    // surrounding row are handled through the ll_wechat binding below.
    target.mSwitchWechat = Utils.findRequiredViewAsType(source, R.id.switch_wechat, "field 'mSwitchWechat'", Switch.class);
    // Bound to a handler only: no activity field is written, and the view is kept just so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.anti_shake1, "method 'onViewAntiShakeClick'");
    clickAntiShake1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anti_shake2, "method 'onViewAntiShakeClick'");
    clickAntiShake2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // Handler-only bindings from here on are not stored in any field of this class, so their views
    // are reached only through the listener set here.
    view = Utils.findRequiredView(source, R.id.tv_more_options, "method 'onViewAntiShakeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_page_select, "method 'onViewAntiShakeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove_pager, "method 'onViewAntiShakeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewAntiShakeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // The last two bindings route to onViewClick, matching the purchase-related views above.
    view = Utils.findRequiredView(source, R.id.img_self_sel_shopping, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vip_list, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    A4PrintPreviewActivity target = this.target;
    // A second call finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the per-field work, so a later call is rejected by the check above even
    // though the local copy is still used below.
    this.target = null;

    // Nulls every activity field this binding set, so the activity no longer holds references to
    // the view tree; code that reads these fields after unbind gets null.
    target.mTitleView = null;
    target.mRlBox = null;
    target.pdfview = null;
    target.mTvShowPage = null;
    target.mTvTextPrint = null;
    target.mTvPicTextPrint = null;
    target.mTvStartPage = null;
    target.mTvEndPage = null;
    target.mLlMoreSetting = null;
    target.mTvFoldPaperP90 = null;
    target.mLlPaperA4 = null;
    target.mTvBlackPaper = null;
    target.mTvRollPaper = null;
    target.mTvFoldPaper = null;
    target.tvFoldPaperTip = null;
    target.mTvTwoSidedFoldPager = null;
    target.mLlContinuousPaper = null;
    target.lvFoldPaper = null;
    target.mTvA4Length = null;
    target.mTvPhysicalLength = null;
    target.mTvDensityThin = null;
    target.mTvDensityMedium = null;
    target.mTvDensityRich = null;
    target.mTvCopies = null;
    target.mImgReduce = null;
    target.mImgAdd = null;
    target.mTvMoreSettings = null;
    target.mTvPrint = null;
    target.mLvPrintTyper = null;
    target.mLvPrintTip = null;
    target.mLvPrintRange = null;
    target.mLvTwoSidedPaper = null;
    target.mVSplitLine = null;
    target.mTvSinglePrint = null;
    target.mTvTwoSidedPrint = null;
    target.llMinimo = null;
    target.llMinimo1 = null;
    target.llMinimo2 = null;
    target.llMinimo3 = null;
    target.llA3Minimo = null;
    target.llA3Minimo1 = null;
    target.llA3Minimo2 = null;
    target.lvTwoFacePaperTip = null;
    target.tvBuyA4Paper = null;
    target.lvSearchTime = null;
    target.ivUpgradeSvip = null;
    target.tvFreeTrial = null;
    target.lvRemoveWaterMark = null;
    target.mSwitchWechat = null;

    // Removing each listener drops the anonymous class and with it the captured activity
    // reference, so the views no longer point back at the activity.
    clickTvTextPrint.setOnClickListener(null);
    clickTvTextPrint = null;
    clickTvPicTextPrint.setOnClickListener(null);
    clickTvPicTextPrint = null;
    clickTvBlackPaper.setOnClickListener(null);
    clickTvBlackPaper = null;
    clickTvRollPaper.setOnClickListener(null);
    clickTvRollPaper = null;
    clickTvFoldPaper.setOnClickListener(null);
    clickTvFoldPaper = null;
    clickTvTwoSidedFoldPager.setOnClickListener(null);
    clickTvTwoSidedFoldPager = null;
    clickTvA4Length.setOnClickListener(null);
    clickTvA4Length = null;
    clickTvPhysicalLength.setOnClickListener(null);
    clickTvPhysicalLength = null;
    clickTvDensityThin.setOnClickListener(null);
    clickTvDensityThin = null;
    clickTvDensityMedium.setOnClickListener(null);
    clickTvDensityMedium = null;
    clickTvDensityRich.setOnClickListener(null);
    clickTvDensityRich = null;
    clickImgReduce.setOnClickListener(null);
    clickImgReduce = null;
    clickImgAdd.setOnClickListener(null);
    clickImgAdd = null;
    clickTvMoreSettings.setOnClickListener(null);
    clickTvMoreSettings = null;
    clickTvPrint.setOnClickListener(null);
    clickTvPrint = null;
    clickTvSinglePrint.setOnClickListener(null);
    clickTvSinglePrint = null;
    clickTvTwoSidedPrint.setOnClickListener(null);
    clickTvTwoSidedPrint = null;
    clickLlMinimo1.setOnClickListener(null);
    clickLlMinimo1 = null;
    clickLlMinimo2.setOnClickListener(null);
    clickLlMinimo2 = null;
    clickLlMinimo3.setOnClickListener(null);
    clickLlMinimo3 = null;
    clickLlA3Minimo1.setOnClickListener(null);
    clickLlA3Minimo1 = null;
    clickLlA3Minimo2.setOnClickListener(null);
    clickLlA3Minimo2 = null;
    clickTvBuyA4Paper.setOnClickListener(null);
    clickTvBuyA4Paper = null;
    clickIvUpgradeSvip.setOnClickListener(null);
    clickIvUpgradeSvip = null;
    // These two have no activity field to clear, so removing their listeners is all unbind does
    // for them.
    clickAntiShake1.setOnClickListener(null);
    clickAntiShake1 = null;
    clickAntiShake2.setOnClickListener(null);
    clickAntiShake2 = null;
  }
}
