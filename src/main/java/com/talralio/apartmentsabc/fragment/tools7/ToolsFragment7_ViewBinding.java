/*
 * Looks up the views under a supplied root view, assigns them to fields of a ToolsFragment7, and
 * routes taps on selected views to that fragment's onViewClick method through ButterKnife
 * listeners. The constructor does all lookups and wiring in one pass, in source order, and fails
 * with an exception at the first required view that is absent or of the wrong class. Each view
 * that receives a listener is also remembered here, either in a named field or in tileViews,
 * because unbind must reach those views again to detach the listeners. unbind reverses the work:
 * it nulls every assigned fragment field, removes each listener and drops its own references, and
 * it may be called only once per binding.
 */
package com.talralio.apartmentsabc.fragment.tools7;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.BottomLineView;
import com.talralio.apartmentsabc.views.HomeRadarChartView;
import com.talralio.apartmentsabc.views.ScrollingBackgroundView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import www.linwg.org.lib.LCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and call unbind to
 * release the views. All state lives in the fields below, which are filled by the constructor and
 * emptied by unbind.
 */
public class ToolsFragment7_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: it is non-null from construction until unbind, and unbind
   * refuses to run once it is null.
   */
  private ToolsFragment7 target;

  /**
   * Each field of this kind keeps a view that got a click listener, so unbind can call
   * setOnClickListener(null) on it. The fragment has its own typed field for the same view, but
   * that field is nulled separately and cannot be relied on for detaching.
   */
  private View phoneDateFilterView;

  private View distributionQuestionsView;

  private View competencyModelView;

  private View competencyModelTipsView;

  private View img2TopView;

  private View closePC20HelpView;

  private View pc20HelpView;

  private View storeTvShowView;

  private View closeTvShowView;

  private View tvShowDefaultView;

  private View serviceDefaultView;

  private View addChildrenView;

  private View groupView;

  private View learningReportView;

  private View vipOrSvipView;

  private View highlightGameplayView;

  private View activityCenterView;

  private View studyMaterialsView;

  private View templateView;

  /**
   * The clickView fields hold views that only receive a click listener and have no field on the
   * fragment, so this binder holds the only reference to them that unbind can use.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  private View clickView7;

  private View clickView8;

  private View clickView9;

  private View clickView10;

  private View clickView11;

  private View clickView12;

  private View courseNameView;

  /**
   * Collects the views wired in the loop over raw ids. The list is final and created empty, so
   * unbind can always iterate it, and clearing it releases the views without reassigning the
   * field.
   */
  private final List<View> tileViews = new ArrayList<>();

  /**
   * Must run on the UI thread, as the annotation states, since it reads the view hierarchy and
   * installs listeners. Any IllegalStateException from a lookup escapes the constructor, so no
   * binder is returned and the fragment is left with only the fields assigned before the failure.
   */
  @UiThread
  public ToolsFragment7_ViewBinding(final ToolsFragment7 target, View source) {
    // Stored first so that unbind has the fragment to clear. The listeners below capture the final
    // parameter rather than this field, so they keep working until they are removed.
    this.target = target;

    // One local View is reused for every click-bound lookup. It is reassigned before each use, so
    // each listener block works only with the view found just above it.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. It throws IllegalStateException
    // when the id is absent under source or the view is not of the given class, and the quoted
    // description is used only in that message.
    target.mImgRootViewBg = Utils.findRequiredViewAsType(source, R.id.img_root_view_bg, "field 'mImgRootViewBg'", ScrollingBackgroundView.class);
    target.mFlPagerFunction = Utils.findRequiredViewAsType(source, R.id.fl_pager_function, "field 'mFlPagerFunction'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mLlCommonAppBar = Utils.findRequiredViewAsType(source, R.id.ll_common_app_bar, "field 'mLlCommonAppBar'", LinearLayout.class);
    target.mLlPhoneRecords = Utils.findRequiredViewAsType(source, R.id.ll_phone_records, "field 'mLlPhoneRecords'", LinearLayout.class);
    // Click-bound views are found and cast in two steps, because the raw View is needed for the
    // listener and for the field kept here, while the cast result goes to the fragment field.
    view = Utils.findRequiredView(source, R.id.tv_phone_date_filter, "field 'mTvPhoneDateFilter' and method 'onViewClick'");
    target.mTvPhoneDateFilter = Utils.castView(view, R.id.tv_phone_date_filter, "field 'mTvPhoneDateFilter'", TextView.class);
    // Saved before the listener is attached, so unbind can later detach exactly this view's
    // listener.
    phoneDateFilterView = view;
    // DebouncingOnClickListener swallows a tap that arrives before the re-enable it posts to the
    // main thread has run. A quick double tap therefore reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so one handler serves every binding. For example, a tap on the
        // view with R.id.tv_phone_date_filter passes that view, and onViewClick can tell it apart
        // through its id.
        target.onViewClick(p0);
      }
    });
    // Views found with findRequiredViewAsType get no listener and are not kept by the binder. The
    // fragment field is their only reference, and unbind only nulls it.
    target.mTvHpGradeFilter = Utils.findRequiredViewAsType(source, R.id.tv_hp_grade_filter, "field 'mTvHpGradeFilter'", TextView.class);
    target.mFlMbrushTemp = Utils.findRequiredViewAsType(source, R.id.fl_mbrush_temp, "field 'mFlMbrushTemp'", FrameLayout.class);
    // The class passed must match the class the layout inflates at this id exactly or be a
    // supertype of it. Otherwise the cast check throws even though the id exists.
    target.mLcvPC20 = Utils.findRequiredViewAsType(source, R.id.lcv_p_c_20, "field 'mLcvPC20'", LCardView.class);
    target.mLlPC20 = Utils.findRequiredViewAsType(source, R.id.ll_p_c_20, "field 'mLlPC20'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_distribution_questions, "field 'mLlDistributionQuestions' and method 'onViewClick'");
    target.mLlDistributionQuestions = Utils.castView(view, R.id.ll_distribution_questions, "field 'mLlDistributionQuestions'", LinearLayout.class);
    distributionQuestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvDistributionQuestions = Utils.findRequiredViewAsType(source, R.id.tv_distribution_questions, "field 'mTvDistributionQuestions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_competency_model, "field 'mLlCompetencyModel' and method 'onViewClick'");
    target.mLlCompetencyModel = Utils.castView(view, R.id.ll_competency_model, "field 'mLlCompetencyModel'", LinearLayout.class);
    competencyModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Only the tips image just below is clickable. The tips text is bound as a plain field, so
    // taps on the text itself do not reach onViewClick unless the fragment wires them.
    target.mTvCompetencyModelTips = Utils.findRequiredViewAsType(source, R.id.tv_competency_model_tips, "field 'mTvCompetencyModelTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_competency_model_tips, "field 'mImgCompetencyModelTips' and method 'onViewClick'");
    target.mImgCompetencyModelTips = Utils.castView(view, R.id.img_competency_model_tips, "field 'mImgCompetencyModelTips'", ImageView.class);
    competencyModelTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mFlHp = Utils.findRequiredViewAsType(source, R.id.fl_hp, "field 'mFlHp'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_2_top, "field 'mImg2Top' and method 'onViewClick'");
    target.mImg2Top = Utils.castView(view, R.id.img_2_top, "field 'mImg2Top'", ImageView.class);
    img2TopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The two help containers are plain fields. Their visibility is left to the fragment, while
    // the close and open images below are the clickable parts.
    target.mFlC50Help = Utils.findRequiredViewAsType(source, R.id.fl_c_50_help, "field 'mFlC50Help'", FrameLayout.class);
    target.mFlPC20Help = Utils.findRequiredViewAsType(source, R.id.fl_p_c_20_help, "field 'mFlPC20Help'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close_p_c_20_help, "field 'mImgClosePC20Help' and method 'onViewClick'");
    target.mImgClosePC20Help = Utils.castView(view, R.id.img_close_p_c_20_help, "field 'mImgClosePC20Help'", ImageView.class);
    closePC20HelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_p_c_20_help, "field 'mImgPC20Help' and method 'onViewClick'");
    target.mImgPC20Help = Utils.castView(view, R.id.img_p_c_20_help, "field 'mImgPC20Help'", ImageView.class);
    pc20HelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mFlStoreTvShowContainer = Utils.findRequiredViewAsType(source, R.id.fl_store_tv_show_container, "field 'mFlStoreTvShowContainer'", FrameLayout.class);
    target.mFlStoreTvShowSelect = Utils.findRequiredViewAsType(source, R.id.fl_store_tv_show_select, "field 'mFlStoreTvShowSelect'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_store_tv_show, "field 'mImgStoreTvShow' and method 'onViewClick'");
    target.mImgStoreTvShow = Utils.castView(view, R.id.img_store_tv_show, "field 'mImgStoreTvShow'", ImageView.class);
    storeTvShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The description string names the fragment field exactly as declared, here without the m
    // prefix used elsewhere, so a lookup failure points at the real field name.
    view = Utils.findRequiredView(source, R.id.img_close_tv_show, "field 'imgCloseTvShow' and method 'onViewClick'");
    target.imgCloseTvShow = Utils.castView(view, R.id.img_close_tv_show, "field 'imgCloseTvShow'", ImageView.class);
    closeTvShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tv_show_default, "field 'mLlTvShowDefault' and method 'onViewClick'");
    target.mLlTvShowDefault = Utils.castView(view, R.id.ll_tv_show_default, "field 'mLlTvShowDefault'", LinearLayout.class);
    tvShowDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_default, "field 'mLlServiceDefault' and method 'onViewClick'");
    target.mLlServiceDefault = Utils.castView(view, R.id.ll_service_default, "field 'mLlServiceDefault'", LinearLayout.class);
    serviceDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The children list container is a plain field, while the add-children image below and the
    // separate ll_add_children view further down each get their own listener.
    target.mLlChildrenList = Utils.findRequiredViewAsType(source, R.id.ll_children_list, "field 'mLlChildrenList'", LinearLayout.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_add_children, "field 'mImgAddChildren' and method 'onViewClick'");
    target.mImgAddChildren = Utils.castView(view, R.id.img_add_children, "field 'mImgAddChildren'", ImageView.class);
    addChildrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGradeId = Utils.findRequiredViewAsType(source, R.id.tv_grade_id, "field 'mTvGradeId'", TextView.class);
    target.mLlGroupAndReport = Utils.findRequiredViewAsType(source, R.id.ll_group_and_report, "field 'mLlGroupAndReport'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_group, "field 'mImgGroup' and method 'onViewClick'");
    target.mImgGroup = Utils.castView(view, R.id.img_group, "field 'mImgGroup'", ImageView.class);
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_learning_report, "field 'mImgLearningReport' and method 'onViewClick'");
    target.mImgLearningReport = Utils.castView(view, R.id.img_learning_report, "field 'mImgLearningReport'", ImageView.class);
    learningReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vip_or_svip, "field 'mImgVipOrSvip' and method 'onViewClick'");
    target.mImgVipOrSvip = Utils.castView(view, R.id.img_vip_or_svip, "field 'mImgVipOrSvip'", ImageView.class);
    vipOrSvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mImgPowerModeEg = Utils.findRequiredViewAsType(source, R.id.img_power_mode_eg, "field 'mImgPowerModeEg'", ImageView.class);
    target.mTvPowerMode = Utils.findRequiredViewAsType(source, R.id.tv_power_mode, "field 'mTvPowerMode'", TextView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mTvExample = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'mTvExample'", TextView.class);
    // The types bound from here are the project's own views and third-party views such as
    // LottieAnimationView and Banner. The layout must declare these classes for the cast check to
    // pass.
    target.mRadarChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'mRadarChart'", HomeRadarChartView.class);
    target.mLlDevicesList = Utils.findRequiredViewAsType(source, R.id.ll_devices_list, "field 'mLlDevicesList'", LinearLayout.class);
    target.mRvDevicesType = Utils.findRequiredViewAsType(source, R.id.rv_devices_type, "field 'mRvDevicesType'", RecyclerView.class);
    target.mLavConnectDevice = Utils.findRequiredViewAsType(source, R.id.lav_connect_device, "field 'mLavConnectDevice'", LottieAnimationView.class);
    target.lavBamboo = Utils.findRequiredViewAsType(source, R.id.lav_bamboo, "field 'lavBamboo'", LottieAnimationView.class);
    target.mTvClaimVipTips = Utils.findRequiredViewAsType(source, R.id.tv_claim_vip_tips, "field 'mTvClaimVipTips'", TextView.class);
    target.mBlvIndicator = Utils.findRequiredViewAsType(source, R.id.blv_indicator, "field 'mBlvIndicator'", BottomLineView.class);
    target.mLItemIndex = Utils.findRequiredViewAsType(source, R.id.ll_item_index, "field 'mLItemIndex'", LinearLayout.class);
    target.mImgFirstIndex = Utils.findRequiredViewAsType(source, R.id.img_first_index, "field 'mImgFirstIndex'", ImageView.class);
    target.mImgSecondIndex = Utils.findRequiredViewAsType(source, R.id.img_second_index, "field 'mImgSecondIndex'", ImageView.class);
    target.imgThreeIndex = Utils.findRequiredViewAsType(source, R.id.img_three_index, "field 'imgThreeIndex'", ImageView.class);
    target.mLlClaimSvip = Utils.findRequiredViewAsType(source, R.id.ll_claim_svip, "field 'mLlClaimSvip'", LinearLayout.class);
    target.mCvBanner = Utils.findRequiredViewAsType(source, R.id.cv_banner, "field 'mCvBanner'", CardView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mImgFunction = Utils.findRequiredViewAsType(source, R.id.img_function, "field 'mImgFunction'", ImageView.class);
    target.mTvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'mTvFunction'", TextView.class);
    // The container is the clickable part, while the image and text inside it are bound as plain
    // fields. A tap on the inner views therefore reaches onViewClick only by falling through to
    // this container.
    view = Utils.findRequiredView(source, R.id.fl_highlight_gameplay, "field 'mFlHighlightGameplay' and method 'onViewClick'");
    target.mFlHighlightGameplay = Utils.castView(view, R.id.fl_highlight_gameplay, "field 'mFlHighlightGameplay'", FrameLayout.class);
    highlightGameplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mImgHighlightGameplay = Utils.findRequiredViewAsType(source, R.id.img_highlight_gameplay, "field 'mImgHighlightGameplay'", ImageView.class);
    target.mTvHighlightGameplay = Utils.findRequiredViewAsType(source, R.id.tv_highlight_gameplay, "field 'mTvHighlightGameplay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_activity_center, "field 'mFlActivityCenter' and method 'onViewClick'");
    target.mFlActivityCenter = Utils.castView(view, R.id.fl_activity_center, "field 'mFlActivityCenter'", FrameLayout.class);
    activityCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mImgActivityCenter = Utils.findRequiredViewAsType(source, R.id.img_activity_center, "field 'mImgActivityCenter'", ImageView.class);
    target.mTvActivityCenter = Utils.findRequiredViewAsType(source, R.id.tv_activity_center, "field 'mTvActivityCenter'", TextView.class);
    // Both ViewPager2 instances and the RecyclerViews are bound only as references. Adapters and
    // page callbacks are the fragment's job, as nothing here sets them.
    target.mViewPagerFunction = Utils.findRequiredViewAsType(source, R.id.viewPager_function, "field 'mViewPagerFunction'", ViewPager2.class);
    target.mRvFunctionGameplay = Utils.findRequiredViewAsType(source, R.id.rv_function_gameplay, "field 'mRvFunctionGameplay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_study_materials, "field 'mLlStudyMaterials' and method 'onViewClick'");
    target.mLlStudyMaterials = Utils.castView(view, R.id.ll_study_materials, "field 'mLlStudyMaterials'", LinearLayout.class);
    studyMaterialsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mImgStudyMaterials = Utils.findRequiredViewAsType(source, R.id.img_study_materials, "field 'mImgStudyMaterials'", ImageView.class);
    target.mTvStudyMaterials = Utils.findRequiredViewAsType(source, R.id.tv_study_materials, "field 'mTvStudyMaterials'", TextView.class);
    // The material image and text are plain fields with no listener of their own. Taps in that
    // area reach onViewClick only through a clickable parent, such as a tile wired in the loop
    // below, if one contains them.
    target.mImgMaterial = Utils.findRequiredViewAsType(source, R.id.img_material, "field 'mImgMaterial'", ImageView.class);
    target.mTvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'mTvMaterial'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_template, "field 'mLlTemplate' and method 'onViewClick'");
    target.mLlTemplate = Utils.castView(view, R.id.ll_template, "field 'mLlTemplate'", LinearLayout.class);
    templateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mImgTemplate = Utils.findRequiredViewAsType(source, R.id.img_template, "field 'mImgTemplate'", ImageView.class);
    target.mTvTemplate = Utils.findRequiredViewAsType(source, R.id.tv_template, "field 'mTvTemplate'", TextView.class);
    target.mImgDailySentence = Utils.findRequiredViewAsType(source, R.id.img_daily_sentence, "field 'mImgDailySentence'", ImageView.class);
    target.mTvDailySentence = Utils.findRequiredViewAsType(source, R.id.tv_daily_sentence, "field 'mTvDailySentence'", TextView.class);
    // The material and daily-sentence tiles, on whose ids onViewClick branches, tap through the same listener.
    for (int id : new int[] {2131364311, 2131364168}) {
      // The description mentions only the method because these views have no fragment field, so an
      // error message names onViewClick as the binding that needed the view.
      View tile = Utils.findRequiredView(source, id, "method 'onViewClick'");
      // Added before the listener is set, so every tile that received a listener is also in the
      // list that unbind walks.
      tileViews.add(tile);
      // A new listener object is created for each tile, and each one captures the same final
      // target, which is why unbind must detach it from every tile.
      tile.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }
    target.mBottomViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_bottom, "field 'mBottomViewPager'", ViewPager2.class);
    // The id and the field both use camel case here, unlike the underscore ids elsewhere. The
    // strings must still match the R.id constant and the fragment field as written.
    view = Utils.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName' and method 'onViewClick'");
    target.tvCourseName = Utils.castView(view, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
    courseNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mViewGuideBackground = Utils.findRequiredViewAsType(source, R.id.view_guide_background, "field 'mViewGuideBackground'", FrameLayout.class);
    target.mIvActType = Utils.findRequiredViewAsType(source, R.id.iv_act_type, "field 'mIvActType'", ImageView.class);
    // Method-only binding: the view is not cast or given to the fragment, only kept in clickView1
    // for unbind. onViewClick must identify it by its id, fl_btn_steps_list.
    view = Utils.findRequiredView(source, R.id.fl_btn_steps_list, "method 'onViewClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_icon_report, "method 'onViewClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // fl_banner and fl_banner_index are clickable containers separate from the cv_banner and
    // banner fields bound above, so taps on them arrive at onViewClick with these container views
    // as p0.
    view = Utils.findRequiredView(source, R.id.fl_banner, "method 'onViewClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pager_indicator, "method 'onViewClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label_devices, "method 'onViewClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_avatar_store, "method 'onViewClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_big_image, "method 'onViewClick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tv_show, "method 'onViewClick'");
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The close button for the service area is wired here, while the ll_service_default view bound
    // earlier has its own listener, so the two taps arrive with different views.
    view = Utils.findRequiredView(source, R.id.img_close_service, "method 'onViewClick'");
    clickView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Continue_to_use, "method 'onViewClick'");
    clickView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This is a second add-children entry point next to img_add_children, and both forward to
    // onViewClick with different views as p0.
    view = Utils.findRequiredView(source, R.id.ll_add_children, "method 'onViewClick'");
    clickView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_banner_index, "method 'onViewClick'");
    clickView12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor bound. The CallSuper annotation requires any subclass
   * override to call this implementation, or the fields and listeners here would stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared two lines later, while the fragment is still
    // needed to null its view fields.
    ToolsFragment7 target = this.target;
    // Guards against a second call. For example, the first unbind sets the field to null, so a
    // repeat call reads null and throws "Bindings already cleared." before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so even if a later step threw, this binding would
    // still count as unbound and a retry would fail fast.
    this.target = null;

    // Every fragment field assigned in the constructor is nulled, so afterwards the fragment holds
    // no view from this hierarchy, and any use of these fields by the fragment sees null.
    target.mImgRootViewBg = null;
    target.mFlPagerFunction = null;
    target.mRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mLlCommonAppBar = null;
    target.mLlPhoneRecords = null;
    target.mTvPhoneDateFilter = null;
    target.mTvHpGradeFilter = null;
    target.mFlMbrushTemp = null;
    target.mLcvPC20 = null;
    target.mLlPC20 = null;
    target.mLlDistributionQuestions = null;
    target.mTvDistributionQuestions = null;
    target.mLlCompetencyModel = null;
    target.mTvCompetencyModelTips = null;
    target.mImgCompetencyModelTips = null;
    target.mFlHp = null;
    target.mImg2Top = null;
    target.mFlC50Help = null;
    target.mFlPC20Help = null;
    target.mImgClosePC20Help = null;
    target.mImgPC20Help = null;
    target.mFlStoreTvShowContainer = null;
    target.mFlStoreTvShowSelect = null;
    target.mImgStoreTvShow = null;
    target.imgCloseTvShow = null;
    target.mLlTvShowDefault = null;
    target.mLlServiceDefault = null;
    target.mLlChildrenList = null;
    target.mImgAvatar = null;
    target.mImgAddChildren = null;
    target.mTvName = null;
    target.mTvGradeId = null;
    target.mLlGroupAndReport = null;
    target.mImgGroup = null;
    target.mImgLearningReport = null;
    target.mImgVipOrSvip = null;
    target.mImgPowerModeEg = null;
    target.mTvPowerMode = null;
    target.mTvLogin = null;
    target.mTvExample = null;
    target.mRadarChart = null;
    target.mLlDevicesList = null;
    target.mRvDevicesType = null;
    target.mLavConnectDevice = null;
    target.lavBamboo = null;
    target.mTvClaimVipTips = null;
    target.mBlvIndicator = null;
    target.mLItemIndex = null;
    target.mImgFirstIndex = null;
    target.mImgSecondIndex = null;
    target.imgThreeIndex = null;
    target.mLlClaimSvip = null;
    target.mCvBanner = null;
    target.mBanner = null;
    target.mImgFunction = null;
    target.mTvFunction = null;
    target.mFlHighlightGameplay = null;
    target.mImgHighlightGameplay = null;
    target.mTvHighlightGameplay = null;
    target.mFlActivityCenter = null;
    target.mImgActivityCenter = null;
    target.mTvActivityCenter = null;
    target.mViewPagerFunction = null;
    target.mRvFunctionGameplay = null;
    target.mLlStudyMaterials = null;
    target.mImgStudyMaterials = null;
    target.mTvStudyMaterials = null;
    target.mImgMaterial = null;
    target.mTvMaterial = null;
    target.mLlTemplate = null;
    target.mImgTemplate = null;
    target.mTvTemplate = null;
    target.mImgDailySentence = null;
    target.mTvDailySentence = null;
    target.mBottomViewPager = null;
    target.tvCourseName = null;
    target.mViewGuideBackground = null;
    target.mIvActType = null;

    // Each listener captures the fragment, so a view that outlived unbind would still call
    // onViewClick and keep the fragment reachable. Removing the listener before dropping the
    // reference prevents both.
    phoneDateFilterView.setOnClickListener(null);
    phoneDateFilterView = null;
    distributionQuestionsView.setOnClickListener(null);
    distributionQuestionsView = null;
    competencyModelView.setOnClickListener(null);
    competencyModelView = null;
    competencyModelTipsView.setOnClickListener(null);
    competencyModelTipsView = null;
    img2TopView.setOnClickListener(null);
    img2TopView = null;
    closePC20HelpView.setOnClickListener(null);
    closePC20HelpView = null;
    pc20HelpView.setOnClickListener(null);
    pc20HelpView = null;
    storeTvShowView.setOnClickListener(null);
    storeTvShowView = null;
    closeTvShowView.setOnClickListener(null);
    closeTvShowView = null;
    tvShowDefaultView.setOnClickListener(null);
    tvShowDefaultView = null;
    serviceDefaultView.setOnClickListener(null);
    serviceDefaultView = null;
    addChildrenView.setOnClickListener(null);
    addChildrenView = null;
    groupView.setOnClickListener(null);
    groupView = null;
    learningReportView.setOnClickListener(null);
    learningReportView = null;
    vipOrSvipView.setOnClickListener(null);
    vipOrSvipView = null;
    highlightGameplayView.setOnClickListener(null);
    highlightGameplayView = null;
    activityCenterView.setOnClickListener(null);
    activityCenterView = null;
    studyMaterialsView.setOnClickListener(null);
    studyMaterialsView = null;
    templateView.setOnClickListener(null);
    templateView = null;
    courseNameView.setOnClickListener(null);
    courseNameView = null;
    // The method-only views get the same treatment. These fields were the binder's only handle on
    // them, so skipping this step would leave their listeners attached for good.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
    clickView8.setOnClickListener(null);
    clickView8 = null;
    clickView9.setOnClickListener(null);
    clickView9 = null;
    clickView10.setOnClickListener(null);
    clickView10 = null;
    clickView11.setOnClickListener(null);
    clickView11 = null;
    clickView12.setOnClickListener(null);
    clickView12 = null;
    // Detaches the listener from each tile bound through the raw-id loop, in the order they were
    // added.
    for (View tile : tileViews) {
      tile.setOnClickListener(null);
    }
    // Clearing rather than nulling is required because the list is final. It empties the binder's
    // last references to the tile views.
    tileViews.clear();
  }
}
