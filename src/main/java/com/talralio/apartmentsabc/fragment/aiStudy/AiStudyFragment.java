/*
 * Builds the study home screen and routes every tap on it to a native activity, a web page or a
 * Flutter page. Loading starts when the fragment first becomes visible, on refresh, or on a
 * child-change event: mHpApi.getAiStudyIndex returns to onAiStudyIndexCallback, which stores
 * mAiStudyEntity, asks mApi for course subjects (answered in onGetCourseCommonBean and
 * setCurSubject) and calls dealDatas to fill the header, VIP flipper, top banner and bottom list.
 * Refresh and loading end when the one-shot mDataObserver sees the bottom list change, with a
 * delayed close in onRefresh as a backstop. The three study cards record which one was tapped in
 * their selected state, so a tap that must first fetch subjects is completed later by
 * setCurSubject calling onMyWrongQuestionPaperClick. The adapters are created in initView and mApi
 * in initData, and initListener dereferences the adapters, so initView has to run before
 * initListener.
 */
package com.talralio.apartmentsabc.fragment.aiStudy;

import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.box.LearningActivity;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.wiki.SubWikiActivity;
import com.talralio.apartmentsabc.adapter.aiStudy.AiMultipleTypesAdapter;
import com.talralio.apartmentsabc.adapter.aiStudy.AiStudyAdapter;
import com.talralio.apartmentsabc.adapter.aiStudy.AiStudyFunction1Adapter;
import com.talralio.apartmentsabc.ai.activity.NewWrongBookHomeActivity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnAiStudyItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AlibcTaokeUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.CustomGuideView;
import com.talralio.apartmentsabc.views.dialog.AiStudyChildsPopup;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.HpApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.FamilyDetailBean;
import com.talralio.common.bean.ShareCodeBean;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.ai.NewAiCourseBean;
import com.talralio.common.bean.ai.SuperSubjectBean;
import com.talralio.common.bean.aiStudy.AiStudyEntity;
import com.talralio.common.bean.aiStudy.AiStudyFuction1Bean;
import com.talralio.common.bean.aiStudy.Common2PapersBean;
import com.talralio.common.bean.aiStudy.HuiBianShiJuanBean;
import com.talralio.common.bean.aiStudy.StudyMaterialsBean;
import com.talralio.common.bean.aiStudy.StudyMaterialsPapersBean;
import com.talralio.common.bean.box.BoxLearnWebEntity;
import com.talralio.common.bean.hp.CultivationBean;
import com.talralio.common.bean.hp.CultivationItemBean;
import com.talralio.common.bean.hp.HpVipInfo;
import com.talralio.common.bean.hp.SchoolsPapersBean;
import com.talralio.common.bean.hp.SchoolsPapersItemBean;
import com.talralio.common.bean.hp.StageTrainingBean;
import com.talralio.common.bean.hp.StageTrainingItemBean;
import com.talralio.common.bean.hp.SynTrainBean;
import com.talralio.common.bean.hp.SynTrainItemBean;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.integral.OnGetUserShareCodeListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserManager;
import unnamed.NetworkUtils;
import unnamed.ToastUtils;
import unnamed.JsonUtils;
import unnamed.CustomerServiceHelper;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PopupDismissListener;
import unnamed.ViewUtils;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * 类描述：学情分析
 */
public class AiStudyFragment extends LazyLoadFragment implements
        OnCustomItemClickListener<AiStudyFuction1Bean>,
        OnRefreshListener,
        OnCommonListener,
        OnAiStudyItemClickListener {
    /**
     * Toolbar whose top margin is set to the status bar height in initView, so its content starts
     * below the status bar while the bar draws over a transparent status area.
     */
    @BindView(R.id.ll_tool_bar)
    LinearLayout mLlToolBar;
    /**
     * Block that the first guide points at; showGuide reads its on-screen bounds and compares the
     * passed view against it by reference.
     */
    @BindView(R.id.ll_top_3)
    LinearLayout mLlTop3;
    /**
     * Overlay container for the guide; showGuide makes it visible and adds the guide view, and the
     * tip's tap handler empties it and hides it after the last step.
     */
    @BindView(R.id.view_guide_background)
    FrameLayout mViewGuideBackground;
    /**
     * Avatar; dealDatas loads the head image into it, taps open the child picker, and the picker
     * popup is anchored to it.
     */
    @BindView(R.id.img_head_portrait)
    ImageView mImgHeadPortrait;
    /**
     * Name label, truncated to six characters in dealDatas; its selected state is switched on
     * while the child picker popup is showing and off when it closes.
     */
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    /**
     * One of the three study cards. Its selected flag marks it as the card the user tapped;
     * onMyWrongQuestionPaperClick reads it to choose the target page, and setCurSubject reads it
     * to decide whether a pending tap must still be completed.
     */
    @BindView(R.id.fl_knowledge_point_enhancement)
    FrameLayout mFlKnowledgePointEnhancement;
    @BindView(R.id.ll_wrong_question_practice)
    LinearLayout mLlWrongQuestionPractice;
    /**
     * Study card whose page opens without a VIP check once a subject is known; selected state is
     * used the same way as the other two cards.
     */
    @BindView(R.id.fl_wrong_question_paper_compilation)
    FrameLayout mFlWrongQuestionPaperCompilation;
    /**
     * Study card that, like the knowledge card, requires a VIP answer from onCheckVips before its
     * page opens.
     */
    @BindView(R.id.fl_similar_question_exercises)
    FrameLayout mFlSimilarQuestionExercises;
    @BindView(R.id.ll_open_svip)
    LinearLayout mLlOpenSvip;
    /**
     * Holds one image view per VIP banner. dealDatas clears it on every load and only starts
     * flipping when it holds more than one child.
     */
    @BindView(R.id.view_flipper)
    ViewFlipper mViewFlipper;

    /**
     * Target of the second guide step; showGuide also uses it by reference to pick the tip layout
     * and to position the tip after layout.
     */
    @BindView(R.id.fl_wrong_books)
    FrameLayout mFlWrongBooks;
    @BindView(R.id.ll_knowledge)
    LinearLayout mLlKnowledge;

    /**
     * Shown only when the super VIP status string says not opened; the knowledge, middle-school
     * and practice blocks below use the opposite visibility.
     */
    @BindView(R.id.ll_collect_wrong_answers4_primary_school)
    LinearLayout mLlCollectWrongAnswers4PrimarySchool;
    @BindView(R.id.ll_collect_wrong_answers4_middle_school)
    LinearLayout mLlCollectWrongAnswers4MiddleSchool;
    /**
     * Top banner carousel. dealDatas sets view type 1 on every item so the adapter click listener,
     * which ignores other view types, forwards them to onBannerClick.
     */
    @BindView(R.id.banner)
    Banner<BannerInfo, AiMultipleTypesAdapter> mBanner;
    @BindView(R.id.rv_function)
    RecyclerView mRvFunction;
    /**
     * Bottom list of study sections built in dealDatas; its layout manager refuses vertical
     * scrolling, so it scrolls with the surrounding refresh layout content.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Host activity cast in initView; a host of any other type throws there. Every helper,
     * preference read and navigation in this class uses it as context.
     */
    private Main6Activity mActivity;
    private AiStudyAdapter mAdapter;
    /**
     * One-shot observer: dealDatas registers it right before handing new data to the adapter, and
     * its onChanged unregisters it again before ending refresh and loading.
     */
    private RecyclerView.AdapterDataObserver mDataObserver;

    private AiStudyFunction1Adapter mFunction1Adapter;
    private AiMultipleTypesAdapter mBannerAdapter;
    /**
     * Created in initData and used for family details, VIP info, course subjects and the share
     * code.
     */
    private ServerApi mApi;
    /**
     * Created lazily on first visibility or on events. onFragmentVisibleChange also treats null
     * here as the sign that the first load has not been attempted yet.
     */
    private HpApi mHpApi;
    /**
     * Child entries shown in the picker; rebuilt on every avatar tap and holds the account's own
     * entry appended at the end.
     */
    private List<FamilyDetailBean.Childrens> mChildInfoBeanList;
    /**
     * Time of the last onRefresh call, used for its one-second throttle.
     */
    private long mRefreshTime;
    /**
     * Child id read from the "KEY_NAME_CHILD_ID_NEW" preference before each index request; -1
     * stands for no stored child. Flutter pages opened from the cards and header receive this
     * value.
     */
    private long mChildId = -1L;
    /**
     * Last index response. Null until the first callback succeeds; the list item handlers read
     * grade, stage and area values from it.
     */
    private AiStudyEntity mAiStudyEntity;
    /**
     * Subject picked by setCurSubject. While null, a tap on any of the three study cards fetches
     * subjects first; once set, the same tap opens the page immediately.
     */
    private SuperSubjectBean selectedSubject;

    public static AiStudyFragment newInstance() {
        return new AiStudyFragment();
    }

    @Override
    public int setLayoutId() {
        return 2131559282;
    }

    /**
     * Shared click handler bound by the annotation to every listed view id; each case checks login
     * before doing anything else.
     */
    @OnClick({R.id.img_head_portrait, R.id.ll_collect_wrong_answer, 2131364137, R.id.ll_ai_evaluation, R.id.ll_intelligent_learning, R.id.ll_correcting_papers, R.id.ll_correctting_papers4_middle_school, R.id.fl_boy_and_girl,
            R.id.fl_knowledge_point_enhancement, R.id.fl_wrong_question_paper_compilation, R.id.fl_similar_question_exercises})
    public void onViewClick(View v) {
        // Drops repeated taps that arrive too quickly, before any selection state is touched.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        // All three cards are cleared first so that, after the switch, at most the card tapped in
        // this call is selected; onMyWrongQuestionPaperClick and setCurSubject rely on that single
        // selection to choose the page.
        mFlKnowledgePointEnhancement.setSelected(false);
        mFlSimilarQuestionExercises.setSelected(false);
        mFlWrongQuestionPaperCompilation.setSelected(false);
        switch (v.getId()) {
            case R.id.img_head_portrait:
            case R.id.ll_collect_wrong_answer:
                try {
                    // 权限及登录验证
                    if (onCheckLogin()) {
                        // Only accounts with group id 2 get the child picker; for other accounts
                        // the tap does nothing further.
                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        if (userInfo != null && userInfo.getGroup_id() == 2) {
                            showLoading(false);
                            // The loading indicator shown above is hidden in this callback's
                            // finally block, whichever path the callback takes.
                            mApi.getFamilyDetail(new OnCommonListener() {
                                @Override
                                public void onFamilyDetailCallback(boolean isSuccess, FamilyDetailBean familyDetailBean, String msg) {
                                    try {
                                        // Starts from an empty list so that a failed request
                                        // leaves no entries from an earlier tap.
                                        mChildInfoBeanList = new ArrayList<>();
                                        if (isSuccess && familyDetailBean != null) {
                                            mChildInfoBeanList = familyDetailBean.getChildrens();
                                            // The picker opens only when the family has more than
                                            // one child; with zero or one child the callback falls
                                            // through to the finally block and only hides the
                                            // loading indicator.
                                            if (mChildInfoBeanList != null && mChildInfoBeanList.size() > 1) {
                                                // Each child is marked selected when its child id
                                                // equals the stored child id, so the picker shows
                                                // the current choice.
                                                long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                                                for (FamilyDetailBean.Childrens childrens : mChildInfoBeanList) {
                                                    childrens.setSelected(childId == childrens.getChild_id());
                                                }
                                                // 追加账号本身对应的孩子
                                                FamilyDetailBean.Childrens childrens = new FamilyDetailBean.Childrens();
                                                // The account itself is appended as one more entry
                                                // with id -1, built from the family-level fields. A
                                                // family with two children therefore gives a picker
                                                // list of three entries, the last being the
                                                // account's own.
                                                childrens.setSelected(childId == familyDetailBean.getChild_id());
                                                childrens.setId(-1);
                                                childrens.setChild_id(familyDetailBean.getChild_id());
                                                childrens.setSemester(familyDetailBean.getSemester());
                                                childrens.setNote_num(familyDetailBean.getNote_num());
                                                childrens.setUser_avatar(familyDetailBean.getUser_avatar());
                                                childrens.setUser_name(familyDetailBean.getScreen_name());
                                                childrens.setScreen_name(familyDetailBean.getScreen_name());
                                                childrens.setGrade_id(familyDetailBean.getGrade_id());
                                                childrens.setClass_version(familyDetailBean.getClass_version());
                                                childrens.setClass_id(familyDetailBean.getClass_id());
                                                childrens.setGender(familyDetailBean.getGender());
                                                childrens.setHobby(familyDetailBean.getHobby());
                                                childrens.setPurpose(familyDetailBean.getPurpose());
                                                childrens.setSchool(familyDetailBean.getSchool());
                                                childrens.setClass_name(familyDetailBean.getClass_name());
                                                mChildInfoBeanList.add(childrens);
                                                AiStudyChildsPopup popup = new AiStudyChildsPopup(mActivity, mChildInfoBeanList);
                                                // The popup is shown at the avatar without a shadow;
                                                // its show and dismiss callbacks toggle the name
                                                // label's selected state to match.
                                                new PopupBuilder.Builder(mActivity)
                                                        .setPopupCallback(new PopupDismissListener(){
                                                            @Override
                                                            public void onDismiss(BasePopupView popupView) {
                                                                super.onDismiss(popupView);
                                                                mTvUserName.setSelected(false);
                                                            }

                                                            @Override
                                                            public void onShow(BasePopupView popupView) {
                                                                super.onShow(popupView);
                                                                mTvUserName.setSelected(true);
                                                            }
                                                        })
                                                        .hasShadowBg(false)
                                                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                                                        .atView(mImgHeadPortrait)
                                                        .asCustom(popup)
                                                        .show();
                                                // Returning here still runs the finally block, so
                                                // the loading indicator is hidden on the popup path
                                                // too.
                                                return;
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        try {
                                            disLoading();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Knowledge card: marks itself selected, then either opens the page now (subject
            // known) or first checks super VIP and fetches subjects; the subject callback reaches
            // setCurSubject, which sees this card still selected and opens the page.
            case R.id.fl_knowledge_point_enhancement:
                try {
                    if (onCheckLogin()) {
                        mFlKnowledgePointEnhancement.setSelected(true);
                        if (selectedSubject == null) {
                            // Nothing happens when no child card entity has been cached under this
                            // preference key.
                            ToolsHomeCardEntity toolsHomeCardEntity = PreferenceStore.getObject(mActivity,
                                    "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                            if (toolsHomeCardEntity != null) {
                                // The VIP query uses the cached card's child id, while the subject
                                // request below passes mChildId.
                                mApi.getUserVipInfo(toolsHomeCardEntity.getChild_id(), new OnCommonListener() {
                                    @Override
                                    public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String msg) {
                                        // Only is_super_vip equal to 1 lets the flow continue; any
                                        // other answer, including a null bean, opens the VIP sheet
                                        // instead, and no loading indicator was shown on that
                                        // path.
                                        if (userVipInfoBean != null && userVipInfoBean.getIs_super_vip() == 1) {
                                            showLoading(false);
                                            // This fragment is the listener, so the answer arrives
                                            // in onGetCourseCommonBean; the loading shown just
                                            // before is hidden in setCurSubject.
                                            mApi.getCourseSubjects(mChildId, toolsHomeCardEntity.getGrade_id(),
                                                    toolsHomeCardEntity.getClass_id(),
                                                    toolsHomeCardEntity.getSemester(), AiStudyFragment.this);
                                        } else {
                                            PrinterHelper.getInstance().openVipSheet(mActivity);
                                        }
                                    }
                                });
                            }
                        } else {
                            // Subject already chosen: onMyWrongQuestionPaperClick reads the card
                            // selected above to pick the page and runs its own VIP check.
                            onMyWrongQuestionPaperClick();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same two-step flow as the knowledge card, ending on a different page because this
            // card's selected flag is the one set.
            case R.id.fl_similar_question_exercises:
                try {
                    if (onCheckLogin()) {
                        mFlSimilarQuestionExercises.setSelected(true);
                        if (selectedSubject == null) {
                            ToolsHomeCardEntity toolsHomeCardEntity = PreferenceStore.getObject(mActivity,
                                    "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                            if (toolsHomeCardEntity != null) {
                                mApi.getUserVipInfo(toolsHomeCardEntity.getChild_id(), new OnCommonListener() {
                                    @Override
                                    public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String msg) {
                                        if (userVipInfoBean != null && userVipInfoBean.getIs_super_vip() == 1) {
                                            showLoading(false);
                                            mApi.getCourseSubjects(mChildId, toolsHomeCardEntity.getGrade_id(),
                                                    toolsHomeCardEntity.getClass_id(),
                                                    toolsHomeCardEntity.getSemester(), AiStudyFragment.this);
                                        } else {
                                            PrinterHelper.getInstance().openVipSheet(mActivity);
                                        }
                                    }
                                });
                            }
                        } else {
                            onMyWrongQuestionPaperClick();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Compilation card: no super VIP check before fetching subjects, and
            // onMyWrongQuestionPaperClick opens its page directly without onCheckVips.
            case R.id.fl_wrong_question_paper_compilation:
                try {
                    if (onCheckLogin()) {
                        mFlWrongQuestionPaperCompilation.setSelected(true);
                        if (selectedSubject == null) {
                            ToolsHomeCardEntity toolsHomeCardEntity = PreferenceStore.getObject(mActivity,
                                    "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                            if (toolsHomeCardEntity != null) {
                                showLoading(false);
                                mApi.getCourseSubjects(mChildId, toolsHomeCardEntity.getGrade_id(),
                                        toolsHomeCardEntity.getClass_id(),
                                        toolsHomeCardEntity.getSemester(), this);
                            }
                        } else {
                            onMyWrongQuestionPaperClick();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // These three views open the wrong-book home. With a cached card entity the full
            // grade, class, version, semester and image values are passed; without one the bare
            // launcher is used.
            case R.id.fl_boy_and_girl:
            case R.id.ll_correcting_papers:
            case R.id.ll_correctting_papers4_middle_school:
                try {
                    if (onCheckLogin()) {
                        ToolsHomeCardEntity toolsHomeCardEntity = PreferenceStore.getObject(mActivity,
                                "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                        if (toolsHomeCardEntity != null) {
                            NewWrongBookHomeActivity.newInstance(mActivity, mChildId,
                                    toolsHomeCardEntity.getGrade_id(), toolsHomeCardEntity.getClass_id(),
                                    toolsHomeCardEntity.getClass_version(), toolsHomeCardEntity.getSemester(),
                                    0, toolsHomeCardEntity.getImg_url());
                        } else {
                            NewWrongBookHomeActivity.newInstance(mActivity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Asks for the camera permissions and, only when all are granted, opens the Flutter
            // camera page with tabIndex 2; the card values are read from the cached entity
            // captured here.
            case 2131364137:
                try {
                    if (onCheckLogin()) {
                        ToolsHomeCardEntity toolsHomeCardEntity = PreferenceStore.getObject(mActivity,
                                "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                        if (toolsHomeCardEntity != null) {
                            // Request code 1; the listener receives whether every requested
                            // permission was granted, and a denial simply does nothing.
                            PermissionRequester.getInstance().requestPermissions(mActivity, 1,
                                    new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(Boolean isAllMet) {
                                            if (isAllMet) {
                                                HashMap<String, Object> apiParams = AppHelper.buildWebRequestParams(mActivity,
                                                        PrinterHelper.getInstance().getDeviceType(mActivity));
                                                apiParams.put("childId", mChildId);
                                                apiParams.put("gradeId", toolsHomeCardEntity.getGrade_id());
                                                apiParams.put("classId", toolsHomeCardEntity.getClass_id());
                                                apiParams.put("semester", toolsHomeCardEntity.getSemester());
                                                apiParams.put("subjectId", 0);
                                                apiParams.put("tabIndex", 2);
                                                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                        .arguments(apiParams)
                                                        .opaque(false)
                                                        .pageName("allInOneCameraPage")
                                                        .build();
                                                FlutterBoost.instance().open(options);
                                            }
                                        }
                                    }, PermissionConstants.CAMERA_PERMISSIONS);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same camera page and parameters as the case above, but without a tabIndex argument.
            case R.id.ll_ai_evaluation:
                try {
                    if (onCheckLogin()) {
                        ToolsHomeCardEntity toolsHomeCardEntity = PreferenceStore.getObject(mActivity,
                                "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                        if (toolsHomeCardEntity != null) {
                            PermissionRequester.getInstance().requestPermissions(mActivity, 1,
                                    new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(Boolean isAllMet) {
                                            if (isAllMet) {
                                                HashMap<String, Object> apiParams = AppHelper.buildWebRequestParams(mActivity,
                                                        PrinterHelper.getInstance().getDeviceType(mActivity));
                                                apiParams.put("childId", mChildId);
                                                apiParams.put("gradeId", toolsHomeCardEntity.getGrade_id());
                                                apiParams.put("classId", toolsHomeCardEntity.getClass_id());
                                                apiParams.put("semester", toolsHomeCardEntity.getSemester());
                                                apiParams.put("subjectId", 0);
                                                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                        .arguments(apiParams)
                                                        .opaque(false)
                                                        .pageName("allInOneCameraPage")
                                                        .build();
                                                FlutterBoost.instance().open(options);
                                            }
                                        }
                                    }, PermissionConstants.CAMERA_PERMISSIONS);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same camera flow, opening the camera page with tabIndex 1.
            case R.id.ll_intelligent_learning:
                try {
                    if (onCheckLogin()) {
                        ToolsHomeCardEntity toolsHomeCardEntity = PreferenceStore.getObject(mActivity,
                                "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                        if (toolsHomeCardEntity != null) {
                            PermissionRequester.getInstance().requestPermissions(mActivity, 1,
                                    new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(Boolean isAllMet) {
                                            if (isAllMet) {
                                                HashMap<String, Object> apiParams = AppHelper.buildWebRequestParams(mActivity,
                                                        PrinterHelper.getInstance().getDeviceType(mActivity));
                                                apiParams.put("childId", mChildId);
                                                apiParams.put("gradeId", toolsHomeCardEntity.getGrade_id());
                                                apiParams.put("classId", toolsHomeCardEntity.getClass_id());
                                                apiParams.put("semester", toolsHomeCardEntity.getSemester());
                                                apiParams.put("subjectId", 0);
                                                apiParams.put("tabIndex", 1);
                                                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                        .arguments(apiParams)
                                                        .opaque(false)
                                                        .pageName("allInOneCameraPage")
                                                        .build();
                                                FlutterBoost.instance().open(options);
                                            }
                                        }
                                    }, PermissionConstants.CAMERA_PERMISSIONS);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates mApi once and builds the one-shot adapter observer that ends refresh and loading
     * after the bottom list gets new data.
     */
    @Override
    public void initData() {
        if (mApi == null) {
            mApi = new ServerApi(mActivity);
        }
        mDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Unregistering inside onChanged makes the observer fire once per dealDatas call,
                // which registers it again before each setList.
                try {
                    if (mDataObserver != null) {
                        mAdapter.unregisterAdapterDataObserver(mDataObserver);
                    }
                    // The fragment's view can be gone by the time data arrives; then there is
                    // nothing to post to and the step is skipped.
                    if (getView() == null) return;
                    // Posting defers ending the refresh and loading until after the current
                    // adapter change has been dispatched.
                    getView().post(this::finishLoading);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        finishRefreshLayout(mRefreshLayout);
                        disLoading();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            private void finishLoading() {
                try {
                    finishRefreshLayout(mRefreshLayout);
                    disLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Wires the refresh layout and the three adapters to this fragment; all three adapters are
     * created in initView, so that must run first.
     */
    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mFunction1Adapter.setOnCustomItemClickListener(this);
        mAdapter.setOnAiStudyItemClickListener(this);
        mBannerAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<BannerInfo>() {
            @Override
            public void onCustomItemClick(BannerInfo bannerInfo) {
                try {
                    // Only items with view type 1 are handled; dealDatas sets that type on every
                    // top and middle banner, so other items are ignored.
                    if (bannerInfo.getViewType() == 1) {
                        onBannerClick(bannerInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets up the status bar, binds views, registers for events and creates the adapters. Binding
     * must come before any view field is used, and the event-bus registration is undone in
     * onDestroy.
     */
    @Override
    public void initView(View view) {
        ImmersionBar.with(this)
                .titleBar(R.id.ll_tool_bar)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
        ButterKnife.bind(this, view);
        IEventBus.register(this);
        mActivity = (Main6Activity) getActivity();
        //设置View距离顶部的距离
        int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);
        // Pushes the toolbar down by the status bar height measured above, since the status bar is
        // configured not to fit system windows.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLlToolBar.getLayoutParams();
        lp.topMargin = statusBarHeight;

        // Only pull-to-refresh is used; there is no paging.
        mRefreshLayout.setEnableLoadMore(false);//关闭加载更多
        // These three calls create mFunction1Adapter, mBannerAdapter and mAdapter, which
        // initListener dereferences afterwards.
        initFunctionRecyclerView();
        initBanner();

        initBottomRecyclerView();
    }

    /**
     * 初始化底部列表视图
     */
    private void initBottomRecyclerView() {
        // The list refuses vertical scrolling so that the enclosing layout does all the scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts empty; dealDatas fills it through setList.
        mAdapter = new AiStudyAdapter(mActivity, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 初始化顶部banner视图
     */
    private void initBanner() {
        // Starts empty; dealDatas supplies the top banners. Adding the lifecycle observer ties the
        // carousel's looping to this fragment's lifecycle.
        mBannerAdapter = new AiMultipleTypesAdapter(mActivity, null);
        RectangleIndicator indicator = new RectangleIndicator(mActivity);
        mBanner.addBannerLifecycleObserver(this)
                .setAdapter(mBannerAdapter)
                .setIndicator(indicator)
                .setIndicatorGravity(1);
    }

    /**
     * 初始化功能列表视图
     */
    private void initFunctionRecyclerView() {
        // Five columns, one per function item built by getFunction1List, with scrolling disabled.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 5) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        mRvFunction.setLayoutManager(layoutManager);
        mFunction1Adapter = new AiStudyFunction1Adapter(getFunction1List());
        mRvFunction.setAdapter(mFunction1Adapter);
    }

    /**
     * 获取功能模块
     */
    @NonNull
    private List<AiStudyFuction1Bean> getFunction1List() {
        // Machine type from AppHelper decides only whether the second item carries the VIP flag.
        int machineType = AppHelper.getMachineType(mActivity);

        List<AiStudyFuction1Bean> list = new ArrayList<>();
        AiStudyFuction1Bean bean1 = new AiStudyFuction1Bean();
        // The ids 100 to 104 are the keys onCustomItemClick switches on; titles and icon ids are
        // only for display.
        bean1.setId(100);
        bean1.setTitle("拍笔记");
        bean1.setImgId(2131691676);
        list.add(bean1);

        AiStudyFuction1Bean bean2 = new AiStudyFuction1Bean();
        bean2.setId(101);
        bean2.setTitle("举一反三");
        bean2.setImgId(2131691677);
        // The VIP flag is set only when the machine type is 8 or 2; for any other type it keeps
        // the bean's default.
        bean2.setVip(machineType == 8 || machineType == 2);
        list.add(bean2);

        AiStudyFuction1Bean bean3 = new AiStudyFuction1Bean();
        bean3.setId(102);
        bean3.setTitle("学习网盘");
        bean3.setImgId(2131691678);
        list.add(bean3);

        AiStudyFuction1Bean bean4 = new AiStudyFuction1Bean();
        bean4.setId(103);
        bean4.setTitle("智能组卷");
        bean4.setImgId(2131691679);
        list.add(bean4);

        AiStudyFuction1Bean bean5 = new AiStudyFuction1Bean();
        bean5.setId(104);
        bean5.setTitle("知识点训练");
        bean5.setImgId(2131691680);
        list.add(bean5);
        return list;
    }

    /**
     * 功能模块点击事件
     */
    @Override
    public void onCustomItemClick(AiStudyFuction1Bean bean) {
        try {
            // Read once per tap; items 100 to 102 need it to be positive, so the stored default of
            // -1 makes those taps do nothing after a successful login check.
            long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            switch (bean.getId()) {
                case 100:
                    // Camera notes item: after all camera permissions are granted, opens the
                    // camera page with tabIndex 4, passing the cached card's child id rather than
                    // mChildId.
                    if (onCheckLogin() && childId > 0L) {
                        ToolsHomeCardEntity toolsHomeCardEntity = PreferenceStore.getObject(mActivity,
                                "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                        if (toolsHomeCardEntity != null) {
                            PermissionRequester.getInstance().requestPermissions(mActivity, 1,
                                    new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(Boolean isAllMet) {
                                            if (isAllMet) {
                                                HashMap<String, Object> apiParams = AppHelper.buildWebRequestParams(mActivity,
                                                        PrinterHelper.getInstance().getDeviceType(mActivity));
                                                apiParams.put("childId", toolsHomeCardEntity.getChild_id());
                                                apiParams.put("gradeId", toolsHomeCardEntity.getGrade_id());
                                                apiParams.put("classId", toolsHomeCardEntity.getClass_id());
                                                apiParams.put("semester", toolsHomeCardEntity.getSemester());
                                                apiParams.put("subjectId", 0);
                                                apiParams.put("tabIndex", 4);
                                                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                        .arguments(apiParams)
                                                        .opaque(false)
                                                        .pageName("allInOneCameraPage")
                                                        .build();
                                                FlutterBoost.instance().open(options);
                                            }
                                        }
                                    }, PermissionConstants.CAMERA_PERMISSIONS);
                        }
                    }
                    break;
                case 101:
                    // Same flow as item 100, but opening the camera page with tabIndex 0.
                    if (onCheckLogin() && childId > 0L) {
                        ToolsHomeCardEntity toolsHomeCardEntity = PreferenceStore.getObject(mActivity,
                                "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                        if (toolsHomeCardEntity != null) {
                            PermissionRequester.getInstance().requestPermissions(mActivity, 1,
                                    new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(Boolean isAllMet) {
                                            if (isAllMet) {
                                                HashMap<String, Object> apiParams = AppHelper.buildWebRequestParams(mActivity,
                                                        PrinterHelper.getInstance().getDeviceType(mActivity));
                                                apiParams.put("childId", toolsHomeCardEntity.getChild_id());
                                                apiParams.put("gradeId", toolsHomeCardEntity.getGrade_id());
                                                apiParams.put("classId", toolsHomeCardEntity.getClass_id());
                                                apiParams.put("semester", toolsHomeCardEntity.getSemester());
                                                apiParams.put("subjectId", 0);
                                                apiParams.put("tabIndex", 0);
                                                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                        .arguments(apiParams)
                                                        .opaque(false)
                                                        .pageName("allInOneCameraPage")
                                                        .build();
                                                FlutterBoost.instance().open(options);
                                            }
                                        }
                                    }, PermissionConstants.CAMERA_PERMISSIONS);
                        }
                    }
                    break;
                case 102:
                    // No permission request here; the cached card values go straight to a
                    // different Flutter page.
                    if (onCheckLogin() && childId > 0L) {
                        ToolsHomeCardEntity toolsHomeCardEntity = PreferenceStore.getObject(mActivity,
                                "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                        if (toolsHomeCardEntity != null) {
                            HashMap<String, Object> apiParams = AppHelper.buildWebRequestParams(mActivity,
                                    PrinterHelper.getInstance().getDeviceType(mActivity));
                            apiParams.put("childId", toolsHomeCardEntity.getChild_id());
                            apiParams.put("gradeId", toolsHomeCardEntity.getGrade_id());
                            apiParams.put("classId", toolsHomeCardEntity.getClass_id());
                            apiParams.put("semester", toolsHomeCardEntity.getSemester());
                            apiParams.put("subjectId", 0);
                            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                    .arguments(apiParams)
                                    .opaque(false)
                                    .pageName("learningCloudHomePage")
                                    .build();
                            FlutterBoost.instance().open(options);
                        }
                    }
                    break;
                case 103: {
                    // The analytics event is sent before the login check, so it is recorded even
                    // when the login popup appears instead.
                    Map<String, Object> hashMap = AnalyticsTracker.getInstance().getBaseParams(mActivity, "moshi");
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "xx_zujuan", hashMap);
                    if (onCheckLogin()) {
                        int machineType = AppHelper.getMachineType(mActivity);
                        boolean hintShown = PreferenceStore.getBoolean(mActivity,
                                SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        // Three machine-type cases: type 3 shows the hint if its flag is unset,
                        // type 3 with the flag set records a print entrance, type 0 records a
                        // different entrance; other types record nothing.
                        if (machineType == 3 && !hintShown) {
                            UserManager.getInstance().showWrongMachineHint("智能组卷");
                        } else if (machineType == 3 && hintShown) {
                            UserManager.getInstance().recordPrintEntrance("A4_dayin_M", "智能组卷");
                        } else if (machineType == 0) {
                            UserManager.getInstance().recordPrintEntrance("ctj_dayin", "智能组卷");
                        }
                        // Opened for every logged-in user whatever the machine type, after which
                        // the new-volume preference flag is cleared.
                        FlutterBoostRouter.openSmartVolumeAuto(mActivity);
                        PreferenceStore.putBoolean(mActivity, SPKey.NEW_VOLUME.getKey(), false);
                        AnalyticsTracker.getInstance().trackLabelEvent(mActivity, "ctj_zj_entrance",
                                "错题机_组卷练习入口" + UserManager.getInstance().getUserLabel());
                    }
                    break;
                }
                case 104:
                    if (onCheckLogin()) {
                        // Item 104 only needs login before opening the activity.
                        jump(SubWikiActivity.class, false);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * banner点击事件
     */
    private void onBannerClick(BannerInfo bannerInfo) {
        try {
            //设备类型
            int printType = AppHelper.getMachineType(mActivity);
            // The first switch only sends an analytics label by machine type: types 1, 2 and 3
            // each get their own label, 4 through 8 send nothing, and any other value, including
            // 0, falls to the default label.
            switch (printType) {
                case 1:
                    AnalyticsTracker.getInstance().trackLabelEvent(mActivity, "bqdyj_banner", "标签打印机banner入口" + UserManager.getInstance().getUserLabel());
                    break;
                case 2:
                    AnalyticsTracker.getInstance().trackLabelEvent(mActivity, "xxyh_banner", "学习云盒banner入口" + UserManager.getInstance().getUserLabel());
                    break;
                case 3:
                    AnalyticsTracker.getInstance().trackLabelEvent(mActivity, "A4_banner", "A4打印机banner入口" + UserManager.getInstance().getUserLabel());
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    break;
                default:
                    AnalyticsTracker.getInstance().trackLabelEvent(mActivity, "ctj_banner", "错题机banner入口" + UserManager.getInstance().getUserLabel());
                    break;
            }
            // The null check comes after the analytics step, so a null banner is still counted
            // there but goes no further.
            if (bannerInfo == null) return;
            // Two records are made with the banner id before navigating: an event and a
            // banner-module entry with an empty second argument.
            new ServerApi(mActivity).recordEvent("advs", String.valueOf(bannerInfo.getId()));
            new ServerApi(mActivity).recordBannerModule(bannerInfo.getId(), "");

            int action_type = bannerInfo.getAction_type();
            // The decode below replaces entities in a fixed order. Because "&amp;" is handled
            // first, "&amp;lt;" turns into "&lt;" and then into "<"; "&nbsp;" is removed rather
            // than turned into a space.
            String uri = bannerInfo.getUri();
            //校验uri
            uri = uri.replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
            // This catches strings that decode to nothing, such as a uri of only "&nbsp;".
            if (TextUtils.isEmpty(uri)) return;
            // Shared with onVipBannerClick, which builds a BannerInfo from a VIP banner and calls
            // the same method.
            onBannerJump(bannerInfo, action_type, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point from the bottom list adapter; it reuses the top banner path, analytics and
     * records included.
     */
    @Override
    public void onBannerItemClick(BannerInfo bannerInfo) {
        try {
            onBannerClick(bannerInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * banner跳转
     */
    private void onBannerJump(BannerInfo bannerInfo, int action_type, String uri) {
        // Type 1 opens the in-app web activity; the title starts as the banner content and some
        // branches below change it or let the page supply it.
        if (action_type == 1) {//跳转到app内页面
            Intent intent = new Intent(mActivity, BaseWebActivity.class);
            intent.putExtra("activity_title", bannerInfo.getContent());

            // The first special page is matched exactly. Logged-in users get the page only after
            // the class-info request returns; the activity starts only if the user info and its
            // extension are present.
            if (uri.equals("https://www.study-portal.example/ai/winterVacationPlan.html")) {//寒假生活
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {//有登录
                    new UserApi(mActivity).getUserClassInfo(uri, new OnGetUserBaseInfoListener() {
                        @Override
                        public void onGetUserClassIdResult(String url, UserInfoBean userInfoBean) {
                            if (userInfoBean != null && userInfoBean.getUser_info() != null && userInfoBean.getUser_info().getUser_extend() != null) {
                                // Appends the flag and the user's class id, so a class id of 5
                                // gives a query of "?isAPP=true&grade=5".
                                url = url + "?isAPP=" + true + "&grade=" + userInfoBean.getUser_info().getUser_extend().getClass_id();
                                intent.putExtra("title_form_url", true);
                                intent.putExtra("web_url", url);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    });
                    // Returning here keeps the shared code at the end from also starting an
                    // activity with the unmodified uri.
                    return;
                } else {//没有登录
                    // Without a login the grade is fixed at 1.
                    uri = uri + "?isAPP=" + true + "&grade=1";
                    intent.putExtra("title_form_url", true);
                    intent.putExtra("web_url", uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;
                }
            } else if (uri.equals("https://www.study-portal.example/ai/schoolOpens.html")) {
                uri = uri + "?isAPP=" + true;
                intent.putExtra("title_form_url", true);
            } else if (uri.startsWith("https://www.study-portal.example/ai/schoolOpens3")) {
                // Three prefix branches append the invite code, a fixed version string and the app
                // flag, choosing "&" when the uri already has a query and "?" otherwise; a uri
                // ending in "?x=1" becomes "?x=1&code=…". Only the last of the three branches
                // allows sharing.
                uri += (uri.contains("?") ? "&" : "?") + "code=" + UserManager.getInstance().getInviteCode() + "&version=" + "7.1.6" + "&isAPP=" + true;
                intent.putExtra("title_form_url", true);
                intent.putExtra("SHOW_SHARE", false);
            } else if (uri.startsWith("https://www.study-portal.example/ai/schoolOpens4")) {
                uri += (uri.contains("?") ? "&" : "?") + "code=" + UserManager.getInstance().getInviteCode() + "&version=" + "7.1.6" + "&isAPP=" + true;
                intent.putExtra("title_form_url", true);
                intent.putExtra("SHOW_SHARE", false);
            } else if (uri.startsWith("https://www.study-portal.example/ai/schoolOpens5")) {
                uri += (uri.contains("?") ? "&" : "?") + "code=" + UserManager.getInstance().getInviteCode() + "&version=" + "7.1.6" + "&isAPP=" + true;
                intent.putExtra("title_form_url", true);
                intent.putExtra("SHOW_SHARE", true);
            } else {
                // Any other uri gets an empty title, replacing the banner content set above.
                intent.putExtra("activity_title", "");
            }

            // Every type 1 branch that did not return reaches here with its final uri.
            intent.putExtra("web_url", uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (action_type == 2 || action_type == 9) {//跳转到外部浏览器
            Uri uri_content = Uri.parse(uri);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri_content);
            startActivity(intent);
        } else if (action_type == 3) {//跳转到淘宝
            // Types 3 and 5 check two shopping app packages: the first package's uri is preferred,
            // then the second's, and an empty choice falls back to the decoded uri. The two types
            // differ only in the method used to detect the second package.
            String targetUri = "";
            boolean idTmall = AppHelper.isPackageInstalledByList(mActivity, "com.tmall.wireless");
            boolean isTaobao = AppHelper.isPackageInstalled(mActivity, "com.taobao.taobao");
            if (isTaobao) {
                //打开淘宝
                targetUri = bannerInfo.getTaobao2_uri();
            } else if (idTmall) {
                //打开天猫
                targetUri = bannerInfo.getTmall2_uri();
            }
            String openUri = !TextUtils.isEmpty(targetUri) ? targetUri : uri;
            // The second package's uri and the third-party uri are passed as extra arguments
            // regardless of which app was found.
            AlibcTaokeUtils.getInstance().openUrl(mActivity, openUri, bannerInfo.getTmall2_uri(), bannerInfo.getJd_uri());
        } else if (action_type == 5) {//跳转到淘宝
            String targetUri = "";
            boolean isTaobao = AppHelper.isPackageInstalled(mActivity, "com.taobao.taobao");
            boolean idTmall = AppHelper.isPackageInstalled(mActivity, "com.tmall.wireless");
            if (isTaobao) {
                //打开淘宝
                targetUri = bannerInfo.getTaobao2_uri();
            } else if (idTmall) {
                //打开天猫
                targetUri = bannerInfo.getTmall2_uri();
            }
            String openUri = !TextUtils.isEmpty(targetUri) ? targetUri : uri;
            AlibcTaokeUtils.getInstance().openUrl(mActivity, openUri, bannerInfo.getTmall2_uri(), bannerInfo.getJd_uri());
        } else if (action_type == 6) {//跳转到Flutter路由地址
            try {
                // Type 6 needs a token; without one a login event carrying the uri is posted
                // instead.
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {//登录
                    //跳转flutter
                    if (!TextUtils.isEmpty(uri) && uri.contains("http://flutter")) {
                        HashMap<String, Object> apiParams = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                        String[] strArray = uri.split("=");
                        if (strArray.length < 2) {
                            return;
                        }
                        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                .arguments(apiParams)
                                .opaque(false)
                                .pageName(strArray[1])
                                .build();
                        FlutterBoost.instance().open(options);
                    }
                } else {//未登录
                    IEventBus.post(new EventBusEntity("EVENT_MAIN_LOGIN", uri, false));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action_type == 7) {
            // Type 7 fetches the user's share code and appends it as parameter k, using "&" if the
            // banner uri already has a query and "?" otherwise; without a token a login event is
            // posted.
            if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {//登录
                mApi.getUserCode(new OnGetUserShareCodeListener() {
                    @Override
                    public void OnGetUserShareCodeStatus(ShareCodeBean bean) {
                        //生成分享链接
                        String href = bannerInfo.getUri();
                        // This uses the banner's stored uri rather than the decoded uri argument;
                        // for VIP banners the two are the same because onVipBannerClick stores the
                        // decoded value.
                        if (href.contains("?")) {
                            href = href + "&k=" + bean.getK();
                        } else {
                            href = href + "?k=" + bean.getK();
                        }
                        Uri uri2 = Uri.parse(href);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri2);
                        startActivity(intent);
                    }
                });
            } else {//未登录
                IEventBus.post(new EventBusEntity("EVENT_MAIN_LOGIN", false));
            }
        } else if (action_type == 12) {//有赞商城
            // Type 12 opens the shop activity with the uri and an empty second argument, or shows
            // a toast when the uri is empty.
            if (!TextUtils.isEmpty(uri)) {
                YouZanShopActivity.newInstance(mActivity, uri, "");
            } else {
                ToastUtils.show("链接失效啦!");
            }
        } else if (action_type == 20) {//在线客服
            // Type 20 tracks the event and opens customer-service chat; action types not listed in
            // this method do nothing.
            EventTracker.getInstance().track("首页_轮播图_在线客服");
            CustomerServiceHelper.getInstance().openChat(mActivity);
        }
    }

    /**
     * 校验登录状态
     */
    private boolean onCheckLogin() {
        try {
            // Returns true only when there is a user id and getUsrPhone returns true; otherwise
            // the login popup is shown and false is returned. An exception also leads to false.
            // Several handlers call this twice, but the popup can only appear on the first call.
            if (TextUtils.isEmpty(getUsrId()) || !getUsrPhone()) {
                //弹出登录弹窗
                loginPopup();
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查询账户是否有权限
     */
    private void onCheckVips(OnCustomItemClickListener<Boolean> listener) {
        // Shows loading and queries VIP status for mChildId; the callback hides loading before
        // anything else.
        try {
            showLoading(false);
            mApi.getUserVipInfo(mChildId, new OnCommonListener() {
                @Override
                public void onGetUserVipCallback(UserVipInfoBean info, String msg) {
                    try {
                        disLoading();
                        // Either a super VIP or a plain VIP flag of 1 passes; a null answer or
                        // neither flag opens the VIP sheet. The listener is only ever called with
                        // TRUE.
                        if (info != null && (info.getIs_super_vip() == 1 || info.getIs_vip() == 1)) {
                            if (listener != null) {
                                listener.onCustomItemClick(Boolean.TRUE);
                            }
                        } else {
                            //跳转至开通会员页面
                            PrinterHelper.getInstance().openVipSheet(mActivity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
   通用点击事件
    */
    @Override
    public void onCommonItemClick(int index) {
        try {
            // Base parameters are built before the login check, so they are computed even when the
            // popup appears.
            HashMap<String, Object> apiParams = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
            if (onCheckLogin()) {
                // Indexes 0, 1, 2 and 4 open fixed pages; index 3 and any other value fall to the
                // default search page. Index 2 and the default read mAiStudyEntity, so they depend
                // on an index response having arrived.
                switch (index) {
                    case 0:
                        FlutterBoostRouteOptions options0 = new FlutterBoostRouteOptions.Builder()
                                .arguments(apiParams)
                                .opaque(false)
                                .pageName("paperCollectPage")
                                .build();
                        FlutterBoost.instance().open(options0);
                        break;
                    case 1:
                        FlutterBoostRouteOptions options2 = new FlutterBoostRouteOptions.Builder()
                                .arguments(apiParams)
                                .opaque(false)
                                .pageName("paperPrintHistoryPage")
                                .build();
                        FlutterBoost.instance().open(options2);
                        break;
                    case 2:
                        // The analysis page receives grade name and id from the last index
                        // response.
                        apiParams.put("gradeName", mAiStudyEntity.getGrade_name());
                        apiParams.put("gradeId", mAiStudyEntity.getGrade_id());
                        FlutterBoostRouteOptions options3 = new FlutterBoostRouteOptions.Builder()
                                .arguments(apiParams)
                                .opaque(false)
                                .pageName("paperStudyAnalysePage")
                                .build();
                        FlutterBoost.instance().open(options3);
                        break;
                    case 4:
                        apiParams.put("source", "惠普首页");
                        FlutterBoostRouteOptions options4 = new FlutterBoostRouteOptions.Builder()
                                .arguments(apiParams)
                                .opaque(false)
                                .pageName("paperSVipPage")
                                .build();
                        FlutterBoost.instance().open(options4);
                        break;
                    default:
                        // The search page is filtered by the stage id from the last index
                        // response.
                        apiParams.put("stageId", mAiStudyEntity.getStage_id());
                        FlutterBoostRouteOptions options9 = new FlutterBoostRouteOptions.Builder()
                                .arguments(apiParams)
                                .opaque(false)
                                .pageName("commonSearchPaperPage")
                                .build();
                        FlutterBoost.instance().open(options9);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    汇编试卷点击事件
     */
    @Override
    public void onCommon2ItemClick(int position) {
        try {
            HashMap<String, Object> apiParams = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
            if (onCheckLogin()) {
                // Position 1 opens the teaching page with the stage id; every other position opens
                // the paper detail page with area, grade and stage values from mAiStudyEntity.
                if (position == 1) {
                    apiParams.put("stageId", mAiStudyEntity.getStage_id());
                    FlutterBoostRouteOptions options8 = new FlutterBoostRouteOptions.Builder()
                            .arguments(apiParams)
                            .opaque(false)
                            .pageName("teachOptionPage")
                            .build();
                    FlutterBoost.instance().open(options8);
                } else {
                    // The area id is passed as a string, built from the city id.
                    apiParams.put("areaId", String.valueOf(mAiStudyEntity.getCity_id()));
                    apiParams.put("areaName", mAiStudyEntity.getCity_name());
                    apiParams.put("gradeName", mAiStudyEntity.getGrade_name());
                    apiParams.put("gradeId", mAiStudyEntity.getGrade_id());
                    apiParams.put("stageId", mAiStudyEntity.getStage_id());
                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                            .arguments(apiParams)
                            .opaque(false)
                            .pageName("paperDetailPage")
                            .build();
                    FlutterBoost.instance().open(options);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    汇编试卷item点击事件
     */
    @Override
    public void onCommon2ItemClick(HuiBianShiJuanBean bean, int position) {
        try {
            // Unlike the other handlers this starts from an empty map, not the base request
            // parameters, and fills it only from the tapped paper; source is fixed at 1.
            Map<String, Object> apiParams = new HashMap<>();
            apiParams.put("paperId", bean.getPaper_id());
            apiParams.put("source", 1);
            apiParams.put("title", bean.getTitle());
            apiParams.put("typeId", bean.getType_id());
            apiParams.put("gradeId", bean.getGrade_id());
            apiParams.put("courseId", bean.getCourse_id());
            apiParams.put("laiyuan", "教研精选");
            apiParams.put("typeName", bean.getType_name());
            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                    .arguments(apiParams)
                    .opaque(false)
                    .pageName("paperDetailPage")
                    .build();
            // The options are built before the login check and used only when it passes.
            if (onCheckLogin()) {
                FlutterBoost.instance().open(options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
学习资料点击事件
 */
    @Override
    public void onStudyMaterialsItemClick(int index) {
        try {
            // 权限及登录验证
            if (onCheckLogin()) {
                LearningActivity.launch(mActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
学校试卷点击事件
 */
    @Override
    public void onSchoolPapersItemClick(SchoolsPapersBean bean, int index) {
        try {
            // The analytics event is sent before the login check further down.
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("gongneng", "ai试卷");
            AnalyticsTracker.getInstance().trackEvent(mActivity, "hp_xxgj", hashMap);
            HashMap<String, Object> apiParams = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
            String title = bean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // Tab choice by tile title: "名校卷" gives typeIndex 0 and anything else 1. The
                // sub-tab is 2 for "百强校", 1 for "省重点", 3 for "市重点" and 0 otherwise, so "名校卷" gets
                // 0. An empty title gives typeIndex 0 and no subIndex.
                apiParams.put("typeIndex", "名校卷".equals(title) ? 0 : 1);

                if ("百强校".equals(title)) {
                    apiParams.put("subIndex", 2);
                } else if ("省重点".equals(title)) {
                    apiParams.put("subIndex", 1);
                } else if ("市重点".equals(title)) {
                    apiParams.put("subIndex", 3);
                } else {
                    apiParams.put("subIndex", 0);
                }
            } else {
                apiParams.put("typeIndex", 0);
            }
            // Grade, province and stage come from the last index response; the four tile titles
            // themselves are created in dealDatas.
            apiParams.put("gradeName", mAiStudyEntity.getGrade_name());
            apiParams.put("gradeId", mAiStudyEntity.getGrade_id());
            apiParams.put("provinceId", mAiStudyEntity.getProvince_id());
            apiParams.put("stageId", mAiStudyEntity.getStage_id());
            if (onCheckLogin()) {
                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                        .arguments(apiParams)
                        .opaque(false)
                        .pageName("eliteSchoolHomePage")
                        .build();
                FlutterBoost.instance().open(options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
素质培养
 */
    @Override
    public void onCultivationItemClick(CultivationBean bean, int index) {
        try {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("gongneng", "ai试卷");
            AnalyticsTracker.getInstance().trackEvent(mActivity, "hp_xxgj", hashMap);
            HashMap<String, Object> apiParams = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
            // The whole section list from the last response is sent as JSON together with the
            // tapped index, so the target page can show every item and start at the tapped one.
            List<CultivationBean> datas = mAiStudyEntity.getSu_zhi_pei_yang();
            Gson gson = new Gson();
            apiParams.put("index", index);
            apiParams.put("list", gson.toJson(datas));
            apiParams.put("grade_id", mAiStudyEntity.getGrade_id());
            apiParams.put("stageId", mAiStudyEntity.getStage_id());
            if (onCheckLogin()) {
                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                        .arguments(apiParams)
                        .opaque(false)
                        .pageName("qualityTrainPage")
                        .build();
                FlutterBoost.instance().open(options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步练习item点击
     */
    @Override
    public void onSynTrainItemClick(SynTrainBean bean, int index) {
        try {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("gongneng", "ai试卷");
            AnalyticsTracker.getInstance().trackEvent(mActivity, "hp_xxgj", hashMap);
            HashMap<String, Object> apiParams = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
            // The tapped index becomes the exercise tab index on the target page.
            apiParams.put("exeTabIndex", index);
            apiParams.put("gradeName", mAiStudyEntity.getGrade_name());
            apiParams.put("gradeId", mAiStudyEntity.getGrade_id());
            apiParams.put("stageId", mAiStudyEntity.getStage_id());
            if (onCheckLogin()) {
                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                        .arguments(apiParams)
                        .opaque(false)
                        .pageName("syncExerciseHomePage")
                        .build();
                FlutterBoost.instance().open(options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 阶段训练item点击
     */
    @Override
    public void onStageTrainingItemClick(StageTrainingBean bean, int index) {
        try {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("gongneng", "ai试卷");
            AnalyticsTracker.getInstance().trackEvent(mActivity, "hp_xxgj", hashMap);
            HashMap<String, Object> apiParams = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
            // The tapped index selects the tab; area, grade and stage come from mAiStudyEntity.
            apiParams.put("typeIndex", index);
            apiParams.put("areaId", String.valueOf(mAiStudyEntity.getCity_id()));
            apiParams.put("areaName", mAiStudyEntity.getCity_name());
            apiParams.put("gradeName", mAiStudyEntity.getGrade_name());
            apiParams.put("gradeId", mAiStudyEntity.getGrade_id());
            apiParams.put("stageId", mAiStudyEntity.getStage_id());
            if (onCheckLogin()) {
                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                        .arguments(apiParams)
                        .opaque(false)
                        .pageName("stageExercisePage")
                        .build();
                FlutterBoost.instance().open(options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStudyMaterialsItemClick(StudyMaterialsPapersBean bean, int index) {
        try {
            // Copies the tapped file's url, cloud id, id, name and label into a BoxLearnWebEntity
            // for the print preview.
            BoxLearnWebEntity fileEntity = new BoxLearnWebEntity();
            fileEntity.setUrl(bean.getFile_pdf_uri());
            fileEntity.setCloud_id(bean.getCloud_id());
            fileEntity.setId(bean.getId());
            fileEntity.setName(bean.getFile_name());
            fileEntity.setUser_label(bean.getUser_label());
            String type = "pdf";
            try {
                // The extension is the last dot-separated piece: "notes.pdf" gives "pdf",
                // "a.b.docx" gives "docx". A name with no dot, or a null name, keeps "pdf".
                String[] nameParts = bean.getFile_name().split("\\.");
                // Only names that split into at least two pieces replace the default; the catch
                // covers a null name.
                if (nameParts.length > 1) type = nameParts[nameParts.length - 1];
            } catch (Exception e) {
                e.printStackTrace();
            }
            fileEntity.setType(type);
            if (onCheckLogin()) {
                // The preview is opened after login with a fixed mode argument and the section
                // title.
                CommonPrintPreviewActivity.launch(mActivity, 9, fileEntity, "学习资料");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到错题本
     */
    private void onMyWrongQuestionPaperClick() {
        // Needs selectedSubject to be set; both callers ensure that. Without a cached card entity
        // nothing happens.
        ToolsHomeCardEntity toolsHomeCardEntity = PreferenceStore.getObject(mActivity,
                "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
        if (toolsHomeCardEntity != null) {
            HashMap<String, Object> apiParams = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
            // The page gets mChildId together with grade, class and semester from the cached card
            // and the chosen subject.
            apiParams.put("childId", mChildId);
            apiParams.put("gradeId", toolsHomeCardEntity.getGrade_id());
            apiParams.put("classId", toolsHomeCardEntity.getClass_id());
            apiParams.put("semester", toolsHomeCardEntity.getSemester());
            apiParams.put("subjectId", selectedSubject.getSubject_id());
            apiParams.put("subjectName", selectedSubject.getSubject_name());
            // The page follows the selected card: knowledge card opens the weakness page,
            // similar-exercises card the similar page, and otherwise, which includes the
            // compilation card, the mistakes-book page.
            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                    .pageName(mFlKnowledgePointEnhancement.isSelected()
                            ? "weaknessKnowledgePage"
                            : mFlSimilarQuestionExercises.isSelected() ? "memberCreateSimilarPage" : "mistakesBookPaperPage")
                    .arguments(apiParams)
                    .opaque(false)
                    .build();
            if (onCheckLogin()) {
                // Only the compilation card opens directly; the other two go through onCheckVips,
                // which opens the page when the account holds either VIP flag.
                if (mFlWrongQuestionPaperCompilation.isSelected()) {
                    FlutterBoost.instance().open(options);
                } else {
                    onCheckVips(new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean isVip) {
                            if (isVip) {
                                FlutterBoost.instance().open(options);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        // Only the first visibility loads data; later visits rely on pull-to-refresh or events.
        super.onFragmentVisibleChange(isVisible);
        Logger2.d("onFragmentVisibleChange：isVisible = " + isVisible);
        if (isVisible) {
            // mHpApi is created before the network check, so a first visit without network does
            // not make later visits retry.
            if (mHpApi == null) {
                try {
                    mHpApi = new HpApi(mActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        showLoading(false);
                        // The stored child id is read just before the request so it reflects the
                        // latest child choice.
                        mChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                        mHpApi.getAiStudyIndex(mChildId, this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // Events arrive on the main thread because of the subscription's thread mode; unknown ids
        // are ignored.
        switch (entity.getId()) {
            // Reloads like the first visit, but without requiring mHpApi to be null.
            case "EVENT_GOT_CHILD_INFO_2_REFRESH_AI_STUDY":
                try {
                    if (mHpApi == null) {
                        try {
                            mHpApi = new HpApi(mActivity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        if (NetworkUtils.isNetworkAvailable(mActivity)) {
                            showLoading(false);
                            mChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                            mHpApi.getAiStudyIndex(mChildId, this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_CHANGE_CHILD_INFO":
            // Child changes go through onRefresh, so they are subject to its one-second throttle;
            // mHpApi is created first because onRefresh dereferences it.
            case "EVENT_CREATED_NEW_CHILD":
                showLoading(false);
                if (mHpApi == null) {
                    mHpApi = new HpApi(mActivity);
                }
                onRefresh(mRefreshLayout);
                break;
            case "EVENT_MAIN_AI_STUDY_CLICK":
                try {
                    // Guides run in order: the top block first, and the wrong-books guide only
                    // after the first one has been recorded as seen. Once both flags are set, this
                    // event shows nothing.
                    if (!PreferenceStore.getBoolean(mActivity, "KEY_NAME_IS_SHOW_AI_STUDY_GUIDE_TOP_3", false)) {
                        showGuide(mLlTop3);
                    } else {
                        if (!PreferenceStore.getBoolean(mActivity, "KEY_NAME_IS_SHOW_AI_STUDY_GUIDE_WRONGBOOKS", false)) {
                            showGuide(mFlWrongBooks);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置选中科目：题目数最多的科目，没有时默认数学
     */
    private void setCurSubject(List<SuperSubjectBean> subjectsBeans) {
        try {
            // Picks the subject with the most questions; only counts above zero count, and on a
            // tie the earlier subject stays. For counts A 0, B 3, C 3 the choice is B.
            selectedSubject = null;
            int maxQuesNum = 0;
            for (SuperSubjectBean superSubjectBean : subjectsBeans) {
                int ques_num = superSubjectBean.getQues_num();
                if (ques_num > maxQuesNum) {
                    selectedSubject = superSubjectBean;
                    maxQuesNum = ques_num;
                }
            }
            //数学作为默认选项
            if (selectedSubject == null) {
                // When every count is zero, the subject named "数学" is chosen; if it is absent,
                // selectedSubject stays null.
                for (SuperSubjectBean superSubjectBean : subjectsBeans) {
                    if ("数学".equals(superSubjectBean.getSubject_name())) {
                        selectedSubject = superSubjectBean;
                        break;
                    }
                }
            }
            // Ends the loading shown by the card flows before their deferred tap is completed.
            disLoading();
            // A card still selected here means a card tap was waiting for subjects; it is
            // completed now, unless no subject could be chosen.
            if (selectedSubject != null && (mFlKnowledgePointEnhancement.isSelected()
                    || mFlWrongQuestionPaperCompilation.isSelected()
                    || mFlSimilarQuestionExercises.isSelected())) {
                onMyWrongQuestionPaperClick();
            }
            // Clearing the cards afterwards keeps a later subject response, such as the one every
            // index load triggers, from opening a page again.
            mFlKnowledgePointEnhancement.setSelected(false);
            mFlSimilarQuestionExercises.setSelected(false);
            mFlWrongQuestionPaperCompilation.setSelected(false);
            Logger2.log("setCurSubject:" + JsonUtils.toJson(selectedSubject));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAiStudyIndexCallback(AiStudyEntity studyEntity, String msg) {
        try {
            mAiStudyEntity = studyEntity;
            if (mAiStudyEntity != null) {
                //请求科目数据
                int semester = "next".equalsIgnoreCase(studyEntity.getThis_term()) ? 2 : 1;
                // The semester sent is 2 when this_term equals "next" in any letter case and 1
                // otherwise; the subject answer returns to onGetCourseCommonBean.
                mApi.getCourseSubjects(mChildId, studyEntity.getGrade_id(), studyEntity.getStage_id(), semester, this);

                // The screen is filled straight away without waiting for the subject answer.
                dealDatas(studyEntity);
            } else {
                // A null response ends refresh and loading here, since dealDatas and the observer
                // never run, and shows the message.
                finishRefreshLayout(mRefreshLayout);
                disLoading();
                showToast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finishRefreshLayout(mRefreshLayout);
            disLoading();
        }
    }

    @Override
    public void onGetCourseCommonBean(NewAiCourseBean bean) {
        try {
            // A null bean clears the subject; a bean with an empty subject list keeps the previous
            // selection unchanged.
            if (bean != null) {
                if (bean.getSubjects() != null && !bean.getSubjects().isEmpty()) {
                    setCurSubject(bean.getSubjects());
                }
            } else {
                selectedSubject = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealDatas(AiStudyEntity studyEntity) {
        // Fills the header, VIP flipper, top banner and bottom list from one index response; the
        // list data set at the end triggers mDataObserver, which ends refresh and loading.
        ImageUtil.loadImageWithPlaceholder(mActivity, studyEntity.getHead_img(), mImgHeadPortrait, 2131691247);
        String screenName = studyEntity.getScreen_name();
        // Names longer than six characters are cut to six plus "...": "abcdefgh" becomes
        // "abcdef...".
        if (screenName.length() > 6) {
            screenName = screenName.substring(0, 6) + "...";
        }
        mTvUserName.setText(screenName);
        //身份标识图标
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        int id;
        // The badge drawable depends only on whether the signed-in account has group id 2.
        if (userInfo != null && userInfo.getGroup_id() == 2) {
            id = 2131232579;
        } else {
            id = 2131233055;
        }
        // The dimension is converted to pixels and used as the padding between the badge and the
        // name text.
        int dpValue = (int) getResources().getDimension(R.dimen._6dp);
        ViewUtils.setTextViewDrawable(mActivity, dpValue, id, mTvUserName);
        //年级 | 学期
        mTvGrade.setText(String.format("%s | %s", studyEntity.getGrade_name(), studyEntity.getThis_term_name()));

        //vip banner
        HpVipInfo vipInfo = studyEntity.getVip_info();
        // A missing VIP block is replaced by a default object so the checks below always have an
        // object to read.
        if (vipInfo == null) {
            vipInfo = new HpVipInfo();
        }
        // A status string other than "未开通" counts as opened. The flipper test needs both flags
        // opened, while the section visibility below looks at the super flag alone.
        boolean isSuperVipTmp = !vipInfo.getIs_super_vip().equals("未开通");
        boolean isVipTmp = !vipInfo.getIs_vip().equals("未开通");
        boolean isSuperVip = isSuperVipTmp && isVipTmp;

        List<HpVipInfo.VipBannerInfoBean> bannerInfoBeans = vipInfo.getBanner();
        // The flipper is hidden and emptied on every load so repeated loads do not stack views.
        mLlOpenSvip.setVisibility(View.GONE);
        mViewFlipper.removeAllViews();
        // Banners are shown only when the account does not have both flags opened and at least one
        // VIP banner exists.
        if ((!isSuperVip) && (bannerInfoBeans != null && bannerInfoBeans.size() > 0)) {
            mLlOpenSvip.setVisibility(View.VISIBLE);
            for (int i = 0; i < bannerInfoBeans.size(); i++) {
                View mViewItem = LayoutInflater.from(getContext()).inflate(2131559528, null);
                ImageView imageView = mViewItem.findViewById(2131363180);
                final HpVipInfo.VipBannerInfoBean vipBannerInfoBean = bannerInfoBeans.get(i);
                ImageUtil.loadImage(getContext(), vipBannerInfoBean.getImage_uri_new(), imageView);
                // Each image's click listener captures its own banner bean and goes to
                // onVipBannerClick after the fast-tap and login checks.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastClick(v)) {
                            return;
                        }
                        try {
                            if (onCheckLogin()) {
                                onVipBannerClick(vipBannerInfoBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                mViewFlipper.addView(mViewItem);
            }
            if (mViewFlipper.getChildCount() > 1) {
                mViewFlipper.startFlipping();
            }
        }

        // The super flag alone decides which of these blocks are shown; the first block is hidden
        // exactly when the other three are visible.
        mLlCollectWrongAnswers4PrimarySchool.setVisibility(!isSuperVipTmp ? View.VISIBLE : View.GONE);
        mLlKnowledge.setVisibility(isSuperVipTmp ? View.VISIBLE : View.GONE);
        mLlCollectWrongAnswers4MiddleSchool.setVisibility(isSuperVipTmp ? View.VISIBLE : View.GONE);
        mLlWrongQuestionPractice.setVisibility(isSuperVipTmp ? View.VISIBLE : View.GONE);

        //顶部banner
        List<BannerInfo> topBannerList = studyEntity.getTop_banner();
        // Setting view type 1 makes each banner clickable through the listener set in
        // initListener.
        if (!topBannerList.isEmpty()) {
            for (BannerInfo bannerInfo : topBannerList) {
                bannerInfo.setViewType(1);
            }
        }
        // Looping is switched on only when there is more than one banner.
        mBanner.isAutoLoop(topBannerList.size() > 1);
        mBannerAdapter.setDatas(topBannerList);
        mBannerAdapter.notifyDataSetChanged();

        // The list holds different section beans, so it is untyped; the order of adds decides the
        // order of sections on screen.
        List datas = new ArrayList<>();
        //分年级
        int grade_id = studyEntity.getGrade_id();
        // The adapter gets the grade and VIP info before the list so it can use them while binding
        // the sections.
        mAdapter.setGradeIdAndVipInfo(grade_id, vipInfo);
        // Grades 1 to 6 get six sections, starting with stage training and including cultivation;
        // every other grade id, including 0 or negative, gets five sections starting with the
        // school-paper tiles and without cultivation.
        if (grade_id > 0 && grade_id < 7) {//小学一至六年级
            //阶段训练
            List<StageTrainingBean> stageTrainingBeans = studyEntity.getJie_duan_xun_lian();
            StageTrainingItemBean stageTrainingItemBean = new StageTrainingItemBean();
            stageTrainingItemBean.setGrade_id(studyEntity.getGrade_id());
            stageTrainingItemBean.setJie_duan_xun_lian(stageTrainingBeans);
            datas.add(stageTrainingItemBean);

            //同步练习
            List<SynTrainBean> synTrainBeans = studyEntity.getTong_bu_lian_xi();
            SynTrainItemBean synTrainItemBean = new SynTrainItemBean();
            synTrainItemBean.setTong_bu_lian_xi(synTrainBeans);
            datas.add(synTrainItemBean);

            //素质培养
            List<CultivationBean> cultivationBeans = studyEntity.getSu_zhi_pei_yang();
            CultivationItemBean cultivationItemBean = new CultivationItemBean();
            cultivationItemBean.setSu_zhi_pei_yang(cultivationBeans);
            datas.add(cultivationItemBean);

            //重点学校试卷
            SchoolsPapersItemBean similarQuestionsEntity = new SchoolsPapersItemBean();
            similarQuestionsEntity.setProvince_name(studyEntity.getProvince_name());
            List<SchoolsPapersBean> list = new ArrayList<>();
            // Four fixed tiles; onSchoolPapersItemClick maps their titles to tab indexes.
            SchoolsPapersBean entity1 = new SchoolsPapersBean();
            entity1.setTitle("百强校");
            entity1.setIcon(2131690728);
            entity1.setIconArrow(2131691439);
            entity1.setBgDrawable(2131233407);
            list.add(entity1);

            SchoolsPapersBean entity2 = new SchoolsPapersBean();
            entity2.setTitle("省重点");
            entity2.setIcon(2131690753);
            entity2.setIconArrow(2131691436);
            entity2.setBgDrawable(2131233418);
            list.add(entity2);

            SchoolsPapersBean entity3 = new SchoolsPapersBean();
            entity3.setTitle("市重点");
            entity3.setIcon(2131690752);
            entity3.setIconArrow(2131691433);
            entity3.setBgDrawable(2131233306);
            list.add(entity3);

            SchoolsPapersBean entity4 = new SchoolsPapersBean();
            entity4.setTitle("名校卷");
            entity4.setIcon(2131690741);
            entity4.setIconArrow(2131691431);
            entity4.setBgDrawable(2131233364);
            list.add(entity4);

            similarQuestionsEntity.setSchoolsPapers(list);
            datas.add(similarQuestionsEntity);

            //名师汇编
            Common2PapersBean common2PapersBean = new Common2PapersBean();
            common2PapersBean.setGrade_id(studyEntity.getGrade_id());
            List<BannerInfo> banners = studyEntity.getMiddle_banner();
            if (!banners.isEmpty()) {
                for (BannerInfo bannerInfo : banners) {
                    bannerInfo.setViewType(1);
                }
            }
            common2PapersBean.setMiddle_banner(banners);
            List<AiStudyEntity.MingShiHuiBianBean> mingShiHuiBianBeans = studyEntity.getMing_shi_hui_bian();
            List<Common2PapersBean.Common2ChildBean> common2ChildBeans = new ArrayList<>();
            if (!mingShiHuiBianBeans.isEmpty()) {
                int index = 0;
                // At most the first five courses are kept and only the first is marked selected;
                // eight courses in the response give five tabs with the first active.
                for (AiStudyEntity.MingShiHuiBianBean bianEntity : mingShiHuiBianBeans.subList(0, Math.min(mingShiHuiBianBeans.size(), 5))) {
                    Common2PapersBean.Common2ChildBean common2ChildBean = new Common2PapersBean.Common2ChildBean();
                    common2ChildBean.setCourse_id(bianEntity.getCourse_id());
                    common2ChildBean.setCourse_name(bianEntity.getCourse_name());
                    common2ChildBean.setSelected(index == 0);
                    common2ChildBean.setList(bianEntity.getList());
                    common2ChildBeans.add(common2ChildBean);//最多显示前五个
                    index++;
                }
            }
            common2PapersBean.setChildBean(common2ChildBeans);
            datas.add(common2PapersBean);

            //学习资料
            StudyMaterialsBean studyMaterialsBean = new StudyMaterialsBean();
            studyMaterialsBean.setGrade_id(studyEntity.getGrade_id());
            List<AiStudyEntity.XueXiZiLiaoBean> xueXiZiLiaoBeans = studyEntity.getXue_xi_zi_liao();
            List<StudyMaterialsBean.StudyMaterialsChildBean> studyMaterialsChildBeans = new ArrayList<>();
            if (!xueXiZiLiaoBeans.isEmpty()) {
                // Study material groups are likewise cut to the first five, with no selection
                // flag.
                for (AiStudyEntity.XueXiZiLiaoBean bianEntity : xueXiZiLiaoBeans.subList(0, Math.min(xueXiZiLiaoBeans.size(), 5))) {
                    StudyMaterialsBean.StudyMaterialsChildBean studyMaterialsChildBean = new StudyMaterialsBean.StudyMaterialsChildBean();
                    studyMaterialsChildBean.setGroup_id(bianEntity.getGroup_id());
                    studyMaterialsChildBean.setGroup_name(bianEntity.getGroup_name());
                    studyMaterialsChildBean.setList(bianEntity.getList());
                    studyMaterialsChildBeans.add(studyMaterialsChildBean);
                }
            }
            studyMaterialsBean.setChildBean(studyMaterialsChildBeans);
            datas.add(studyMaterialsBean);
        } else {//其他年级
            //重点学校试卷
            SchoolsPapersItemBean similarQuestionsEntity = new SchoolsPapersItemBean();
            similarQuestionsEntity.setProvince_name(studyEntity.getProvince_name());
            List<SchoolsPapersBean> list = new ArrayList<>();
            // The same four school-paper tiles as in the primary-grade branch, placed first for
            // these grades.
            SchoolsPapersBean entity1 = new SchoolsPapersBean();
            entity1.setTitle("百强校");
            entity1.setIcon(2131690728);
            entity1.setIconArrow(2131691439);
            entity1.setBgDrawable(2131233407);
            list.add(entity1);

            SchoolsPapersBean entity2 = new SchoolsPapersBean();
            entity2.setTitle("省重点");
            entity2.setIcon(2131690753);
            entity2.setIconArrow(2131691436);
            entity2.setBgDrawable(2131233418);
            list.add(entity2);

            SchoolsPapersBean entity3 = new SchoolsPapersBean();
            entity3.setTitle("市重点");
            entity3.setIcon(2131690752);
            entity3.setIconArrow(2131691433);
            entity3.setBgDrawable(2131233306);
            list.add(entity3);

            SchoolsPapersBean entity4 = new SchoolsPapersBean();
            entity4.setTitle("名校卷");
            entity4.setIcon(2131690741);
            entity4.setIconArrow(2131691431);
            entity4.setBgDrawable(2131233364);
            list.add(entity4);

            similarQuestionsEntity.setSchoolsPapers(list);
            datas.add(similarQuestionsEntity);

            //阶段训练
            List<StageTrainingBean> stageTrainingBeans = studyEntity.getJie_duan_xun_lian();
            StageTrainingItemBean stageTrainingItemBean = new StageTrainingItemBean();
            stageTrainingItemBean.setGrade_id(studyEntity.getGrade_id());
            stageTrainingItemBean.setJie_duan_xun_lian(stageTrainingBeans);
            datas.add(stageTrainingItemBean);

            //同步练习
            List<SynTrainBean> synTrainBeans = studyEntity.getTong_bu_lian_xi();
            SynTrainItemBean synTrainItemBean = new SynTrainItemBean();
            synTrainItemBean.setTong_bu_lian_xi(synTrainBeans);
            datas.add(synTrainItemBean);

            //名师汇编
            Common2PapersBean common2PapersBean = new Common2PapersBean();
            common2PapersBean.setGrade_id(studyEntity.getGrade_id());
            List<BannerInfo> banners = studyEntity.getMiddle_banner();
            if (!banners.isEmpty()) {
                for (BannerInfo bannerInfo : banners) {
                    bannerInfo.setViewType(1);
                }
            }
            common2PapersBean.setMiddle_banner(banners);
            List<AiStudyEntity.MingShiHuiBianBean> mingShiHuiBianBeans = studyEntity.getMing_shi_hui_bian();
            List<Common2PapersBean.Common2ChildBean> common2ChildBeans = new ArrayList<>();
            if (!mingShiHuiBianBeans.isEmpty()) {
                int index = 0;
                // Same five-course limit and first-course selection as in the primary-grade
                // branch.
                for (AiStudyEntity.MingShiHuiBianBean bianEntity : mingShiHuiBianBeans.subList(0, Math.min(mingShiHuiBianBeans.size(), 5))) {
                    Common2PapersBean.Common2ChildBean common2ChildBean = new Common2PapersBean.Common2ChildBean();
                    common2ChildBean.setCourse_id(bianEntity.getCourse_id());
                    common2ChildBean.setCourse_name(bianEntity.getCourse_name());
                    common2ChildBean.setSelected(index == 0);
                    common2ChildBean.setList(bianEntity.getList());
                    common2ChildBeans.add(common2ChildBean);//最多显示前五个
                    index++;
                }
            }
            common2PapersBean.setChildBean(common2ChildBeans);
            datas.add(common2PapersBean);

            //学习资料
            StudyMaterialsBean studyMaterialsBean = new StudyMaterialsBean();
            studyMaterialsBean.setGrade_id(studyEntity.getGrade_id());
            List<AiStudyEntity.XueXiZiLiaoBean> xueXiZiLiaoBeans = studyEntity.getXue_xi_zi_liao();
            List<StudyMaterialsBean.StudyMaterialsChildBean> studyMaterialsChildBeans = new ArrayList<>();
            if (!xueXiZiLiaoBeans.isEmpty()) {
                for (AiStudyEntity.XueXiZiLiaoBean bianEntity : xueXiZiLiaoBeans.subList(0, Math.min(xueXiZiLiaoBeans.size(), 5))) {
                    StudyMaterialsBean.StudyMaterialsChildBean studyMaterialsChildBean = new StudyMaterialsBean.StudyMaterialsChildBean();
                    studyMaterialsChildBean.setGroup_id(bianEntity.getGroup_id());
                    studyMaterialsChildBean.setGroup_name(bianEntity.getGroup_name());
                    studyMaterialsChildBean.setList(bianEntity.getList());
                    studyMaterialsChildBeans.add(studyMaterialsChildBean);
                }
            }
            studyMaterialsBean.setChildBean(studyMaterialsChildBeans);
            datas.add(studyMaterialsBean);
        }

        // The observer is registered before setList so the resulting change notification reaches
        // it and ends refresh and loading.
        mAdapter.registerAdapterDataObserver(mDataObserver);
        mAdapter.setList(datas);
    }

    /**
     * 处理vip banner点击
     */
    private void onVipBannerClick(HpVipInfo.VipBannerInfoBean bannerInfoBean) {
        // Null banners and empty uris are dropped, both before and after the entity decoding,
        // which follows the same order as in onBannerClick.
        if (bannerInfoBean == null) return;
        try {
            String uri = bannerInfoBean.getUri();
            if (TextUtils.isEmpty(uri)) return;
            uri = uri.replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
            if (TextUtils.isEmpty(uri)) return;

            int action_type = bannerInfoBean.getAction_type();
            // The VIP banner's fields are copied into a BannerInfo carrying the decoded uri, so
            // onBannerJump can treat it like a top banner; unlike onBannerClick, no analytics or
            // click records are made.
            BannerInfo bannerInfo = new BannerInfo();
            bannerInfo.setId(bannerInfoBean.getId());
            bannerInfo.setContent(bannerInfoBean.getContent());
            bannerInfo.setImage_uri(bannerInfoBean.getImage_uri());
            bannerInfo.setUri(uri);
            bannerInfo.setJd_uri(bannerInfoBean.getJd_uri());
            bannerInfo.setPdd_uri(bannerInfoBean.getPdd_uri());
            bannerInfo.setTaobao_uri(bannerInfoBean.getTaobao_uri());
            bannerInfo.setTaobao2_uri(bannerInfoBean.getTaobao2_uri());
            bannerInfo.setTmall_uri(bannerInfoBean.getTmall_uri());
            bannerInfo.setTmall2_uri(bannerInfoBean.getTmall2_uri());
            onBannerJump(bannerInfo, action_type, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示引导
     */
    private void showGuide(View valueView) {
        // The target's on-screen bounds are turned into a rectangle that the guide view
        // highlights.
        int[] location = new int[2];
        valueView.getLocationOnScreen(location);
        RectF rectF = new RectF(location[0], location[1], location[0] + valueView.getWidth(), (float) (location[1] + valueView.getHeight()));
        CustomGuideView guideView = new CustomGuideView(mActivity, rectF, 1);
        // The wrong-books target gets its own tip layout; every other target uses the second
        // layout.
        int helpLayoutId = (valueView == mFlWrongBooks ? 2131559462 : 2131559461);
        // Tapping the tip's text clears the overlay. After the first guide it saves its flag and
        // chains to the wrong-books guide if that has not been seen; after the wrong-books guide
        // it saves that flag and hides the root view and the overlay.
        final View tipView = LayoutInflater.from(mActivity).inflate(helpLayoutId, null);
        ((TextView) tipView.findViewById(2131367032)).setOnClickListener(view -> {
            mViewGuideBackground.removeAllViews();
            if (valueView == mLlTop3) {
                PreferenceStore.putBoolean(mActivity, "KEY_NAME_IS_SHOW_AI_STUDY_GUIDE_TOP_3", true);
                if (!PreferenceStore.getBoolean(mActivity, "KEY_NAME_IS_SHOW_AI_STUDY_GUIDE_WRONGBOOKS", false)) {
                    showGuide(mFlWrongBooks);
                }
            } else {
                PreferenceStore.putBoolean(mActivity, "KEY_NAME_IS_SHOW_AI_STUDY_GUIDE_WRONGBOOKS", true);
                mActivity.getRootView().setVisibility(View.GONE);
                mViewGuideBackground.setVisibility(View.GONE);
            }
        });
        FrameLayout.LayoutParams lay = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The first guide's tip is placed 16dp above the top of its target.
        if (valueView == mLlTop3) {
            int dpValue = (int) getResources().getDimension(R.dimen._16dp);
            lay.topMargin = (int) rectF.top - dpValue;
        }
        lay.leftMargin = 0;
        guideView.addView(tipView, lay);
        if (valueView == mFlWrongBooks) {
            // Tip heights are known only after layout, so the wrong-books tip is positioned in a
            // layout listener that removes itself after one call.
            tipView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 移除监听器，防止重复调用
                    tipView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    LinearLayout kn_rl = tipView.findViewById(2131364528);
                    ImageView img = tipView.findViewById(2131363196);

                    int dpValue = (int) getResources().getDimension(R.dimen._16dp);
                    // The tip sits above the target by the height of its two inner views plus
                    // 16dp. With a target top of 300 px, heights of 200 and 80 and 48 px for 16dp,
                    // the result is -28, which is raised to 10.
                    int totalHeight = kn_rl.getHeight() + img.getHeight() + dpValue;
                    int top = (int) (rectF.top - totalHeight);
                    top = top < 0 ? 10 : top;
                    //设置tipView的topMargin
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tipView.getLayoutParams();
                    layoutParams.topMargin = top;
                    layoutParams.leftMargin = 0;
                    tipView.setLayoutParams(layoutParams);
                }
            });

        }
        // The root view and overlay are made visible before the guide is added so it shows over
        // the screen.
        mActivity.getRootView().setVisibility(View.VISIBLE);
        mViewGuideBackground.setVisibility(View.VISIBLE);
        mViewGuideBackground.addView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so events stop reaching a destroyed fragment.
        IEventBus.unRegister(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A call within 1000 ms of mRefreshTime is dropped, and that call moves the window
        // forward. A call that gets through also records its time.
        if (System.currentTimeMillis() - mRefreshTime < 1000) {
            mRefreshTime = System.currentTimeMillis();
            return;
        }
        mRefreshTime = System.currentTimeMillis();
        // The child id is reloaded so a child change is reflected; mHpApi must already exist here,
        // which the event handler ensures before calling.
        mChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
        mHpApi.getAiStudyIndex(mChildId, this);
        //延迟关闭“正在刷新”
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A delayed backstop ending refresh and loading in case the observer never fires:
                // 3000 ms when there is no user id, 10000 ms otherwise.
                finishRefreshLayout(mRefreshLayout);
                disLoading();
            }
        }, TextUtils.isEmpty(getUsrId()) ? 3000 : 10000);
    }
}
