/*
 * Connects the preview screen's views to A4PrintCertificatePreviewActivity and later disconnects
 * them. The two-argument constructor looks up required views in source, stores 39 of them in the
 * target's fields, and attaches a debouncing click listener to 22 views, 7 forwarding to
 * target.onViewClick and 15 to target.onViewAntiShakeClick. Each clickable view is also kept in a
 * private field of this class, because unbind needs it to remove the listener after the target's
 * fields are cleared. An instance can be unbound once: unbind drops the target reference first, so
 * a second call throws.
 */
package com.talralio.apartmentsabc.activity.a4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

/** ButterKnife's binding for A4PrintCertificatePreviewActivity's @BindView fields and @OnClick methods (what butterknife-compiler generates). */
public class A4PrintCertificatePreviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and nulled by unbind, which uses that null to
   * detect a repeated call.
   */
  private A4PrintCertificatePreviewActivity target;

  /**
   * The R.id.img_reduce view, kept so unbind can clear its onViewClick listener.
   */
  private View view7f0a075b;

  /**
   * The R.id.img_add view, kept so unbind can clear its onViewClick listener.
   */
  private View view7f0a0667;

  /**
   * The view looked up by literal id 2131367609 (mTvSinglePrint), kept for clearing its
   * onViewAntiShakeClick listener.
   */
  private View view7f0a16b9;

  /**
   * The view looked up by literal id 2131368322 (mTvPrint), kept for clearing its listener.
   */
  private View view7f0a1982;

  /**
   * The view looked up by literal id 2131367133 (mTvMoreSettings), kept for clearing its listener.
   */
  private View view7f0a14dd;

  /**
   * The R.id.lv_fold_paper view, also stored as lvFoldPaper on the target.
   */
  private View view7f0a1124;

  /**
   * The R.id.tv_new view, also stored as mTvNew on the target.
   */
  private View view7f0a2024;

  /**
   * The R.id.tv_old view, also stored as mTvOld on the target.
   */
  private View view7f0a2051;

  /**
   * The R.id.tv_density_thin view; held only here, not on the target, and wired to onViewClick.
   */
  private View view7f0a1df2;

  /**
   * The R.id.tv_density_medium view; held only here and wired to onViewClick.
   */
  private View view7f0a1df0;

  /**
   * The R.id.tv_density_rich view; held only here and wired to onViewClick.
   */
  private View view7f0a1df1;

  /**
   * The view found by literal id 2131366510; held only here and wired to onViewClick.
   */
  private View view7f0a126e;

  /**
   * The view found by literal id 2131363586; held only here and wired to onViewClick.
   */
  private View view7f0a0702;

  /**
   * The R.id.tv_roll_paper view; held only here and wired to onViewAntiShakeClick.
   */
  private View view7f0a219f;

  /**
   * The R.id.tv_fold_paper view, the same one the target keeps as mTvFoldPaper; held here for its
   * listener.
   */
  private View view7f0a1ec0;

  /**
   * The R.id.tv_black_paper view; held only here and wired to onViewAntiShakeClick.
   */
  private View view7f0a1cb9;

  /**
   * The R.id.tv_a4_length view; held only here and wired to onViewAntiShakeClick.
   */
  private View view7f0a1c17;

  /**
   * The R.id.tv_physical_length view; held only here and wired to onViewAntiShakeClick.
   */
  private View view7f0a20d6;

  /**
   * The R.id.tv_text_print view; held only here and wired to onViewAntiShakeClick.
   */
  private View view7f0a22e7;

  /**
   * The R.id.tv_pic_text_print view; held only here and wired to onViewAntiShakeClick.
   */
  private View view7f0a20de;

  /**
   * The R.id.tv_two_sided_fold_pager view; held only here and wired to onViewAntiShakeClick.
   */
  private View view7f0a2342;

  /**
   * The R.id.tv_two_sided_print view; held only here and wired to onViewAntiShakeClick.
   */
  private View view7f0a2345;

  /**
   * Searches the window's decor view, so the activity's layout must already be set or the first
   * required lookup fails.
   */
  @UiThread
  public A4PrintCertificatePreviewActivity_ViewBinding(A4PrintCertificatePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing view or a view of the wrong class throws from Utils partway through, leaving the
   * earlier target fields assigned; the binding object is then never returned, so nothing can
   * unbind it.
   */
  @UiThread
  public A4PrintCertificatePreviewActivity_ViewBinding(final A4PrintCertificatePreviewActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup; each result is copied into its private field before the
    // next lookup overwrites it.
    View view;
    // The quoted description is only used in the exception message when the id is missing or the
    // view has the wrong class.
    target.mRcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'mRcyData'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", HomeHeaderView.class);
    // Literal int ids such as this one are looked up exactly like R.id constants.
    target.mRlBox = Utils.findRequiredViewAsType(source, 2131365695, "field 'mRlBox'", RelativeLayout.class);
    target.lvTwoFacePaperTip = Utils.findRequiredViewAsType(source, 2131365177, "field 'lvTwoFacePaperTip'", LinearLayout.class);
    target.tvFoldPaperTip = Utils.findRequiredViewAsType(source, 2131366874, "field 'tvFoldPaperTip'", TextView.class);
    target.mTvFoldPaper = Utils.findRequiredViewAsType(source, R.id.tv_fold_paper, "field 'mTvFoldPaper'", TextView.class);
    target.mLlContinuousPaper = Utils.findRequiredViewAsType(source, 2131364157, "field 'mLlContinuousPaper'", LinearLayout.class);
    // Field-and-method pattern: findRequiredView fetches the plain View, castView checks it is an
    // ImageView for the field, and the same View then receives the listener.
    view = Utils.findRequiredView(source, R.id.img_reduce, "field 'mImgReduce' and method 'onViewClick'");
    target.mImgReduce = Utils.castView(view, R.id.img_reduce, "field 'mImgReduce'", ImageView.class);
    view7f0a075b = view;
    // The listener filters rapid repeat clicks before calling doClick; the anonymous class
    // captures target, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClick receives the clicked view itself, so the activity must tell img_reduce,
        // img_add and the other five views apart by id.
        target.onViewClick(p0);
      }
    });
    target.mTvCopies = Utils.findRequiredViewAsType(source, 2131368011, "field 'mTvCopies'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'mImgAdd' and method 'onViewClick'");
    target.mImgAdd = Utils.castView(view, R.id.img_add, "field 'mImgAdd'", ImageView.class);
    view7f0a0667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvTwoSidedPrint = Utils.findRequiredViewAsType(source, 2131367776, "field 'mTvTwoSidedPrint'", TextView.class);
    // First view routed to onViewAntiShakeClick; the literal id is used for both the lookup and
    // the class check.
    view = Utils.findRequiredView(source, 2131367609, "field 'mTvSinglePrint' and method 'onViewAntiShakeClick'");
    target.mTvSinglePrint = Utils.castView(view, 2131367609, "field 'mTvSinglePrint'", TextView.class);
    view7f0a16b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mTvA4Length = Utils.findRequiredViewAsType(source, 2131366342, "field 'mTvA4Length'", TextView.class);
    target.mLlPaperA4 = Utils.findRequiredViewAsType(source, 2131364364, "field 'mLlPaperA4'", LinearLayout.class);
    target.mLvTwoSidedPaper = Utils.findRequiredViewAsType(source, 2131364544, "field 'mLvTwoSidedPaper'", LinearLayout.class);
    target.mTvDensityThin = Utils.findRequiredViewAsType(source, 2131366740, "field 'mTvDensityThin'", TextView.class);
    target.mTvDensityMedium = Utils.findRequiredViewAsType(source, 2131366737, "field 'mTvDensityMedium'", TextView.class);
    target.mTvDensityRich = Utils.findRequiredViewAsType(source, 2131366739, "field 'mTvDensityRich'", TextView.class);
    target.mTvPhysicalLength = Utils.findRequiredViewAsType(source, 2131367315, "field 'mTvPhysicalLength'", TextView.class);
    target.lvSearchTime = Utils.findRequiredViewAsType(source, R.id.lv_search_time, "field 'lvSearchTime'", LinearLayout.class);
    target.llSmallPicTip = Utils.findRequiredViewAsType(source, R.id.ll_small_pic_tip, "field 'llSmallPicTip'", LinearLayout.class);
    target.mTvTextPrint = Utils.findRequiredViewAsType(source, 2131367704, "field 'mTvTextPrint'", TextView.class);
    target.mTvPicTextPrint = Utils.findRequiredViewAsType(source, 2131367318, "field 'mTvPicTextPrint'", TextView.class);
    target.mLvPrintType = Utils.findRequiredViewAsType(source, 2131365115, "field 'mLvPrintType'", LinearLayout.class);
    // mTvPrint follows the same pattern: stored on the target and forwarded to
    // onViewAntiShakeClick.
    view = Utils.findRequiredView(source, 2131368322, "field 'mTvPrint' and method 'onViewAntiShakeClick'");
    target.mTvPrint = Utils.castView(view, 2131368322, "field 'mTvPrint'", TextView.class);
    view7f0a1982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131367133, "field 'mTvMoreSettings' and method 'onViewAntiShakeClick'");
    target.mTvMoreSettings = Utils.castView(view, 2131367133, "field 'mTvMoreSettings'", TextView.class);
    view7f0a14dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mLlMoreSetting = Utils.findRequiredViewAsType(source, R.id.ll_more_setting, "field 'mLlMoreSetting'", LinearLayout.class);
    target.mLlLayoutModel = Utils.findRequiredViewAsType(source, R.id.ll_layout_model, "field 'mLlLayoutModel'", LinearLayout.class);
    // lvFoldPaper is cast to LinearLayout, not TextView; a layout with another view type here
    // fails the cast check.
    view = Utils.findRequiredView(source, R.id.lv_fold_paper, "field 'lvFoldPaper' and method 'onViewAntiShakeClick'");
    target.lvFoldPaper = Utils.castView(view, R.id.lv_fold_paper, "field 'lvFoldPaper'", LinearLayout.class);
    view7f0a1124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mLvPrintTip = Utils.findRequiredViewAsType(source, 2131365114, "field 'mLvPrintTip'", LinearLayout.class);
    target.mTvFoldPaperP90 = Utils.findRequiredViewAsType(source, 2131366873, "field 'mTvFoldPaperP90'", TextView.class);
    target.mTvTwoSidedFoldPager = Utils.findRequiredViewAsType(source, 2131367774, "field 'mTvTwoSidedFoldPager'", TextView.class);
    target.mTvRollPaper = Utils.findRequiredViewAsType(source, 2131367470, "field 'mTvRollPaper'", TextView.class);
    target.mTvBlackPaper = Utils.findRequiredViewAsType(source, 2131366479, "field 'mTvBlackPaper'", TextView.class);
    // tv_new and tv_old both go to onViewAntiShakeClick, so that method has to branch on the view
    // id to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'mTvNew' and method 'onViewAntiShakeClick'");
    target.mTvNew = Utils.castView(view, R.id.tv_new, "field 'mTvNew'", TextView.class);
    view7f0a2024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_old, "field 'mTvOld' and method 'onViewAntiShakeClick'");
    target.mTvOld = Utils.castView(view, R.id.tv_old, "field 'mTvOld'", TextView.class);
    view7f0a2051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.tvFreeTrial = Utils.findRequiredViewAsType(source, R.id.tv_free_trial, "field 'tvFreeTrial'", TextView.class);
    target.ivUpgradeSvip = Utils.findRequiredViewAsType(source, R.id.iv_upgrade_svip, "field 'ivUpgradeSvip'", ImageView.class);
    target.tvBuyA4Paper = Utils.findRequiredViewAsType(source, R.id.tv_buy_a4_paper, "field 'tvBuyA4Paper'", TextView.class);
    // Listener-only binding: the view is not stored on the target, only in view7f0a1df2 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_density_thin, "method 'onViewClick'");
    view7f0a1df2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_density_medium, "method 'onViewClick'");
    view7f0a1df0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_density_rich, "method 'onViewClick'");
    view7f0a1df1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Literal ids with a method but no field; like the R.id ones, a missing view here still
    // throws.
    view = Utils.findRequiredView(source, 2131366510, "method 'onViewClick'");
    view7f0a126e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363586, "method 'onViewClick'");
    view7f0a0702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roll_paper, "method 'onViewAntiShakeClick'");
    view7f0a219f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // R.id.tv_fold_paper was already fetched for mTvFoldPaper; this second lookup in the same tree
    // returns that view and only adds the listener.
    view = Utils.findRequiredView(source, R.id.tv_fold_paper, "method 'onViewAntiShakeClick'");
    view7f0a1ec0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_black_paper, "method 'onViewAntiShakeClick'");
    view7f0a1cb9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_a4_length, "method 'onViewAntiShakeClick'");
    view7f0a1c17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_physical_length, "method 'onViewAntiShakeClick'");
    view7f0a20d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_print, "method 'onViewAntiShakeClick'");
    view7f0a22e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic_text_print, "method 'onViewAntiShakeClick'");
    view7f0a20de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_sided_fold_pager, "method 'onViewAntiShakeClick'");
    view7f0a2342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_sided_print, "method 'onViewAntiShakeClick'");
    view7f0a2345 = view;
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
    // Reading and nulling target before the work makes a second call fail with
    // IllegalStateException instead of running the clearing again.
    A4PrintCertificatePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, 39 in all, so the activity keeps no references
    // to these views after unbinding.
    target.mRcyData = null;
    target.mTitleView = null;
    target.mRlBox = null;
    target.lvTwoFacePaperTip = null;
    target.tvFoldPaperTip = null;
    target.mTvFoldPaper = null;
    target.mLlContinuousPaper = null;
    target.mImgReduce = null;
    target.mTvCopies = null;
    target.mImgAdd = null;
    target.mTvTwoSidedPrint = null;
    target.mTvSinglePrint = null;
    target.mTvA4Length = null;
    target.mLlPaperA4 = null;
    target.mLvTwoSidedPaper = null;
    target.mTvDensityThin = null;
    target.mTvDensityMedium = null;
    target.mTvDensityRich = null;
    target.mTvPhysicalLength = null;
    target.lvSearchTime = null;
    target.llSmallPicTip = null;
    target.mTvTextPrint = null;
    target.mTvPicTextPrint = null;
    target.mLvPrintType = null;
    target.mTvPrint = null;
    target.mTvMoreSettings = null;
    target.mLlMoreSetting = null;
    target.mLlLayoutModel = null;
    target.lvFoldPaper = null;
    target.mLvPrintTip = null;
    target.mTvFoldPaperP90 = null;
    target.mTvTwoSidedFoldPager = null;
    target.mTvRollPaper = null;
    target.mTvBlackPaper = null;
    target.mTvNew = null;
    target.mTvOld = null;
    target.tvFreeTrial = null;
    target.ivUpgradeSvip = null;
    target.tvBuyA4Paper = null;

    // Removing each listener drops the anonymous class that captured target, so clicks can no
    // longer reach the activity; the private reference is nulled right after.
    view7f0a075b.setOnClickListener(null);
    view7f0a075b = null;
    view7f0a0667.setOnClickListener(null);
    view7f0a0667 = null;
    view7f0a16b9.setOnClickListener(null);
    view7f0a16b9 = null;
    view7f0a1982.setOnClickListener(null);
    view7f0a1982 = null;
    view7f0a14dd.setOnClickListener(null);
    view7f0a14dd = null;
    view7f0a1124.setOnClickListener(null);
    view7f0a1124 = null;
    view7f0a2024.setOnClickListener(null);
    view7f0a2024 = null;
    view7f0a2051.setOnClickListener(null);
    view7f0a2051 = null;
    view7f0a1df2.setOnClickListener(null);
    view7f0a1df2 = null;
    view7f0a1df0.setOnClickListener(null);
    view7f0a1df0 = null;
    view7f0a1df1.setOnClickListener(null);
    view7f0a1df1 = null;
    view7f0a126e.setOnClickListener(null);
    view7f0a126e = null;
    view7f0a0702.setOnClickListener(null);
    view7f0a0702 = null;
    view7f0a219f.setOnClickListener(null);
    view7f0a219f = null;
    view7f0a1ec0.setOnClickListener(null);
    view7f0a1ec0 = null;
    view7f0a1cb9.setOnClickListener(null);
    view7f0a1cb9 = null;
    view7f0a1c17.setOnClickListener(null);
    view7f0a1c17 = null;
    view7f0a20d6.setOnClickListener(null);
    view7f0a20d6 = null;
    view7f0a22e7.setOnClickListener(null);
    view7f0a22e7 = null;
    view7f0a20de.setOnClickListener(null);
    view7f0a20de = null;
    view7f0a2342.setOnClickListener(null);
    view7f0a2342 = null;
    view7f0a2345.setOnClickListener(null);
    view7f0a2345 = null;
  }
}
