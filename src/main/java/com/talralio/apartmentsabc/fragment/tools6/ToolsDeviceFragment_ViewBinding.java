/*
 * Connects ToolsDeviceFragment's view fields and its onViewAntiShakeClick handler to the views of
 * an inflated layout, and undoes that in unbind. The constructor looks up each id under source,
 * checks its type and stores it into the fragment. For ids that also take clicks, it keeps the
 * View in one of the view-prefixed fields and attaches a debouncing listener that forwards to
 * onViewAntiShakeClick. unbind must follow the constructor exactly once: it nulls every fragment
 * field that was set, removes each stored listener and drops target, and a second call throws.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.ObservableFrameLayout;
import com.talralio.widget.view.NoScrollViewPager;
import www.linwg.org.lib.LCardView;

/** ButterKnife's binding for ToolsDeviceFragment's @BindView fields and @OnClick methods (what butterknife-compiler generates). */
public class ToolsDeviceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it, and unbind treats null
   * here as proof that it already ran.
   */
  private ToolsDeviceFragment target;

  /**
   * Each view-prefixed field holds a view that got a click listener, so that unbind can remove
   * that listener later. The constructor assigns them in the same order they are declared.
   */
  private View view7f0a0658;

  private View view7f0a04a2;

  private View view7f0a0746;

  private View view7f0a069a;

  private View view7f0a069b;

  private View view7f0a0751;

  private View view7f0a116b;

  private View view7f0a1165;

  private View view7f0a04ac;

  private View view7f0a040e;

  private View view7f0a04a6;

  private View view7f0a0454;

  private View view7f0a047e;

  private View view7f0a1da2;

  private View view7f0a0b00;

  private View view7f0a06bb;

  private View view7f0a20c4;

  private View view7f0a0d5e;

  private View view7f0a0d09;

  private View view7f0a1687;

  private View view7f0a047c;

  private View view7f0a0490;

  /**
   * The last four view fields, from view7f0a1687 on, hold views bound only for their clicks; the
   * fragment has no field for them.
   */
  private View view7f0a0345;

  /**
   * Must run on the UI thread with source as the root of the fragment's inflated layout.
   * findRequiredView throws IllegalStateException when an id is missing, and castView throws when
   * the view has another type. The thrown message quotes the description string, so a layout edit
   * that drops or retypes any of these ids fails here, naming the field or method, instead of
   * failing later with a null.
   */
  @UiThread
  public ToolsDeviceFragment_ViewBinding(final ToolsDeviceFragment target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target: it is looked up once, cast
    // into the field, then kept for unbind.
    View view;
    // Views bound only to a field use findRequiredViewAsType, which looks up the view and checks
    // its type in one call; the quoted text is used only in the error message.
    target.mImgFirstIndex = Utils.findRequiredViewAsType(source, R.id.fragment_indicator_first, "field 'mImgFirstIndex'", ImageView.class);
    target.mImgSecondIndex = Utils.findRequiredViewAsType(source, R.id.fragment_indicator_second, "field 'mImgSecondIndex'", ImageView.class);
    target.imgThreeIndex = Utils.findRequiredViewAsType(source, R.id.fragment_indicator_three, "field 'imgThreeIndex'", ImageView.class);
    // For a view that is both a field and a click target, the description names both, so a missing
    // view reports the field and the handler together.
    view = Utils.findRequiredView(source, R.id.img_2_top, "field 'mImg2Top' and method 'onViewAntiShakeClick'");
    target.mImg2Top = Utils.castView(view, R.id.img_2_top, "field 'mImg2Top'", ImageView.class);
    view7f0a0658 = view;
    // DebouncingOnClickListener drops further clicks, on this view or any other view using it,
    // until a runnable it posts to the main thread has run. A double tap therefore calls
    // onViewAntiShakeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 23 listeners call this same method with the tapped view, so onViewAntiShakeClick
        // must tell them apart by the view's id.
        target.onViewAntiShakeClick(p0);
      }
    });
    // The expected type is ObservableFrameLayout, so the layout element with this id must be that
    // class or a subclass, or the type check throws.
    target.mFlCenterContainer = Utils.findRequiredViewAsType(source, R.id.fl_drawer_layout_container, "field 'mFlCenterContainer'", ObservableFrameLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.scrolling_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mViewPagerCenter = Utils.findRequiredViewAsType(source, R.id.v_pager_center, "field 'mViewPagerCenter'", NoScrollViewPager.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.v_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mFlC50Help = Utils.findRequiredViewAsType(source, R.id.fl_c50_help, "field 'mFlC50Help'", FrameLayout.class);
    // The field name differs from its id, fl_price. The id decides which view is found; the name
    // only decides the field and the error text.
    view = Utils.findRequiredView(source, R.id.fl_price, "field 'lvStoreTvShowContainer' and method 'onViewAntiShakeClick'");
    target.lvStoreTvShowContainer = Utils.castView(view, R.id.fl_price, "field 'lvStoreTvShowContainer'", FrameLayout.class);
    view7f0a04a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mFlPC20Help = Utils.findRequiredViewAsType(source, R.id.fl_pc20_help, "field 'mFlPC20Help'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_pc20_help, "field 'imgPC20Help' and method 'onViewAntiShakeClick'");
    target.imgPC20Help = Utils.castView(view, R.id.img_pc20_help, "field 'imgPC20Help'", ImageView.class);
    view7f0a0746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // img_c50_close fills imgClosePC20Help and img_c50_console fills imgCloseTvShow. The ids, not
    // the field names, decide which view each field gets.
    view = Utils.findRequiredView(source, R.id.img_c50_close, "field 'imgClosePC20Help' and method 'onViewAntiShakeClick'");
    target.imgClosePC20Help = Utils.castView(view, R.id.img_c50_close, "field 'imgClosePC20Help'", ImageView.class);
    view7f0a069a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_c50_console, "field 'imgCloseTvShow' and method 'onViewAntiShakeClick'");
    target.imgCloseTvShow = Utils.castView(view, R.id.img_c50_console, "field 'imgCloseTvShow'", ImageView.class);
    view7f0a069b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_price, "field 'imgStoreTvShow' and method 'onViewAntiShakeClick'");
    target.imgStoreTvShow = Utils.castView(view, R.id.img_price, "field 'imgStoreTvShow'", ImageView.class);
    view7f0a0751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // lv_price_tv_show_default fills lvTvShowDefault, and below it lv_pc20_wrong_default fills
    // lvServiceDefault, again matched by id and not by name.
    view = Utils.findRequiredView(source, R.id.lv_price_tv_show_default, "field 'lvTvShowDefault' and method 'onViewAntiShakeClick'");
    target.lvTvShowDefault = Utils.castView(view, R.id.lv_price_tv_show_default, "field 'lvTvShowDefault'", LinearLayout.class);
    view7f0a116b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // fvStoreTvShowSelect is bound as a field only and gets no listener, so taps on it do not
    // reach onViewAntiShakeClick.
    target.fvStoreTvShowSelect = Utils.findRequiredViewAsType(source, R.id.fv_price_tv_show_select, "field 'fvStoreTvShowSelect'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_pc20_wrong_default, "field 'lvServiceDefault' and method 'onViewAntiShakeClick'");
    target.lvServiceDefault = Utils.castView(view, R.id.lv_pc20_wrong_default, "field 'lvServiceDefault'", LinearLayout.class);
    view7f0a1165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_recommend, "field 'mFlRecommend' and method 'onViewAntiShakeClick'");
    target.mFlRecommend = Utils.castView(view, R.id.fl_recommend, "field 'mFlRecommend'", FrameLayout.class);
    view7f0a04ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_assignment, "field 'mFlAssignment' and method 'onViewAntiShakeClick'");
    target.mFlAssignment = Utils.castView(view, R.id.fl_assignment, "field 'mFlAssignment'", FrameLayout.class);
    view7f0a040e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_print_history, "field 'mFlPrintHistory' and method 'onViewAntiShakeClick'");
    target.mFlPrintHistory = Utils.castView(view, R.id.fl_print_history, "field 'mFlPrintHistory'", FrameLayout.class);
    view7f0a04a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_epen_history, "field 'mFlEpenHistory' and method 'onViewAntiShakeClick'");
    target.mFlEpenHistory = Utils.castView(view, R.id.fl_epen_history, "field 'mFlEpenHistory'", FrameLayout.class);
    view7f0a0454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mbrush_temp, "field 'mFlMbrushTemp' and method 'onViewAntiShakeClick'");
    target.mFlMbrushTemp = Utils.castView(view, R.id.fl_mbrush_temp, "field 'mFlMbrushTemp'", FrameLayout.class);
    view7f0a047e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // From here some lookups pass plain numeric ids instead of R.id constants. They are looked up
    // and type-checked the same way, and each must exist in the layout with the stated type.
    target.mFlMbrushTemp2 = Utils.findRequiredViewAsType(source, 2131362641, "field 'mFlMbrushTemp2'", FrameLayout.class);
    target.mFlHp = Utils.findRequiredViewAsType(source, 2131362628, "field 'mFlHp'", FrameLayout.class);
    target.mTvAssignment = Utils.findRequiredViewAsType(source, 2131366436, "field 'mTvAssignment'", TextView.class);
    target.mTvPrintHistory = Utils.findRequiredViewAsType(source, 2131367360, "field 'mTvPrintHistory'", TextView.class);
    target.mTvRecommend = Utils.findRequiredViewAsType(source, 2131367427, "field 'mTvRecommend'", TextView.class);
    target.mTvEpenHistory = Utils.findRequiredViewAsType(source, 2131366814, "field 'mTvEpenHistory'", TextView.class);
    target.mTvMbrushTemp = Utils.findRequiredViewAsType(source, 2131367105, "field 'mTvMbrushTemp'", TextView.class);
    // tvCourseName is a TextView that is also a click target, so it gets the same debouncing
    // listener as the image and frame buttons.
    view = Utils.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName' and method 'onViewAntiShakeClick'");
    target.tvCourseName = Utils.castView(view, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    view7f0a1da2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mLItemIndex = Utils.findRequiredViewAsType(source, 2131364272, "field 'mLItemIndex'", LinearLayout.class);
    target.lvCenterView = Utils.findRequiredViewAsType(source, 2131364992, "field 'lvCenterView'", LinearLayout.class);
    target.lvChgDeviceView = Utils.findRequiredViewAsType(source, 2131364997, "field 'lvChgDeviceView'", LinearLayout.class);
    // The refresh layout and root container are bound as plain fields; any refresh or scroll
    // listeners are attached elsewhere.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.lv_top_container, "field 'mRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewAntiShakeClick'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    view7f0a0b00 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_competency_model_tips, "field 'mImgCompetencyModelTips' and method 'onViewAntiShakeClick'");
    target.mImgCompetencyModelTips = Utils.castView(view, R.id.img_competency_model_tips, "field 'mImgCompetencyModelTips'", ImageView.class);
    view7f0a06bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mTvDistributionQuestions = Utils.findRequiredViewAsType(source, 2131366779, "field 'mTvDistributionQuestions'", TextView.class);
    target.mTvCompetencyModelTips = Utils.findRequiredViewAsType(source, 2131366621, "field 'mTvCompetencyModelTips'", TextView.class);
    target.mTvHpGradeFilter = Utils.findRequiredViewAsType(source, 2131366970, "field 'mTvHpGradeFilter'", TextView.class);
    // Of the filter texts, only mTvPhoneDateFilter takes clicks; mTvHpGradeFilter above is bound
    // as a field only.
    view = Utils.findRequiredView(source, R.id.tv_phone_date_filter, "field 'mTvPhoneDateFilter' and method 'onViewAntiShakeClick'");
    target.mTvPhoneDateFilter = Utils.castView(view, R.id.tv_phone_date_filter, "field 'mTvPhoneDateFilter'", TextView.class);
    view7f0a20c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mLlPC20 = Utils.findRequiredViewAsType(source, 2131364362, "field 'mLlPC20'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_distribution_questions, "field 'mLlDistributionQuestions' and method 'onViewAntiShakeClick'");
    target.mLlDistributionQuestions = Utils.castView(view, R.id.ll_distribution_questions, "field 'mLlDistributionQuestions'", LinearLayout.class);
    view7f0a0d5e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_competency_model, "field 'mLlCompetencyModel' and method 'onViewAntiShakeClick'");
    target.mLlCompetencyModel = Utils.castView(view, R.id.ll_competency_model, "field 'mLlCompetencyModel'", LinearLayout.class);
    view7f0a0d09 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mLlPhoneRecords = Utils.findRequiredViewAsType(source, 2131364375, "field 'mLlPhoneRecords'", LinearLayout.class);
    target.mLCvPC20Learning = Utils.findRequiredViewAsType(source, 2131363992, "field 'mLCvPC20Learning'", LCardView.class);
    target.lvAppBar = Utils.findRequiredViewAsType(source, 2131364968, "field 'lvAppBar'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, 2131365509, "field 'mProgressBar'", ProgressBar.class);
    target.mRvDevicesType = Utils.findRequiredViewAsType(source, 2131365886, "field 'mRvDevicesType'", RecyclerView.class);
    // A view bound only for its click. No fragment field receives it, so the description names
    // just the method, and the stored view exists only so unbind can clear its listener.
    view = Utils.findRequiredView(source, 2131367559, "method 'onViewAntiShakeClick'");
    view7f0a1687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362940, "method 'onViewAntiShakeClick'");
    view7f0a047c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362960, "method 'onViewAntiShakeClick'");
    view7f0a0490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // The last click target. With it the constructor has attached 23 listeners, matching the 23
    // stored views whose listeners unbind removes.
    view = Utils.findRequiredView(source, 2131362629, "method 'onViewAntiShakeClick'");
    view7f0a0345 = view;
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
    // target is copied into a local before the field is cleared, so the nulling below can still
    // reach the fragment.
    ToolsDeviceFragment target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops holding the fragment even if a later step throws.
    this.target = null;

    // Drops the fragment's references to the old views, so the fragment does not keep a destroyed
    // view tree alive. Fragment code that reads these fields after unbind gets null.
    target.mImgFirstIndex = null;
    target.mImgSecondIndex = null;
    target.imgThreeIndex = null;
    target.mImg2Top = null;
    target.mFlCenterContainer = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mViewPagerCenter = null;
    target.mViewPager = null;
    target.mFlC50Help = null;
    target.lvStoreTvShowContainer = null;
    target.mFlPC20Help = null;
    target.imgPC20Help = null;
    target.imgClosePC20Help = null;
    target.imgCloseTvShow = null;
    target.imgStoreTvShow = null;
    target.lvTvShowDefault = null;
    target.fvStoreTvShowSelect = null;
    target.lvServiceDefault = null;
    target.mFlRecommend = null;
    target.mFlAssignment = null;
    target.mFlPrintHistory = null;
    target.mFlEpenHistory = null;
    target.mFlMbrushTemp = null;
    target.mFlMbrushTemp2 = null;
    target.mFlHp = null;
    target.mTvAssignment = null;
    target.mTvPrintHistory = null;
    target.mTvRecommend = null;
    target.mTvEpenHistory = null;
    target.mTvMbrushTemp = null;
    target.tvCourseName = null;
    target.mLItemIndex = null;
    target.lvCenterView = null;
    target.lvChgDeviceView = null;
    target.mRefreshLayout = null;
    target.mRootView = null;
    target.ivSet = null;
    target.mImgCompetencyModelTips = null;
    target.mTvDistributionQuestions = null;
    target.mTvCompetencyModelTips = null;
    target.mTvHpGradeFilter = null;
    target.mTvPhoneDateFilter = null;
    target.mLlPC20 = null;
    target.mLlDistributionQuestions = null;
    target.mLlCompetencyModel = null;
    target.mLlPhoneRecords = null;
    target.mLCvPC20Learning = null;
    target.lvAppBar = null;
    target.mProgressBar = null;
    target.mRvDevicesType = null;

    // Each listener captures target, so removing it breaks the view's link back to the fragment.
    // The listener is removed before the field is nulled because the call is made through that
    // field.
    view7f0a0658.setOnClickListener(null);
    view7f0a0658 = null;
    view7f0a04a2.setOnClickListener(null);
    view7f0a04a2 = null;
    view7f0a0746.setOnClickListener(null);
    view7f0a0746 = null;
    view7f0a069a.setOnClickListener(null);
    view7f0a069a = null;
    view7f0a069b.setOnClickListener(null);
    view7f0a069b = null;
    view7f0a0751.setOnClickListener(null);
    view7f0a0751 = null;
    view7f0a116b.setOnClickListener(null);
    view7f0a116b = null;
    view7f0a1165.setOnClickListener(null);
    view7f0a1165 = null;
    view7f0a04ac.setOnClickListener(null);
    view7f0a04ac = null;
    view7f0a040e.setOnClickListener(null);
    view7f0a040e = null;
    view7f0a04a6.setOnClickListener(null);
    view7f0a04a6 = null;
    view7f0a0454.setOnClickListener(null);
    view7f0a0454 = null;
    view7f0a047e.setOnClickListener(null);
    view7f0a047e = null;
    view7f0a1da2.setOnClickListener(null);
    view7f0a1da2 = null;
    view7f0a0b00.setOnClickListener(null);
    view7f0a0b00 = null;
    view7f0a06bb.setOnClickListener(null);
    view7f0a06bb = null;
    view7f0a20c4.setOnClickListener(null);
    view7f0a20c4 = null;
    view7f0a0d5e.setOnClickListener(null);
    view7f0a0d5e = null;
    view7f0a0d09.setOnClickListener(null);
    view7f0a0d09 = null;
    // The four click-only views are released the same way as the views that also have fields.
    view7f0a1687.setOnClickListener(null);
    view7f0a1687 = null;
    view7f0a047c.setOnClickListener(null);
    view7f0a047c = null;
    view7f0a0490.setOnClickListener(null);
    view7f0a0490 = null;
    view7f0a0345.setOnClickListener(null);
    view7f0a0345 = null;
  }
}
