/*
 * Runs the home screen of the study app: a grid of study entries, a header banner and
 * pull-to-refresh. All entry taps go through one click handler, which sends each entry to a native
 * activity or a FlutterBoost route; most entries first require a non-empty user id and otherwise
 * show the login popup. Several entries clear a per-entry "new" flag in PreferenceStore and hide
 * its badge image, so the badge stays hidden on later visits. initView sets the root view, the
 * bound views and the API clients that initListener, onClick and onRefresh use, so it has to run
 * before them. Some navigation finishes later in async callbacks (onIsNewUser, onGetParentsChilds,
 * onBindCheckCallback, onGetDaliyReportCode), and app-wide events arrive through onEvent.
 */
package com.talralio.apartmentsabc.views.main.fragment.C1;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.chinese.ChineseStudyActivity;
import com.talralio.apartmentsabc.activity.foreign.DailySentenceActivity;
import com.talralio.apartmentsabc.activity.foreign.ForeignStudyActivity;
import com.talralio.apartmentsabc.activity.foreign.TranslateActivity;
import com.talralio.apartmentsabc.activity.formula.CommonFormulaActivity;
import com.talralio.apartmentsabc.activity.oral.OralActivity;
import com.talralio.apartmentsabc.activity.question.NewQuestionActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.wiki.SubWikiActivity;
import com.talralio.apartmentsabc.activity.words.ReciteWordsActivity;
import com.talralio.apartmentsabc.ai.activity.AiOpenedMainActivity;
import com.talralio.apartmentsabc.ai.activity.AiStartTrialWebActivity;
import com.talralio.apartmentsabc.ai.activity.SubjectCameraActivity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.phone.activity.BindPhoneActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ai.BindCheckEntity;
import com.talralio.common.bean.relationship.ParentsAndChildsBean;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.bean.words.IsNewUserBean;
import com.talralio.common.listener.ai.OnBindCheckListener;
import com.talralio.common.listener.relationship.OnGetDaliyReportCodeListener;
import com.talralio.common.listener.relationship.OnGetParentsChildsListener;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.talralio.common.listener.words.OnIsNewUserListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.util.DimensionUtil;
import com.idlefish.flutterboost.FlutterBoost;
import com.gyf.barlibrary.ImmersionBar;
import com.maning.updatelibrary.InstallUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.AnalyticsTracker;
import unnamed.ToastUtils;

import www.linwg.org.lib.LCardView;

public class C1HomeFragment extends LazyLoadFragment
        implements
        View.OnClickListener,
        OnGetDaliyReportCodeListener,
        OnGetParentsChildsListener,
        OnBindCheckListener,
        OnIsNewUserListener,
        OnRefreshListener {
    /**
     * Header banner looked up in initView; onRefresh replaces its images through getBanner.
     */
    private HomeConner banner;

    @BindView(R.id.iv_entity_question)
    ImageView mIvEntityQuestion;
    @BindView(R.id.iv_volume)
    ImageView mIvVolume;
    @BindView(R.id.iv_daily)
    ImageView mIvDaily;
    @BindView(R.id.iv_learning_analyze)
    ImageView mIvLearningAnalyze;
    @BindView(R.id.iv_mouth_correct)
    ImageView mIvMouthCorrect;
    @BindView(R.id.iv_englist_correct)
    ImageView mIvEnglistCorrect;
    @BindView(R.id.iv_recite_word)
    ImageView mIvReciteWord;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Set by the two report entries in onClick (true for the daily report, false for academic
     * analysis) and read by onGetParentsChilds to choose which report to open.
     */
    private boolean isDaliy;

    /**
     * Root view saved by initView; initListener finds every clickable entry layout through it.
     */
    private View mRootView;

    /**
     * Both API clients are built in initView with the fragment's context; api serves the banner
     * request in onRefresh.
     */
    private AiApi mAiApi;
    private Unbinder unbinder;

    private ServerApi api;

    private boolean isWhiteFont = true;

    /**
     * Builds the base request params from the context and the printer device type, opens the daily
     * report Flutter route, then clears NEW_DAILY and hides its badge so the badge stays off after
     * this visit. Called from onClick and from onGetParentsChilds.
     */
    private void doIntentDaliyReport() {
        HashMap<String, Object> params = AppHelper.buildRequestParams(getContext(),
                PrinterHelper.getInstance().getDeviceType(getContext()));

        FlutterBoost.instance().open("dailyReportPage", params);

        PreferenceStore.putBoolean(getContext(), SPKey.NEW_DAILY.getKey(), false);
        mIvDaily.setVisibility(View.INVISIBLE);
        AnalyticsTracker.getInstance().trackEvent(mActivity, "ctj_xxrb_entrance", "错题机_学习日报入口");
    }

    /**
     * Same flow as doIntentDaliyReport, but for the academic report route: it adds a studentId
     * entry to the params and clears NEW_LEARING_ANALYZE and its badge.
     */
    private void doIntentReport() {
        HashMap<String, Object> params = AppHelper.buildRequestParams(getContext(),
                PrinterHelper.getInstance().getDeviceType(getContext()));
        params.put("studentId", 1);
        FlutterBoost.instance().open("academicReportHomePage", params);

        PreferenceStore.putBoolean(getContext(), SPKey.NEW_LEARING_ANALYZE.getKey(), false);
        mIvLearningAnalyze.setVisibility(View.INVISIBLE);
        AnalyticsTracker.getInstance().trackEvent(mActivity, "ctj_xqfx_entance", "错题机_学情分析入口");
    }

    /**
     * Static accessor to the banner, used by the anonymous banner listener in onRefresh.
     */
    public static HomeConner getBanner(C1HomeFragment fragment) {
        return fragment.banner;
    }

    public static C1HomeFragment newInstance() {
        return new C1HomeFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.c1_home_fragment_layout;
    }

    /**
     * Starting an auto refresh leads to onRefresh, which loads the banners. It then reads the
     * version-keyed HOME_STUDY_MODE flag (false if absent) and writes it back to application-scope
     * preferences. Each app version name has its own key, so a value stored under an earlier
     * version is not read here.
     */
    @Override
    public void initData() {
        mRefreshLayout.autoRefresh();
        // getContext() is null once the fragment is detached; the preference step is then skipped.
        if (getContext() != null) {
            boolean mode = PreferenceStore.getBoolean(getContext(),
                    SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(getContext())), false);
            PreferenceStore.putBoolean(MyApplication.getAppInstance(),
                    SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(getContext())), mode);
        }
    }

    @Override
    public void initListener() {

        mRefreshLayout.setOnRefreshListener(this);
        // With load-more off, only a pull-down refresh triggers onRefresh.
        mRefreshLayout.setEnableLoadMore(false);

        // Every entry shares this fragment as its click listener, and onClick tells them apart by
        // view id. Each id must exist in the layout from setLayoutId, or findViewById returns null
        // here.
        mRootView.findViewById(R.id.id_translate_layout).setOnClickListener(this);
        mRootView.findViewById(R.id.id_dictionary_layout).setOnClickListener(this);
        mRootView.findViewById(R.id.id_chinese_study_layout).setOnClickListener(this);
        mRootView.findViewById(R.id.id_knowledge_training_layout).setOnClickListener(this);
        mRootView.findViewById(R.id.id_mistake_question_layout).setOnClickListener(this);
        mRootView.findViewById(R.id.id_print_mistake_question_layout).setOnClickListener(this);
        mRootView.findViewById(R.id.id_oral_calculation_layout).setOnClickListener(this);
        mRootView.findViewById(R.id.id_common_formula_layout).setOnClickListener(this);
        mRootView.findViewById(R.id.id_lv_every_daliy_layout).setOnClickListener(this);
        mRootView.findViewById(R.id.id_lv_recite_word_layout).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_new_question).setOnClickListener(this);
        mRootView.findViewById(R.id.id_english_correct).setOnClickListener(this);
        mRootView.findViewById(R.id.id_fount_intelligent_group).setOnClickListener(this);
        mRootView.findViewById(R.id.id_bind_phone).setOnClickListener(this);
        mRootView.findViewById(R.id.id_lv_learning_analyze).setOnClickListener(this);
        mRootView.findViewById(R.id.id_iv_mouth_correct).setOnClickListener(this);
        mRootView.findViewById(R.id.id_batch_question_layout).setOnClickListener(this);
        mRootView.findViewById(R.id.id_lv_daily_report).setOnClickListener(this);

        // Sets the smart-volume badge from its stored flag once the listeners are attached.
        chickNewVisibilit();
    }

    /**
     * NEW_VOLUME defaults to true, so the volume badge is shown until the smart-volume entry
     * clears the flag. INVISIBLE keeps the badge's layout space.
     */
    public void chickNewVisibilit() {
        boolean isFirstLoad = PreferenceStore.getBoolean(getContext(), SPKey.NEW_VOLUME.getKey(), true);
        mIvVolume.setVisibility(isFirstLoad ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public void initView(View rootView) {
        mRootView = rootView;
        LCardView view = rootView.findViewById(R.id.background);
        // Uses the background card as the title bar, with dark status-bar text and
        // fitsSystemWindows off.
        ImmersionBar.with(this).titleBar(view).statusBarDarkFont(true).fitsSystemWindows(false).init();

        // Registers for onEvent; onDestroy unregisters to match.
        IEventBus.register(this);
        banner = rootView.findViewById(R.id.home_banner_view);

        // Fills the @BindView fields through C1HomeFragment_ViewBinding; those fields are null
        // before this call.
        unbinder = ButterKnife.bind(this, rootView);

        mAiApi = new AiApi(getContext());
        api = new ServerApi(getContext());


        //按750宽的设计稿等比计算头部高度
        int[] screenSize = ScreenUtils.getScreenSize(mActivity, true);
        float w = screenSize[0];

        // Scales a 372-unit header from a 750-wide design. Example: a 1080 px wide screen gives px
        // = 1.44 and height = (int) 535.68 = 535.
        float px = w / 750f;
        int height = (int) (px * 372);
        Logger2.d("height = " + height);
        // The height is changed on the card's existing LayoutParams object.
        ViewGroup.LayoutParams vp = view.getLayoutParams();
        vp.height = height;
    }

    /**
     * Drops rapid repeat taps, runs the action for the tapped id, then updates the smart-volume
     * badge again.
     */
    @Override
    public void onClick(View v) {

        // A click rejected here also skips the final badge update.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.id_english_correct://英文批改
                // Gated entries treat an empty user id as logged out and show loginPopup instead
                // of navigating.
                if (!TextUtils.isEmpty(getUsrId())) {
                    // Request code 10; the page opens only when the callback reports true, and the
                    // badge and flag are cleared only then.
                    PermissionRequester.getInstance().request(mActivity, 10, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean data) {
                            if (data) {
                                HashMap<String, Object> params = AppHelper.buildRequestParams(getContext(),
                                        PrinterHelper.getInstance().getDeviceType(getContext()));
                                // Adds the screen's physical size in inches, measured from
                                // FlutterBoost's current activity.
                                params.put("screenSizeInches", DimensionUtil.getScreenSizeInches(FlutterBoost.instance().currentActivity()));
                                FlutterBoost.instance().open("englishCorrect", params);

                                PreferenceStore.putBoolean(getContext(), SPKey.NEW_ENGLISH_CORRECT.getKey(), false);
                                mIvEnglistCorrect.setVisibility(View.INVISIBLE);
                                AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_xx_ywpigai", "C1_学习_英文批改");
                            }
                        }
                    });

                } else {
                    loginPopup();
                }
                break;

            case R.id.id_dictionary_layout://外语词典
                jump(ForeignStudyActivity.class, false);

                AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_xx_cidian", "C1_学习_外语词典");
                break;
            case R.id.id_translate_layout://文章翻译
                jump(TranslateActivity.class, false);
                AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_xx_fanyi", "C1_学习_文章翻译");
                break;
            case R.id.id_knowledge_training_layout://知识点训练
                if (!TextUtils.isEmpty(getUsrId())) {
                    jump(SubWikiActivity.class, false);
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_xx_zhishidian", "C1_学习_知识点训练");

                } else {
                    loginPopup();
                }
                break;
            case R.id.id_mistake_question_layout://超级错题本
                if (!TextUtils.isEmpty(getUsrId())) {
                    jump(NewQuestionActivity.class, false);

                    AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_xx_cuotiben", "C1_学习_超级错题本");
                } else {
                    loginPopup();
                }
                break;
            case R.id.id_common_formula_layout://常用公式
                if (!TextUtils.isEmpty(getUsrId())) {
                    jump(CommonFormulaActivity.class, false);

                    AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_xx_gongshi", "C1_学习_常用公式");
                } else {
                    loginPopup();
                }
                break;
            case R.id.id_chinese_study_layout://汉字国学
                jump(ChineseStudyActivity.class, false);

                AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_xx_guoxue", "C1_学习_汉字国学");
                break;
            // Opens without a login check and without an analytics event.
            case R.id.btn_new_question:
                NewQuestionActivity.newInstance(mActivity);
                break;
            case R.id.id_bind_phone://绑定手机
                if (!TextUtils.isEmpty(getUsrId())) {
                    BindPhoneActivity.newInstance(getContext(), "login", "10000000000");
                } else {
                    loginPopup();
                }
                break;
            case R.id.id_print_mistake_question_layout://打印错题
                jump(QuestionCamActivity.class, false);
                AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_xx_dacuoti", "C1_学习_打印错题");

                break;
            case R.id.id_oral_calculation_layout://口算
                jump(OralActivity.class, false);
                AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_xx_lianks", "C1_学习_练口算");

                break;
            case R.id.id_iv_mouth_correct://口算批改
                if (!TextUtils.isEmpty(getUsrId())) {
                    // Same permission gate as the English correction entry; the takeTopic route
                    // opens only on a true result.
                    PermissionRequester.getInstance().request(mActivity, 10, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean data) {
                            if (data) {
                                HashMap<String, Object> params = AppHelper.buildRequestParams(getContext(),
                                        PrinterHelper.getInstance().getDeviceType(getContext()));
                                FlutterBoost.instance().open("takeTopic", params);

                                PreferenceStore.putBoolean(getContext(), SPKey.NEW_MOUTH_COUNT.getKey(), false);
                                mIvMouthCorrect.setVisibility(View.INVISIBLE);
                                AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_xx_kspigai", "C1_学习_口算批改");
                            }
                        }
                    });

                } else {
                    loginPopup();
                }
                break;
            case R.id.id_lv_every_daliy_layout://每日一句
                jump(DailySentenceActivity.class, false);
                AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_xx_meiri", "C1_学习_每日一句");
                break;
            case R.id.id_lv_recite_word_layout://背单词
                // Navigation here is async: isNewUser reports to onIsNewUser on this fragment. The
                // badge and flag are cleared at once, before the response arrives.
                if (!TextUtils.isEmpty(getUsrId())) {
                    ApiWordsService wordsService = new ApiWordsService(getContext());
                    wordsService.isNewUser(this);
                    PreferenceStore.putBoolean(getContext(), SPKey.NEW_RECITE_WORDS.getKey(), false);
                    mIvReciteWord.setVisibility(View.INVISIBLE);

                } else {
                    loginPopup();
                }
                break;
            case R.id.id_lv_learning_analyze://学情分析
                // isDaliy is set before the login check, so it changes even when the login popup
                // is shown.
                isDaliy = false;
                if (!TextUtils.isEmpty(getUsrId())) {
                    doIntentReport();

                    AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_xx_xueqing", "C1_学习_学情分析");
                } else {
                    loginPopup();
                }
                break;
            case R.id.id_lv_daily_report://学习日报
                isDaliy = true;
                if (!TextUtils.isEmpty(getUsrId())) {
                    doIntentDaliyReport();
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_xx_ribao", "C1_学习_学习日报");
                } else {
                    loginPopup();
                }
                break;
            case R.id.id_fount_intelligent_group://智能组卷
                if (!TextUtils.isEmpty(getUsrId())) {
                    FlutterBoostRouter.openSmartVolumeAuto(getContext());

                    // NEW_VOLUME is cleared, so the chickNewVisibilit call after the switch
                    // keeps the badge hidden.
                    PreferenceStore.putBoolean(getContext(), SPKey.NEW_VOLUME.getKey(), false);
                    mIvVolume.setVisibility(View.INVISIBLE);
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_xx_zujuan", "C1_学习_智能组卷");
                } else {
                    loginPopup();
                }

                break;
            case R.id.id_batch_question_layout://批量录题
                if (!TextUtils.isEmpty(getUsrId())) {
                    SubjectCameraActivity.newInstance(getContext(), 2);

                    PreferenceStore.putBoolean(getContext(), SPKey.NEW_ENTITY_QUESTION.getKey(), false);
                    mIvEntityQuestion.setVisibility(View.INVISIBLE);
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_xx_luti", "C1_学习_批量录题");
                } else {
                    loginPopup();
                }
                break;
            default:
                break;
        }

        // Runs after every accepted click, including the default case.
        chickNewVisibilit();
    }

    /**
     * For a non-empty code it clears the daily badge, logs the event and opens the daily report
     * route; an empty or null code does nothing. The code is not added to the route params.
     */
    @Override
    public void onGetDaliyReportCode(String studentSecret) {
        if (!TextUtils.isEmpty(studentSecret)) {
            PreferenceStore.putBoolean(getContext(), SPKey.NEW_DAILY.getKey(), false);
            mIvDaily.setVisibility(View.INVISIBLE);
            AnalyticsTracker.getInstance().trackEvent(mActivity, "ctj_xxrb_entrance", "错题机_学习日报");
            HashMap<String, Object> params = AppHelper.buildRequestParams(getContext(),
                    PrinterHelper.getInstance().getDeviceType(getContext()));
            FlutterBoost.instance().open("dailyReportPage", params);
        }
    }

    /**
     * Hides the loading indicator first, so it is dismissed even for a null or empty list. If any
     * entry has role_id 1, opens the report chosen by isDaliy; otherwise shows a toast.
     */
    @Override
    public void onGetParentsChilds(List<ParentsAndChildsBean> parentsAndChildsBeans) {
        disLoading();
        if (parentsAndChildsBeans == null || !(parentsAndChildsBeans.size() > 0)) {
            return;
        }
        boolean an = false;
        for (int i = 0; i < parentsAndChildsBeans.size(); i++) {
            if (parentsAndChildsBeans.get(i).getRole_id() == 1) {
                an = true;
                break;
            }
        }
        if (an) {
            if (isDaliy) {
                doIntentDaliyReport();
            } else {
                doIntentReport();
            }
        } else {
            ToastUtils.show("您未绑定亲子关系!");
        }
    }

    /**
     * A null entity and an is_bind_mobile of 0 both open the trial page; any other value opens the
     * AI main page. Loading is hidden after navigation starts.
     */
    @Override
    public void onBindCheckCallback(BindCheckEntity bindCheckEntity) {
        if (bindCheckEntity != null) {
            //未绑定手机(0)进入试用页，否则进入ai主页
            boolean isC1Ability = bindCheckEntity.getIs_bind_mobile() == 0 ? false : true;
            bindCheckEntity.getStudent_id();
            if (isC1Ability) {
                AiOpenedMainActivity.newInstance(getContext());

            } else {
                AiStartTrialWebActivity.newInstance(getContext());
            }
        } else {
            AiStartTrialWebActivity.newInstance(getContext());
        }
        disLoading();
    }

    @Override
    public void onIsNewUser(IsNewUserBean isNewUserBean) {
        // The response can arrive after the fragment has detached or the host activity has
        // started to close. In that case no activity is started.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // A null response opens nothing.
        if (isNewUserBean != null) {
            Intent it = new Intent(getActivity(), ReciteWordsActivity.class);
            // Uses the stored books_id, or 0 when it has never been saved.
            it.putExtra("books_id", PreferenceStore.getInt(getContext(), "books_id", 0));
            it.putExtra("is_new_user", isNewUserBean.getIs_new_user());
            startActivity(it);
            AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_xx_danci", "C1_学习_背单词");
        }
    }

    /**
     * Requests banners with machine type 2. Images are replaced only for a non-empty list, so a
     * null or empty reply keeps the current banners. finishRefresh runs in both cases and stops
     * the refresh indicator.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        api.getBannersByMachine(2, new OnGetBannnersListener() {
            @Override
            public void oOnGetBanners(List<BannerInfo> bannerInfos) {
                if (bannerInfos != null && bannerInfos.size() > 0) {
                    C1HomeFragment.getBanner(C1HomeFragment.this).setBannerImages(bannerInfos);
                }
                mRefreshLayout.finishRefresh();
            }
        });

    }

    /**
     * Delivered on the main thread. It dispatches on the event id; ids not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        String tag = eventBusEntity.getId();

        if (eventBusEntity.getId().equals("install_apk")) {
            // Skips installing when the fragment is detached or its activity is destroyed.
            if ((getActivity() == null) || getActivity().isDestroyed()) {
                return;
            }
            // The install event's data must be a String path and the mode event's data a Boolean,
            // or these casts throw ClassCastException.
            String data = (String) eventBusEntity.getData();
            InstallUtils.installAPK(getActivity(), data, new InstallUtils.InstallCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail(Exception e) {
                }
            });
        } else if (eventBusEntity.getId().equals("EVENT_REFRESH_HOME_STAUSBAR")) {
            //状态栏刷新事件此处不处理
        } else if (eventBusEntity.getId().equals("EVENT_CHANGE_MODE")) {
            //更换模式
            boolean mode = (boolean) eventBusEntity.getData();
            // Stores the new mode under the same version-keyed key that initData reads.
            PreferenceStore.putBoolean(MyApplication.getAppInstance(),
                    SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(getContext())), mode);
        } else if ("EVENT_DISLOADING".equals(tag)) {
            disLoading();
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy() so no more events reach this fragment once it is
        // being torn down.
        IEventBus.unRegister(this);
        super.onDestroy();
    }


}
