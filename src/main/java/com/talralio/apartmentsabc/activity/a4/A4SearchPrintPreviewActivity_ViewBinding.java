/*
 * Binds the print-preview activity to its layout. Each constructor looks up views by resource id,
 * stores them in the activity's fields and installs click listeners that forward to the activity's
 * onViewAntiShakeClick or onViewClick handler. The lookups run in a fixed order, and any required
 * id that is missing or has the wrong view type stops binding with an exception. The binding keeps
 * its own reference to every view that got a listener, so unbind can later clear the activity's
 * fields and detach those listeners. Construction belongs on the UI thread before the activity
 * uses the bound fields, and unbind can succeed only once.
 */
package com.talralio.apartmentsabc.activity.a4;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.github.barteksc.pdfviewer.PDFView;
import com.warkiz.tickseekbar.TickSeekBar;

/**
 * Holds the activity being bound plus one reference per clickable view. These references let
 * unbind remove the listeners it installed; the second group of clickable views has no matching
 * activity field at all.
 */
public class A4SearchPrintPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind uses a null here to detect a second call and
   * throw.
   */
  private A4SearchPrintPreviewActivity target;

  /**
   * Each ...ClickView field in this group mirrors a view that is both stored in an activity field
   * and given a listener. It is kept separately because unbind nulls the activity field before it
   * detaches the listener.
   */
  private View ivPrintClickView;

  private View mTvTextPrintClickView;

  private View mTvPicTextPrintClickView;

  private View mTvBlackPaperClickView;

  private View mTvRollPaperClickView;

  private View mTvFoldPaperClickView;

  private View mTvA4LengthClickView;

  private View mTvPhysicalLengthClickView;

  private View mTvDensityThinClickView;

  private View mTvDensityMediumClickView;

  private View mTvDensityRichClickView;

  private View mImgReduceClickView;

  private View mImgAddClickView;

  private View mTvMoreSettingsClickView;

  private View mTvPrintClickView;

  private View mTvTwoSidedFoldPagerClickView;

  /**
   * The views held from here down only receive a click listener and are never stored in the
   * activity, so these fields are unbind's only handle on them. Their ids differ from the first
   * group (tv_more_settings versus mTv_More_Settings, for example), so the layout must contain
   * both sets of ids.
   */
  private View headLeftImageClickView;
  private View tvMoreSettingsClickView;
  private View tvPrintClickView;
  private View tvTextprintClickView;
  private View tvPictextprintClickView;
  private View tvRollpaperClickView;
  private View tvFoldpaperClickView;
  private View tvA4lengthClickView;
  private View tvPhysicallengthClickView;
  private View tvBlackpaperClickView;
  private View tvTwosidedfoldpaperClickView;
  private View imgReduceClickView;
  private View imgAddClickView;
  private View tvDensityThinClickView;
  private View tvDensityMediumClickView;
  private View tvDensityRichClickView;

  /**
   * Convenience constructor that searches the activity's whole window through its decor view. The
   * activity's content view must already be set, or every required lookup below fails.
   */
  @UiThread
  public A4SearchPrintPreviewActivity_ViewBinding(A4SearchPrintPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view; every id looked up below must exist somewhere under source.
   */
  @UiThread
  public A4SearchPrintPreviewActivity_ViewBinding(final A4SearchPrintPreviewActivity target,
      View source) {
    this.target = target;

    // Reused scratch variable. Each clickable entry is looked up once as a plain View, then cast
    // for the activity field and kept for its listener, so the same id is never searched twice.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. It throws when the id is absent
    // under source or the view is not a HomeHeaderView, and the quoted description is what appears
    // in that error message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", HomeHeaderView.class);
    // The description names both the field and the handler method because this one view serves
    // both roles. A failed lookup therefore reports both, so the missing id can be traced to
    // either use.
    view = Utils.findRequiredView(source, R.id.iv_print, "field 'iv_print' and method 'onViewAntiShakeClick'");
    target.iv_print = Utils.castView(view, R.id.iv_print, "field 'iv_print'", ImageView.class);
    ivPrintClickView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After any accepted click it ignores further clicks, on this or any other debounced view,
    // until the main thread runs the re-enable task it posted. Two quick taps, for example on
    // print and then on add, produce only the first handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so the handler has to tell the buttons
        // apart by the view's id; every anti-shake entry in this constructor lands in this same
        // method.
        target.onViewAntiShakeClick(p0);
      }
    });
    // The text-print and picture-text-print buttons follow the same find, cast, remember and
    // listen pattern. Each one keeps its own ...ClickView field so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_text_print, "field 'mTvTextPrint' and method 'onViewAntiShakeClick'");
    target.mTvTextPrint = Utils.castView(view, R.id.tv_text_print, "field 'mTvTextPrint'", TextView.class);
    mTvTextPrintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic_text_print, "field 'mTvPicTextPrint' and method 'onViewAntiShakeClick'");
    target.mTvPicTextPrint = Utils.castView(view, R.id.tv_pic_text_print, "field 'mTvPicTextPrint'", TextView.class);
    mTvPicTextPrintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // Containers and labels bound this way get no listener, so they have no ...ClickView
    // counterpart and unbind only nulls the activity field.
    target.mLlMoreSetting = Utils.findRequiredViewAsType(source, R.id.ll_more_setting, "field 'mLlMoreSetting'", LinearLayout.class);
    target.mTvFoldPaperP90 = Utils.findRequiredViewAsType(source, R.id.tv_fold_paper_P90, "field 'mTvFoldPaperP90'", TextView.class);
    target.mLlPaperA4 = Utils.findRequiredViewAsType(source, R.id.ll_paper_a4, "field 'mLlPaperA4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTv_Black_Paper, "field 'mTvBlackPaper' and method 'onViewAntiShakeClick'");
    target.mTvBlackPaper = Utils.castView(view, R.id.mTv_Black_Paper, "field 'mTvBlackPaper'", TextView.class);
    mTvBlackPaperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_Rollpager, "field 'mTvRollPaper' and method 'onViewAntiShakeClick'");
    target.mTvRollPaper = Utils.castView(view, R.id.mTv_Rollpager, "field 'mTvRollPaper'", TextView.class);
    mTvRollPaperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // Lookups run strictly in sequence, so if an id like this one is missing, the exception leaves
    // every earlier activity field already assigned and every later one unassigned.
    target.lvFoldPaper = Utils.findRequiredViewAsType(source, R.id.lv_fold_paper, "field 'lvFoldPaper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTv_FoldPager, "field 'mTvFoldPaper' and method 'onViewAntiShakeClick'");
    target.mTvFoldPaper = Utils.castView(view, R.id.mTv_FoldPager, "field 'mTvFoldPaper'", TextView.class);
    mTvFoldPaperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.tvFoldPaperTip = Utils.findRequiredViewAsType(source, R.id.tv_fold_paper_tip, "field 'tvFoldPaperTip'", TextView.class);
    target.mLlContinuousPaper = Utils.findRequiredViewAsType(source, R.id.ll_Continuous_Paper, "field 'mLlContinuousPaper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_a4_length, "field 'mTvA4Length' and method 'onViewAntiShakeClick'");
    target.mTvA4Length = Utils.castView(view, R.id.tv_a4_length, "field 'mTvA4Length'", TextView.class);
    mTvA4LengthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_physical_length, "field 'mTvPhysicalLength' and method 'onViewAntiShakeClick'");
    target.mTvPhysicalLength = Utils.castView(view, R.id.tv_physical_length, "field 'mTvPhysicalLength'", TextView.class);
    mTvPhysicalLengthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // The three density options route to onViewClick rather than onViewAntiShakeClick. Both
    // handlers sit behind the same shared debounce, so the split only decides which activity
    // method receives the view.
    view = Utils.findRequiredView(source, R.id.mTvDensityThin, "field 'mTvDensityThin' and method 'onViewClick'");
    target.mTvDensityThin = Utils.castView(view, R.id.mTvDensityThin, "field 'mTvDensityThin'", TextView.class);
    mTvDensityThinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDensityMedium, "field 'mTvDensityMedium' and method 'onViewClick'");
    target.mTvDensityMedium = Utils.castView(view, R.id.mTvDensityMedium, "field 'mTvDensityMedium'", TextView.class);
    mTvDensityMediumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDensityRich, "field 'mTvDensityRich' and method 'onViewClick'");
    target.mTvDensityRich = Utils.castView(view, R.id.mTvDensityRich, "field 'mTvDensityRich'", TextView.class);
    mTvDensityRichClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The copies view is bound without a listener; only the reduce and add images after it are
    // clickable.
    target.mTvCopies = Utils.findRequiredViewAsType(source, R.id.mTv_copies, "field 'mTvCopies'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_reduce, "field 'mImgReduce' and method 'onViewClick'");
    target.mImgReduce = Utils.castView(view, R.id.im_reduce, "field 'mImgReduce'", ImageView.class);
    mImgReduceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_add, "field 'mImgAdd' and method 'onViewClick'");
    target.mImgAdd = Utils.castView(view, R.id.im_add, "field 'mImgAdd'", ImageView.class);
    mImgAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_More_Settings, "field 'mTvMoreSettings' and method 'onViewAntiShakeClick'");
    target.mTvMoreSettings = Utils.castView(view, R.id.mTv_More_Settings, "field 'mTvMoreSettings'", TextView.class);
    mTvMoreSettingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // The id here is tv_print_num while the field is mTvPrint. A separate tv_print id is bound for
    // clicks further down, so both views must exist, and both reach onViewAntiShakeClick.
    view = Utils.findRequiredView(source, R.id.tv_print_num, "field 'mTvPrint' and method 'onViewAntiShakeClick'");
    target.mTvPrint = Utils.castView(view, R.id.tv_print_num, "field 'mTvPrint'", TextView.class);
    mTvPrintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // The PDFView, CardView, WebView and TickSeekBar types come from their libraries. The typed
    // lookup throws if the layout declares a different class under these ids.
    target.mPdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'mPdfview'", PDFView.class);
    target.mTvShowPage = Utils.findRequiredViewAsType(source, R.id.mTv_show_page, "field 'mTvShowPage'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_View, "field 'mCardView'", CardView.class);
    target.mPdfCardView = Utils.findRequiredViewAsType(source, R.id.pdf_card_View, "field 'mPdfCardView'", CardView.class);
    target.mCardImageView = Utils.findRequiredViewAsType(source, R.id.card_image_View, "field 'mCardImageView'", CardView.class);
    target.ivPrintImage = Utils.findRequiredViewAsType(source, R.id.iv_print_image, "field 'ivPrintImage'", ImageView.class);
    target.mWebViewPreview = Utils.findRequiredViewAsType(source, R.id.web_preview, "field 'mWebViewPreview'", WebView.class);
    // The seek bar is bound without any listener here, so this binding forwards none of its
    // events.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mSeekBar, "field 'mSeekBar'", TickSeekBar.class);
    target.mLvTwoSidedPaper = Utils.findRequiredViewAsType(source, R.id.lv_two_sided_paper, "field 'mLvTwoSidedPaper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTv_TwoSided_FoldPager, "field 'mTvTwoSidedFoldPager' and method 'onViewAntiShakeClick'");
    target.mTvTwoSidedFoldPager = Utils.castView(view, R.id.mTv_TwoSided_FoldPager, "field 'mTvTwoSidedFoldPager'", TextView.class);
    mTvTwoSidedFoldPagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mTvSinglePrint = Utils.findRequiredViewAsType(source, R.id.tv_single_print, "field 'mTvSinglePrint'", TextView.class);
    // vPiece uses findRequiredView with no cast, so the activity field holds a plain View and any
    // view type in the layout is accepted under that id.
    target.vPiece = Utils.findRequiredView(source, R.id.v_piece, "field 'vPiece'");
    target.lvTextSizeChg = Utils.findRequiredViewAsType(source, R.id.lv_text_size_chg, "field 'lvTextSizeChg'", LinearLayout.class);
    target.llPrintSettings = Utils.findRequiredViewAsType(source, R.id.ll_print_settings, "field 'llPrintSettings'", LinearLayout.class);
    target.lvTwoFacePaperTip = Utils.findRequiredViewAsType(source, R.id.lv_two_face_paper_tip, "field 'lvTwoFacePaperTip'", LinearLayout.class);
    // From here on the descriptions name only a method. These views are looked up for click
    // handling alone and are never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.head_left_image, "method 'onViewAntiShakeClick'");
    headLeftImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_settings, "method 'onViewAntiShakeClick'");
    tvMoreSettingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print, "method 'onViewAntiShakeClick'");
    tvPrintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textprint, "method 'onViewAntiShakeClick'");
    tvTextprintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pictextprint, "method 'onViewAntiShakeClick'");
    tvPictextprintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rollpaper, "method 'onViewAntiShakeClick'");
    tvRollpaperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_foldpaper, "method 'onViewAntiShakeClick'");
    tvFoldpaperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_a4length, "method 'onViewAntiShakeClick'");
    tvA4lengthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_physicallength, "method 'onViewAntiShakeClick'");
    tvPhysicallengthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blackpaper, "method 'onViewAntiShakeClick'");
    tvBlackpaperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_twosidedfoldpaper, "method 'onViewAntiShakeClick'");
    tvTwosidedfoldpaperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // img_reduce and img_add are different ids from im_reduce and im_add above. The layout needs
    // all four, and all four end up in onViewClick.
    view = Utils.findRequiredView(source, R.id.img_reduce, "method 'onViewClick'");
    imgReduceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "method 'onViewClick'");
    imgAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // A second set of density ids, again routed to onViewClick. Like every lookup here, each one
    // fails binding if it is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_density_thin, "method 'onViewClick'");
    tvDensityThinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_density_medium, "method 'onViewClick'");
    tvDensityMediumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_density_rich, "method 'onViewClick'");
    tvDensityRichClickView = view;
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
    A4SearchPrintPreviewActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, instead of
    // dereferencing the click-view fields that the first call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so the binding no longer points at the activity; the local
    // copy is still used below.
    this.target = null;

    // After this block the activity's bound fields are null, so activity code that reads them
    // after unbind gets a NullPointerException.
    target.mTitleView = null;
    target.iv_print = null;
    target.mTvTextPrint = null;
    target.mTvPicTextPrint = null;
    target.mLlMoreSetting = null;
    target.mTvFoldPaperP90 = null;
    target.mLlPaperA4 = null;
    target.mTvBlackPaper = null;
    target.mTvRollPaper = null;
    target.lvFoldPaper = null;
    target.mTvFoldPaper = null;
    target.tvFoldPaperTip = null;
    target.mLlContinuousPaper = null;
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
    target.mPdfview = null;
    target.mTvShowPage = null;
    target.mCardView = null;
    target.mPdfCardView = null;
    target.mCardImageView = null;
    target.ivPrintImage = null;
    target.mWebViewPreview = null;
    target.mSeekBar = null;
    target.mLvTwoSidedPaper = null;
    target.mTvTwoSidedFoldPager = null;
    target.mTvSinglePrint = null;
    target.vPiece = null;
    target.lvTextSizeChg = null;
    target.llPrintSettings = null;
    target.lvTwoFacePaperTip = null;

    // Setting the listener to null drops the anonymous listener, which captures the activity as
    // target. Without this step the views would keep the activity reachable.
    ivPrintClickView.setOnClickListener(null);
    ivPrintClickView = null;
    mTvTextPrintClickView.setOnClickListener(null);
    mTvTextPrintClickView = null;
    mTvPicTextPrintClickView.setOnClickListener(null);
    mTvPicTextPrintClickView = null;
    mTvBlackPaperClickView.setOnClickListener(null);
    mTvBlackPaperClickView = null;
    mTvRollPaperClickView.setOnClickListener(null);
    mTvRollPaperClickView = null;
    mTvFoldPaperClickView.setOnClickListener(null);
    mTvFoldPaperClickView = null;
    mTvA4LengthClickView.setOnClickListener(null);
    mTvA4LengthClickView = null;
    mTvPhysicalLengthClickView.setOnClickListener(null);
    mTvPhysicalLengthClickView = null;
    mTvDensityThinClickView.setOnClickListener(null);
    mTvDensityThinClickView = null;
    mTvDensityMediumClickView.setOnClickListener(null);
    mTvDensityMediumClickView = null;
    mTvDensityRichClickView.setOnClickListener(null);
    mTvDensityRichClickView = null;
    mImgReduceClickView.setOnClickListener(null);
    mImgReduceClickView = null;
    mImgAddClickView.setOnClickListener(null);
    mImgAddClickView = null;
    mTvMoreSettingsClickView.setOnClickListener(null);
    mTvMoreSettingsClickView = null;
    mTvPrintClickView.setOnClickListener(null);
    mTvPrintClickView = null;
    mTvTwoSidedFoldPagerClickView.setOnClickListener(null);
    mTvTwoSidedFoldPagerClickView = null;
    // The click-only views are detached the same way; these fields are the binding's only
    // reference to them, so this is the last chance to reach them.
    headLeftImageClickView.setOnClickListener(null);
    headLeftImageClickView = null;
    tvMoreSettingsClickView.setOnClickListener(null);
    tvMoreSettingsClickView = null;
    tvPrintClickView.setOnClickListener(null);
    tvPrintClickView = null;
    tvTextprintClickView.setOnClickListener(null);
    tvTextprintClickView = null;
    tvPictextprintClickView.setOnClickListener(null);
    tvPictextprintClickView = null;
    tvRollpaperClickView.setOnClickListener(null);
    tvRollpaperClickView = null;
    tvFoldpaperClickView.setOnClickListener(null);
    tvFoldpaperClickView = null;
    tvA4lengthClickView.setOnClickListener(null);
    tvA4lengthClickView = null;
    tvPhysicallengthClickView.setOnClickListener(null);
    tvPhysicallengthClickView = null;
    tvBlackpaperClickView.setOnClickListener(null);
    tvBlackpaperClickView = null;
    tvTwosidedfoldpaperClickView.setOnClickListener(null);
    tvTwosidedfoldpaperClickView = null;
    imgReduceClickView.setOnClickListener(null);
    imgReduceClickView = null;
    imgAddClickView.setOnClickListener(null);
    imgAddClickView = null;
    tvDensityThinClickView.setOnClickListener(null);
    tvDensityThinClickView = null;
    tvDensityMediumClickView.setOnClickListener(null);
    tvDensityMediumClickView = null;
    tvDensityRichClickView.setOnClickListener(null);
    tvDensityRichClickView = null;
  }
}
