/*
 * Connects A4ExcelPrintActivity to the views of its inflated layout. The constructor looks up each
 * view by resource id and stores it in the activity's matching field. Each clickable view gets a
 * DebouncingOnClickListener that forwards the clicked view to either onViewClick or
 * onViewAntiShakeClick on the activity. The binding also keeps its own reference to every view
 * that got a listener, because unbind detaches those listeners after the activity's fields are
 * already cleared. Build it only once the layout is in place, and call unbind at most once, since
 * a second call throws.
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
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Implementing Unbinder lets a caller that keeps the returned object release every view reference
 * and click listener with one unbind call.
 */
public class A4ExcelPrintActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is non-null from construction until unbind, and
   * unbind treats a null value here as proof that it has already run.
   */
  private A4ExcelPrintActivity target;

  /**
   * Each View field below holds a view that received a click listener and is kept so unbind can
   * remove that listener. The activity's typed fields cannot serve this purpose, because unbind
   * nulls them first.
   */
  private View mTvTextPrintView;

  private View mTvPicTextPrintView;

  private View mTvBlackPaperView;

  private View mTvRollPaperView;

  private View mTvFoldPaperView;

  private View mTvTwoSidedFoldPagerView;

  private View mTvA4LengthView;

  private View mTvPhysicalLengthView;

  private View mTvDensityThinView;

  private View mTvDensityMediumView;

  private View mTvDensityRichView;

  private View mImgReduceView;

  private View mImgAddView;

  private View mTvMoreSettingsView;

  private View mTvPrintView;

  private View mTvSinglePrintView;

  private View mTvTwoSidedPrintView;

  private View tvBuyA4PaperView;

  /**
   * antiShakeView1 to antiShakeView5 and clickView1 hold views that get a listener but have no
   * activity field, so these references are unbind's only handle on them.
   */
  private View antiShakeView1;

  private View antiShakeView2;

  private View clickView1;

  private View antiShakeView3;

  private View antiShakeView4;

  private View antiShakeView5;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found. The content view must already be set, or the required lookups throw.
   */
  @UiThread
  public A4ExcelPrintActivity_ViewBinding(A4ExcelPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is "required": a missing id or a view of the wrong class throws, and the
   * message includes the description string passed in, e.g. "field 'mTitleView'". The constructor
   * then returns no binding, but activity fields set before the failure stay set.
   */
  @UiThread
  public A4ExcelPrintActivity_ViewBinding(final A4ExcelPrintActivity target, View source) {
    this.target = target;

    // A reused scratch variable: each clickable view is fetched into it once, then cast for the
    // activity field, stored in its binding field, and given a listener.
    View view;
    // Views with no click handling are fetched and cast in one step and are stored only on the
    // activity.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", HomeHeaderView.class);
    target.mRlBox = Utils.findRequiredViewAsType(source, R.id.rl_box, "field 'mRlBox'", RelativeLayout.class);
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
    target.mTvShowPage = Utils.findRequiredViewAsType(source, R.id.tv_show_page, "field 'mTvShowPage'", TextView.class);
    // For a view that needs both a field and a handler, the untyped lookup comes first. That way
    // the same object can be cast for the field and also kept as a plain View for later listener
    // removal; the description names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.mTvTextPrint, "field 'mTvTextPrint' and method 'onViewAntiShakeClick'");
    target.mTvTextPrint = Utils.castView(view, R.id.mTvTextPrint, "field 'mTvTextPrint'", TextView.class);
    mTvTextPrintView = view;
    // The debouncing listener lets one click through, then drops clicks to any debouncing listener
    // until the main thread has run its queued work. So a fast double tap on mTvTextPrint calls
    // onViewAntiShakeClick once, not twice. The handler receives the clicked view, which lets one
    // activity method serve many views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPicTextPrint, "field 'mTvPicTextPrint' and method 'onViewAntiShakeClick'");
    target.mTvPicTextPrint = Utils.castView(view, R.id.mTvPicTextPrint, "field 'mTvPicTextPrint'", TextView.class);
    mTvPicTextPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mTvStartPage = Utils.findRequiredViewAsType(source, R.id.mTvStartPage, "field 'mTvStartPage'", TextView.class);
    target.mTvEndPage = Utils.findRequiredViewAsType(source, R.id.mTvEndPage, "field 'mTvEndPage'", TextView.class);
    target.mTvFoldPaperP90 = Utils.findRequiredViewAsType(source, R.id.mTv_fold_paper_p90, "field 'mTvFoldPaperP90'", TextView.class);
    target.mLlPaperA4 = Utils.findRequiredViewAsType(source, R.id.mLlPaperA4, "field 'mLlPaperA4'", LinearLayout.class);
    target.mLlMoreSetting = Utils.findRequiredViewAsType(source, R.id.ll_more_setting, "field 'mLlMoreSetting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvBlackPaper, "field 'mTvBlackPaper' and method 'onViewAntiShakeClick'");
    target.mTvBlackPaper = Utils.castView(view, R.id.mTvBlackPaper, "field 'mTvBlackPaper'", TextView.class);
    mTvBlackPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvRollPaper, "field 'mTvRollPaper' and method 'onViewAntiShakeClick'");
    target.mTvRollPaper = Utils.castView(view, R.id.mTvRollPaper, "field 'mTvRollPaper'", TextView.class);
    mTvRollPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.lvFoldPaper = Utils.findRequiredViewAsType(source, R.id.lvFoldPaper, "field 'lvFoldPaper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvFoldPaper, "field 'mTvFoldPaper' and method 'onViewAntiShakeClick'");
    target.mTvFoldPaper = Utils.castView(view, R.id.mTvFoldPaper, "field 'mTvFoldPaper'", TextView.class);
    mTvFoldPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.tvFoldPaperTip = Utils.findRequiredViewAsType(source, R.id.tvFoldPaperTip, "field 'tvFoldPaperTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvTwoSidedFoldPager, "field 'mTvTwoSidedFoldPager' and method 'onViewAntiShakeClick'");
    target.mTvTwoSidedFoldPager = Utils.castView(view, R.id.mTvTwoSidedFoldPager, "field 'mTvTwoSidedFoldPager'", TextView.class);
    mTvTwoSidedFoldPagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mLlContinuousPaper = Utils.findRequiredViewAsType(source, R.id.mLlContinuousPaper, "field 'mLlContinuousPaper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvA4Length, "field 'mTvA4Length' and method 'onViewAntiShakeClick'");
    target.mTvA4Length = Utils.castView(view, R.id.mTvA4Length, "field 'mTvA4Length'", TextView.class);
    mTvA4LengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPhysicalLength, "field 'mTvPhysicalLength' and method 'onViewAntiShakeClick'");
    target.mTvPhysicalLength = Utils.castView(view, R.id.mTvPhysicalLength, "field 'mTvPhysicalLength'", TextView.class);
    mTvPhysicalLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // The three density options, the copy-count images and tvBuyA4Paper route to onViewClick
    // instead of onViewAntiShakeClick. Both paths are debounced by the same listener class, so the
    // split only decides which activity method handles the tap.
    view = Utils.findRequiredView(source, R.id.mTvDensityThin, "field 'mTvDensityThin' and method 'onViewClick'");
    target.mTvDensityThin = Utils.castView(view, R.id.mTvDensityThin, "field 'mTvDensityThin'", TextView.class);
    mTvDensityThinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDensityMedium, "field 'mTvDensityMedium' and method 'onViewClick'");
    target.mTvDensityMedium = Utils.castView(view, R.id.mTvDensityMedium, "field 'mTvDensityMedium'", TextView.class);
    mTvDensityMediumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDensityRich, "field 'mTvDensityRich' and method 'onViewClick'");
    target.mTvDensityRich = Utils.castView(view, R.id.mTvDensityRich, "field 'mTvDensityRich'", TextView.class);
    mTvDensityRichView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvCopies = Utils.findRequiredViewAsType(source, R.id.mTvCopies, "field 'mTvCopies'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImgReduce, "field 'mImgReduce' and method 'onViewClick'");
    target.mImgReduce = Utils.castView(view, R.id.mImgReduce, "field 'mImgReduce'", ImageView.class);
    mImgReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgAdd, "field 'mImgAdd' and method 'onViewClick'");
    target.mImgAdd = Utils.castView(view, R.id.mImgAdd, "field 'mImgAdd'", ImageView.class);
    mImgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvMoreSettings, "field 'mTvMoreSettings' and method 'onViewAntiShakeClick'");
    target.mTvMoreSettings = Utils.castView(view, R.id.mTvMoreSettings, "field 'mTvMoreSettings'", TextView.class);
    mTvMoreSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPrint, "field 'mTvPrint' and method 'onViewAntiShakeClick'");
    target.mTvPrint = Utils.castView(view, R.id.mTvPrint, "field 'mTvPrint'", TextView.class);
    mTvPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mLvPrintTyper = Utils.findRequiredViewAsType(source, R.id.mLvPrintTyper, "field 'mLvPrintTyper'", LinearLayout.class);
    target.mLvPrintTip = Utils.findRequiredViewAsType(source, R.id.mLvPrintTip, "field 'mLvPrintTip'", LinearLayout.class);
    target.mLvPrintRange = Utils.findRequiredViewAsType(source, R.id.mLvPrintRange, "field 'mLvPrintRange'", LinearLayout.class);
    target.mLvTwoSidedPaper = Utils.findRequiredViewAsType(source, R.id.mLvTwoSidedPaper, "field 'mLvTwoSidedPaper'", LinearLayout.class);
    // mVSplitLine is taken as a plain View with no cast, so any view class at that id is accepted.
    target.mVSplitLine = Utils.findRequiredView(source, R.id.mVSplitLine, "field 'mVSplitLine'");
    view = Utils.findRequiredView(source, R.id.mTvSinglePrint, "field 'mTvSinglePrint' and method 'onViewAntiShakeClick'");
    target.mTvSinglePrint = Utils.castView(view, R.id.mTvSinglePrint, "field 'mTvSinglePrint'", TextView.class);
    mTvSinglePrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvTwoSidedPrint, "field 'mTvTwoSidedPrint' and method 'onViewAntiShakeClick'");
    target.mTvTwoSidedPrint = Utils.castView(view, R.id.mTvTwoSidedPrint, "field 'mTvTwoSidedPrint'", TextView.class);
    mTvTwoSidedPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.lvTwoFacePaperTip = Utils.findRequiredViewAsType(source, R.id.lvTwoFacePaperTip, "field 'lvTwoFacePaperTip'", LinearLayout.class);
    // The resource id tv_buy_A4_paper differs from the field name tvBuyA4Paper. The lookup uses
    // the id, and the field name appears only in the error description.
    view = Utils.findRequiredView(source, R.id.tv_buy_A4_paper, "field 'tvBuyA4Paper' and method 'onViewClick'");
    target.tvBuyA4Paper = Utils.castView(view, R.id.tv_buy_A4_paper, "field 'tvBuyA4Paper'", TextView.class);
    tvBuyA4PaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.lvRemoveWaterMark = Utils.findRequiredViewAsType(source, R.id.lvRemoveWaterMark, "field 'lvRemoveWaterMark'", LinearLayout.class);
    target.mSwitchWechat = Utils.findRequiredViewAsType(source, R.id.mSwitchWechat, "field 'mSwitchWechat'", Switch.class);
    // These views are bound for a handler only: the description carries just the method name, and
    // the view is stored in a binding field, never on the activity.
    view = Utils.findRequiredView(source, R.id.lvE_Print, "method 'onViewAntiShakeClick'");
    antiShakeView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvPrintLibrary, "method 'onViewAntiShakeClick'");
    antiShakeView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // Of the six handler-only views, only this one goes to onViewClick; the other five call
    // onViewAntiShakeClick.
    view = Utils.findRequiredView(source, R.id.id_7f0a126e, "method 'onViewClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f0a0a2f, "method 'onViewAntiShakeClick'");
    antiShakeView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_sided_print, "method 'onViewAntiShakeClick'");
    antiShakeView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f0a0a96, "method 'onViewAntiShakeClick'");
    antiShakeView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    A4ExcelPrintActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so a repeat call is still rejected even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected even if the activity
    // object outlives its views.
    target.mTitleView = null;
    target.mRlBox = null;
    target.pdfview = null;
    target.mTvShowPage = null;
    target.mTvTextPrint = null;
    target.mTvPicTextPrint = null;
    target.mTvStartPage = null;
    target.mTvEndPage = null;
    target.mTvFoldPaperP90 = null;
    target.mLlPaperA4 = null;
    target.mLlMoreSetting = null;
    target.mTvBlackPaper = null;
    target.mTvRollPaper = null;
    target.lvFoldPaper = null;
    target.mTvFoldPaper = null;
    target.tvFoldPaperTip = null;
    target.mTvTwoSidedFoldPager = null;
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
    target.mLvPrintTyper = null;
    target.mLvPrintTip = null;
    target.mLvPrintRange = null;
    target.mLvTwoSidedPaper = null;
    target.mVSplitLine = null;
    target.mTvSinglePrint = null;
    target.mTvTwoSidedPrint = null;
    target.lvTwoFacePaperTip = null;
    target.tvBuyA4Paper = null;
    target.lvRemoveWaterMark = null;
    target.mSwitchWechat = null;

    // Each listener instance captures the activity as target. Removing it stops the views from
    // keeping the activity reachable and from calling into it after unbind. These fields were all
    // set by the constructor, so they are non-null on the first unbind.
    mTvTextPrintView.setOnClickListener(null);
    mTvTextPrintView = null;
    mTvPicTextPrintView.setOnClickListener(null);
    mTvPicTextPrintView = null;
    mTvBlackPaperView.setOnClickListener(null);
    mTvBlackPaperView = null;
    mTvRollPaperView.setOnClickListener(null);
    mTvRollPaperView = null;
    mTvFoldPaperView.setOnClickListener(null);
    mTvFoldPaperView = null;
    mTvTwoSidedFoldPagerView.setOnClickListener(null);
    mTvTwoSidedFoldPagerView = null;
    mTvA4LengthView.setOnClickListener(null);
    mTvA4LengthView = null;
    mTvPhysicalLengthView.setOnClickListener(null);
    mTvPhysicalLengthView = null;
    mTvDensityThinView.setOnClickListener(null);
    mTvDensityThinView = null;
    mTvDensityMediumView.setOnClickListener(null);
    mTvDensityMediumView = null;
    mTvDensityRichView.setOnClickListener(null);
    mTvDensityRichView = null;
    mImgReduceView.setOnClickListener(null);
    mImgReduceView = null;
    mImgAddView.setOnClickListener(null);
    mImgAddView = null;
    mTvMoreSettingsView.setOnClickListener(null);
    mTvMoreSettingsView = null;
    mTvPrintView.setOnClickListener(null);
    mTvPrintView = null;
    mTvSinglePrintView.setOnClickListener(null);
    mTvSinglePrintView = null;
    mTvTwoSidedPrintView.setOnClickListener(null);
    mTvTwoSidedPrintView = null;
    tvBuyA4PaperView.setOnClickListener(null);
    tvBuyA4PaperView = null;
    // The handler-only views are released last, in the order they were bound. The order does not
    // matter, because each pair of lines touches only its own view.
    antiShakeView1.setOnClickListener(null);
    antiShakeView1 = null;
    antiShakeView2.setOnClickListener(null);
    antiShakeView2 = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    antiShakeView3.setOnClickListener(null);
    antiShakeView3 = null;
    antiShakeView4.setOnClickListener(null);
    antiShakeView4 = null;
    antiShakeView5.setOnClickListener(null);
    antiShakeView5 = null;
  }
}
