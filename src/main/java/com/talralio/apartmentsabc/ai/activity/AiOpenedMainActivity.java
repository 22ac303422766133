/*
 * Drives the AI tutoring home screen: a header for the selected student registration, a row of
 * registration chips, class tabs, a paged list of learning report items and a marquee of pending
 * access requests. A pull to refresh calls onRefresh, which asks for the registrations.
 * onChooseCallback then settles which student is current and calls getHomeDate, whose three
 * parallel replies fill the header, the marquee and the class tabs; the class reply in turn
 * requests the first page of report items. The current student lives in the "aiStudentId"
 * preference, which several requests read back, and one shared searchNoticeBean carries class,
 * date range and page between the class, date, load-more and refresh paths. Header and filter taps
 * route through onClick and onFilterClick, which gate most screens on mAiHomeBean and the
 * activation status.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.activity.words.widget.StickHeaderDecoration;
import com.talralio.apartmentsabc.ai.adapter.LearnInfoAdapter;
import com.talralio.apartmentsabc.ai.adapter.OpenedTabAdapter;
import com.talralio.apartmentsabc.ai.adapter.StatusTabAdapter;
import com.talralio.apartmentsabc.ai.adapter.ViewPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.CustomActivateCardPopup;
import com.talralio.apartmentsabc.ai.widget.CustomAiNonActivatedPopup;
import com.talralio.apartmentsabc.ai.widget.CustomApplyAccessPopup;
import com.talralio.apartmentsabc.ai.widget.CustomApplyAuthHintPopup;
import com.talralio.apartmentsabc.ai.widget.CustomShareCodePopup;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomStudyInfoTimeSelDialog;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.DoubleButtonDialog;
import com.talralio.apartmentsabc.views.dialog.OnConfirmListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.AccessEntity;
import com.talralio.common.bean.ai.AccessListBean;
import com.talralio.common.bean.ai.AiHomeBean;
import com.talralio.common.bean.ai.ChooseBean;
import com.talralio.common.bean.ai.ComplexItemEntity;
import com.talralio.common.bean.ai.LearnReportInfo;
import com.talralio.common.bean.ai.MyClassInfoBean;
import com.talralio.common.bean.ai.SearchNoticeBean;
import com.talralio.common.listener.ai.OnAccessListener;
import com.talralio.common.listener.ai.OnActiveListener;
import com.talralio.common.listener.ai.OnAiHomeListener;
import com.talralio.common.listener.ai.OnChooseListener;
import com.talralio.common.listener.ai.OnGetAccessListListener;
import com.talralio.common.listener.ai.OnGetClassListListener;
import com.talralio.common.listener.ai.OnGetNoticeListListener;
import com.baidu.ocr.ui.R;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gongwen.marqueen.MarqueeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AiWebPageType;
import unnamed.ClickUtils;
import unnamed.ComplexMarqueeFactory;
import unnamed.DensityUtils2;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ViewUtils;
import unnamed.TimePickerBuilder;
import com.gongwen.marqueen.MarqueeFactory;

/**
 * AI辅导
 */
public class AiOpenedMainActivity extends BaseActivity implements View.OnClickListener
        , OnGetClassListListener, OnGetNoticeListListener, OnChooseListener,
        OnLoadMoreListener, OnRefreshListener, OnGetAccessListListener, OnAccessListener, OnAiHomeListener,
        OnActiveListener {
    @BindView(R.id.appbar) AppBarLayout mAppBarLayout;

    @BindView(R.id.header_view) HomeHeaderView mHeaderView;

    @BindView(R.id.base_bar) View mBasebar;

    @BindView(R.id.refresh) SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.refresh_2) SmartRefreshLayout mRefreshLayout2;

    @BindView(R.id.rv_report) RecyclerView mRvReport;

    @BindView(R.id.tv_activate_card) TextView mTvActivateCard;

    @BindView(R.id.vv_activate_view) View mVvActivateView;

    @BindView(R.id.lv_layout) LinearLayout mLvLayout;

    @BindView(R.id.img_student_head_portrait) ImageView mImgStudentHeadPortrait;

    @BindView(R.id.img_easy_student_sex) ImageView mImgEasyStudentSex;

    @BindView(R.id.collapsingtoolbarlayout) CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.tv_easy_student_name) TextView mTvEasyStudentName;

    @BindView(R.id.tv_date_select) TextView mTvDateSelect;

    /**
     * Kept so onDestroy can unbind; initView only binds while this is still null.
     */
    private Unbinder unbinder;

    // 属性
    private ImageView mImgStudentSex, mImgActionStatus;
    /**
     * Shows one ComplexItemEntity per pending access request; its factory is replaced on every
     * non-empty access list reply.
     */
    private MarqueeView<RelativeLayout, ComplexItemEntity> mMarqueeView;
    private TextView mTvStudentName, mTvClassRoomPractice, mTvUnitPractice, mTvTodayWorkStatus, mTvMore, mTvMores,
            mTvOrganizationName, mTvErrorQuesPractice, mTvSuperWrongBook, mTvErrorQuesPractices, mTvSuperWrongBooks,
            mTvErrorPracticeRecord, mTvVolumeRecord, mTvPracticeRecord, mTvRecordPaper, mTvRecordHomework,
            mTvChgStatus, mTvIntelligentPaper, mTvOnlinePractice;
    private LinearLayout mLayoutActivateFirst, mLayoutActivateTwo, mLayoutActivateThree, mLayoutActivateFour,
            mLlStatusList, mLayoutStudyReport;
    private ImageView mImgShareCode, mImgShrinkage;
    /**
     * Three adapters for the class tabs, the registration chips and the report list; all are
     * created in initAdapter before addListener attaches their click handlers.
     */
    private OpenedTabAdapter mClassAdapter;
    private StatusTabAdapter mStudyRegisterAdapter;
    private LearnInfoAdapter mReportAdapter;
    /**
     * Last activation popup opened from tv_activate_card; onActiveCallback dismisses it on code 1
     * or hands it the error otherwise.
     */
    private CustomActivateCardPopup popup;
    /**
     * Last access popup; onActivityResult dismisses it when the delay screen returns the matching
     * result.
     */
    private CustomApplyAccessPopup applyAccessPopup;
    private CustomStudyInfoTimeSelDialog paperRecordPopup;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRvClass, mRvStudyRegister;

    // 参数
    private List<LazyLoadFragment> mFragment;
    /**
     * Marquee rows, cleared and refilled from each non-empty access list.
     */
    private List<ComplexItemEntity> complexDatas;
    /**
     * Registration chips; onChooseCallback clears and refills this same list object, and the chip
     * click handler indexes it by adapter position.
     */
    private List<ChooseBean> mChooseBeans;
    private List<AccessListBean> mAccessListBean;
    /**
     * Class tabs. When not empty, index 0 is a synthetic "全部" entry with class_id 0 ahead of the
     * server classes.
     */
    private List<MyClassInfoBean> mClassList;
    /**
     * Report items accumulated over pages; the report click handler indexes it by adapter
     * position, so it must stay the list last passed to setList.
     */
    private List<LearnReportInfo> mLearnReportInfos = new ArrayList<>();
    private AiHomeBean.StudentBean mStudent;
    /**
     * Access request that alertAccessPop picked to show; null when every request id is already in
     * the seen list.
     */
    private AccessListBean mCurrentAccess;
    private ViewPagerAdapter mPagerAdapter;
    /**
     * Single request object reused for every getNoticeList call. Its student, class, dates and
     * page are changed in place by different paths, so each call sends whatever the latest setters
     * left.
     */
    private SearchNoticeBean searchNoticeBean;
    private AiApi mAiApi;

    /**
     * Rebuilt by initTimePicker for every start or end selection; the picker layout listeners
     * reach it through getTimePicker.
     */
    private BasePickerView mTimePicker;

    /**
     * mPosition is the selected class tab, mPage the next page to request, mActionStatus and
     * mVipCardStatus both copy active_status, and mFixedTimePosition is the option type handed
     * back to the date dialog.
     */
    private int mPosition, mClassId, mPage, mActionStatus, mVipCardStatus, mFixedTimePosition;
    /**
     * isCleanCache marks that the stored student id matched no registration; mShareQrCode tells
     * doIntent to show the share popup instead of opening the assistant screen.
     */
    private boolean isCleanCache, mShareQrCode;
    /**
     * Start and end dates as "yyyy-MM-dd" strings from the picker or as split from the dialog
     * result; both stay null until the first choice.
     */
    private String mStudentName, mSelectTime, mStartTime, mEndTime;

    /**
     * Index of the stored student among the chips, used to scroll that chip to the centre.
     */
    private int mCurrentPosition;
    private boolean mScrollMinSize, mScrollMaxSize;
    /**
     * Last home reply exactly as received, possibly null; click handlers treat null as "no
     * registration created yet".
     */
    private AiHomeBean mAiHomeBean;
    /**
     * Page size sent with each notice request and compared with reply sizes in
     * onGetNoticeListCallback.
     */
    private int mNumber = 10;

    /**
     * Footer under the report list whose text onGetNoticeListCallback shows after a short page and
     * onRefresh hides again.
     */
    View mFooterView;
    TextView mTvNotDate;

    /**
     * Starts this screen from any context with no extras.
     */
    public static void newInstance(Context mContext) {
        mContext.startActivity(new Intent(mContext, AiOpenedMainActivity.class));
    }

    /**
     * Accessor for the picker listeners in this package; returns the picker initTimePicker last
     * built, or null before the first one.
     */
    public static BasePickerView getTimePicker(AiOpenedMainActivity activity) {
        return activity.mTimePicker;
    }

    /**
     * Looks up the views ButterKnife does not bind and wires the three lists. It must run after
     * binding, because mRvReport is a bound field, and before addListener, which attaches handlers
     * to the fields set here.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void initAdapter() {
        // 通知滚动的marqueeView
        mMarqueeView = findViewById(R.id.marquee);

        // 头部
        mImgActionStatus = findViewById(R.id.img_action_status);
        mTvStudentName = findViewById(R.id.tv_easy_student_name);
        mTvOrganizationName = findViewById(R.id.tv_organization_name);

        // 性别
        mImgStudentSex = findViewById(R.id.img_easy_student_sex);

        // 激活卡片
        mLayoutActivateFirst = findViewById(R.id.layout_activate_first);
        mLayoutActivateTwo = findViewById(R.id.layout_activate_two);
        mLayoutActivateThree = findViewById(R.id.layout_activate_three);
        mLayoutActivateFour = findViewById(R.id.layout_activate_four);
        mLayoutStudyReport = findViewById(R.id.layout_studyReport);

        // Default card layout before any home reply: the first three activation layouts shown and
        // the fourth hidden; onAiHomeCallback changes this per activation status.
        mLayoutActivateFirst.setVisibility(View.VISIBLE);
        mLayoutActivateTwo.setVisibility(View.VISIBLE);
        mLayoutActivateThree.setVisibility(View.VISIBLE);
        mLayoutActivateFour.setVisibility(View.GONE);

        // 课堂练、单元练、专属试卷、超级错题本、每日报告
        mTvOnlinePractice = findViewById(R.id.tv_online_practice);
        mTvIntelligentPaper = findViewById(R.id.tv_intelligent_paper);
        mTvClassRoomPractice = findViewById(R.id.tv_classRoom_practice);
        mTvUnitPractice = findViewById(R.id.tv_unit_practice);
        mTvErrorQuesPractice = findViewById(R.id.tv_error_ques_practice);
        mTvSuperWrongBook = findViewById(R.id.tv_super_wrong_book);
        mTvRecordPaper = findViewById(R.id.tv_record_paper);
        mTvRecordHomework = findViewById(R.id.tv_record_homework);
        mTvPracticeRecord = findViewById(R.id.tv_practice_record);
        mTvErrorPracticeRecord = findViewById(R.id.tv_error_practice_record);
        mTvVolumeRecord = findViewById(R.id.tv_volume_record);
        mTvMore = findViewById(R.id.tv_more);

        mTvTodayWorkStatus = findViewById(R.id.tv_today_work_status);
        mTvErrorQuesPractices = findViewById(R.id.tv_error_ques_practices);
        mTvSuperWrongBooks = findViewById(R.id.tv_super_wrong_books);
        mTvMores = findViewById(R.id.tv_mores);
        mImgShareCode = findViewById(R.id.img_share_code);
        mTvChgStatus = findViewById(R.id.tv_chg_status);
        mLlStatusList = findViewById(R.id.ll_status_list);
        mImgShrinkage = findViewById(R.id.img_shrinkage);

        // 学籍
        mRvStudyRegister = findViewById(R.id.rv_study_register);
        // Registration chips scroll sideways; the adapter starts with no data and onChooseCallback
        // fills it.
        LinearLayoutManager mOtherLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvStudyRegister.setLayoutManager(mOtherLayoutManager);
        mStudyRegisterAdapter = new StatusTabAdapter(null);
        mRvStudyRegister.setAdapter(mStudyRegisterAdapter);

        // 班级
        mRvClass = findViewById(R.id.rv_class);
        // This local shadows the mLayoutManager field, which is given the report list's manager
        // further down.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvClass.setLayoutManager(mLayoutManager);
        // The adapter starts with mClassList, which initView has already seeded with the selected
        // "全部" tab.
        mClassAdapter = new OpenedTabAdapter(mClassList);
        mRvClass.setAdapter(mClassAdapter);
        mClassAdapter.notifyDataSetChanged();


        mFooterView = LayoutInflater.from(this).inflate(R.layout.foot_view, null);
        mTvNotDate = mFooterView.findViewById(R.id.tv_not_date);

        this.mLayoutManager = new LinearLayoutManager(this);
        mRvReport.setLayoutManager(this.mLayoutManager);
        // The adapter is given the default display width in pixels.
        mReportAdapter = new LearnInfoAdapter(null, getWindowManager().getDefaultDisplay().getWidth());
        mRvReport.setAdapter(mReportAdapter);

        StickHeaderDecoration decoration = new StickHeaderDecoration(this);
        decoration.setmItemHeaderHeight(40);
        mRvReport.addItemDecoration(decoration);
        // Nested scrolling is off so the report list does not scroll on its own inside its parent
        // layout.
        mRvReport.setNestedScrollingEnabled(false);

        View notDataView = LayoutInflater.from(this).inflate(R.layout.no_data, null);
        TextView mTvNoData = notDataView.findViewById(R.id.tv_no_data);
        mTvNoData.setText("暂无数据");
        mTvNoData.setTextColor(getResources().getColor(R.color.white_60));
        // The empty view shows "暂无数据" in white_60 when there are no items; the footer holds the
        // end-of-list text.
        mReportAdapter.setEmptyView(notDataView);
        mReportAdapter.setFooterView(mFooterView);
    }

    /**
     * Every plain view here routes to onClick(View), which dispatches on the view id; the three
     * adapters get their own anonymous handlers below.
     */
    private void addListener() {
        // 头像
        mImgStudentHeadPortrait.setOnClickListener(this);

        mTvRecordPaper.setOnClickListener(this);

        // 二维码
        mImgShareCode.setOnClickListener(this);
        // 学籍切换
        mTvChgStatus.setOnClickListener(this);
        // 收缩
        mImgShrinkage.setOnClickListener(this);
        // 学情报告
        mLayoutStudyReport.setOnClickListener(this);

        mTvOnlinePractice.setOnClickListener(this);

        // 智能选卷
        mTvIntelligentPaper.setOnClickListener(this);

        // 课堂练
        mTvClassRoomPractice.setOnClickListener(this);

        // 其他单元练
        mTvUnitPractice.setOnClickListener(this);

        // 错题练习
        mTvErrorQuesPractice.setOnClickListener(this);

        // 超级错题本
        mTvSuperWrongBook.setOnClickListener(this);

        // AI批改
        mTvRecordPaper.setOnClickListener(this);

        // 批改作业
        mTvRecordHomework.setOnClickListener(this);

        // 练习记录
        mTvPracticeRecord.setOnClickListener(this);

        // 错题记录
        mTvErrorPracticeRecord.setOnClickListener(this);

        // 试卷记录
        mTvVolumeRecord.setOnClickListener(this);

        // 查看更多
        mTvMore.setOnClickListener(this);

        // 今日作业情况
        mTvTodayWorkStatus.setOnClickListener(this);

        // 错题本练习
        mTvErrorQuesPractices.setOnClickListener(this);

        // 超级错题本
        mTvSuperWrongBooks.setOnClickListener(this);

        // 查看更多
        mTvMores.setOnClickListener(this);

        // 班级
        mClassAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Every tab is cleared before the tapped one is toggled, so the toggle always ends
                // selected and exactly one tab is highlighted.
                for (int i = 0; i < mClassAdapter.getData().size(); i++) {
                    mClassAdapter.getData().get(i).setIs_selected(false);
                }
                mPosition = position;

                // Scrolls so the tapped tab sits in the middle of the screen; see moveToMiddle for
                // the arithmetic.
                moveToMiddle(mRvClass, view);

                mClassAdapter.getData().get(mPosition).setIs_selected(!mClassAdapter.getData().get(mPosition).isIs_selected());
                mClassAdapter.notifyDataSetChanged();

                // Only a different class reloads the report list; tapping the selected class again
                // only redraws. The request keeps the page and dates already set on
                // searchNoticeBean and changes just class_id.
                if (mClassId != mClassAdapter.getData().get(mPosition).getClass_id()) {
                    mLearnReportInfos.clear();

                    mClassId = mClassAdapter.getData().get(mPosition).getClass_id();

                    searchNoticeBean.setClass_id(mClassId);

                    showLoading(false);

                    mAiApi.getNoticeList(searchNoticeBean, AiOpenedMainActivity.this);
                }
            }
        });

        // 切换孩子
        mStudyRegisterAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<ChooseBean>() {
            @Override
            public void onCustomItemClick(int position, ChooseBean bean) {
                // Returns early when ClickUtils reports a fast repeat for this position.
                if (ClickUtils.isFastClick(position)) {
                    return;
                }

                // Position -1 is the add-registration entry, which opens SelectedAddTypeActivity.
                if (position == -1) {
                    // 选择学籍
                    SelectedAddTypeActivity.newInstance(AiOpenedMainActivity.this);
                }
            }
        });

        mStudyRegisterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickUtils.isFastClick(position)) {
                    return;
                }

                if (position == -1) {
                    // 选择学籍
                    SelectedAddTypeActivity.newInstance(AiOpenedMainActivity.this);
                } else {
                    // Single selection: every chip is cleared and the tapped one set.
                    for (int i = 0; i < mChooseBeans.size(); i++) {
                        mChooseBeans.get(i).setSelect(false);
                    }

                    mChooseBeans.get(position).setSelect(true);
                    mStudyRegisterAdapter.notifyDataSetChanged();

                    // The id is stored before getHomeDate so the callbacks that read "aiStudentId"
                    // back, such as onGetClassListCallback, use the new student.
                    PreferenceStore.putString(AiOpenedMainActivity.this, "aiStudentId", String.valueOf(mChooseBeans.get(position).getStudent_id()));

                    // 获取首页数据
                    getHomeDate(String.valueOf(mChooseBeans.get(position).getStudent_id()), true);

                    moveToMiddle(mRvStudyRegister, view);
                }
            }
        });

        mReportAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position indexes mLearnReportInfos directly, the same list given to setList.
                LearnReportInfo bean = mLearnReportInfos.get((int) position);
                String code = bean.getCode();

                // Routing by source: 4 does nothing, 1 and 2 open fixed pages, 5 picks a page by
                // category 1 to 8, and any other source or category does nothing. Each page gets
                // the student code from mAiHomeBean, so a home reply with a student must have
                // arrived.
                if (bean.getSource() == 4) {
                    // 收藏试卷
                    return;
                }

                if (bean.getSource() == 1) {
                    // AI报告
                    AiWebViewActivity.newInstance(AiOpenedMainActivity.this, AiWebPageType.AI_REPORT, mAiHomeBean.getStudent().getCode());
                    return;
                }

                if (bean.getSource() == 2) {
                    // 错题本
                    AiWebViewActivity.newInstance(AiOpenedMainActivity.this, AiWebPageType.WRONG_BOOK, mAiHomeBean.getStudent().getCode());
                    return;
                }

                if (bean.getSource() == 5) {
                    switch (bean.getCategory()) {
                        case 1:
                            // 个性化口算
                            AiWebViewActivity.newInstance(AiOpenedMainActivity.this, AiWebPageType.AI_REPORT, mAiHomeBean.getStudent().getCode());
                            break;
                        case 2:
                            // 个性化同步
                            AiWebViewActivity.newInstance(AiOpenedMainActivity.this, AiWebPageType.AI_REPORT, mAiHomeBean.getStudent().getCode());
                            break;
                        case 3:
                            // 智能试卷
                            AiWebViewActivity.newInstance(AiOpenedMainActivity.this, AiWebPageType.SMART_PAPER, mAiHomeBean.getStudent().getCode());
                            break;
                        case 4:
                            // 专项巩固
                            AiWebViewActivity.newInstance(AiOpenedMainActivity.this, AiWebPageType.SPECIAL_PRACTICE, mAiHomeBean.getStudent().getCode());
                            break;
                        case 5:
                            // 章节练习
                            AiWebViewActivity.newInstance(AiOpenedMainActivity.this, AiWebPageType.CHAPTER_PRACTICE, mAiHomeBean.getStudent().getCode());
                            break;
                        case 6:
                            // 口算练习
                            AiWebViewActivity.newInstance(AiOpenedMainActivity.this, AiWebPageType.ORAL_ARITHMETIC, mAiHomeBean.getStudent().getCode());
                            break;
                        case 7:
                            // 快速练习
                            AiWebViewActivity.newInstance(AiOpenedMainActivity.this, AiWebPageType.QUICK_PRACTICE, mAiHomeBean.getStudent().getCode());
                            break;
                        case 8:
                            // 知识点练习
                            AiWebViewActivity.newInstance(AiOpenedMainActivity.this, AiWebPageType.KNOWLEDGE_PRACTICE, mAiHomeBean.getStudent().getCode());
                            break;
                    }
                    return;
                }
            }
        });
    }

    /**
     * Installs a factory over complexDatas, still empty here; onGetAccessListCallback installs a
     * new one once data arrives.
     */
    private void initMarqueeView() {
        MarqueeFactory<RelativeLayout, ComplexItemEntity> marqueeFactory = new ComplexMarqueeFactory(this);
        marqueeFactory.setData(complexDatas);
        mMarqueeView.setAnimation(R.anim.in_top, R.anim.out_bottom);
        mMarqueeView.setMarqueeFactory(marqueeFactory);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_ai_opened_main;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onGetNoticeListCallback(List<LearnReportInfo> mNoticeList) {
        // Hides the loading shown by the class tab, date, load-more or student switch paths.
        disLoading();

        if (mNoticeList != null) {
            // Page 0 means a refresh, so the old items are dropped rather than appended to.
            if (mPage == 0) {
                mLearnReportInfos.clear();
            }

            // A full page of mNumber items is taken to mean more pages may follow. Any other size,
            // including 0, turns load more off and shows the end footer. Example: 10 items on page
            // 0 set mPage to 1. A following reply of 7 items disables load more.
            if (mNoticeList.size() == mNumber) {
                mPage++;
                mTvNotDate.setVisibility(View.GONE);
            } else {
                mRefreshLayout2.setEnableLoadMore(false);
                mTvNotDate.setVisibility(View.VISIBLE);
            }

            // Items are appended after the paging check, so a short last page is still shown.
            mLearnReportInfos.addAll(mNoticeList);
        }

        // Runs even when the reply is null, so the list is redrawn with the items already held.
        mReportAdapter.setList(mLearnReportInfos);

        // Ends the load-more animation for every reply, null ones included.
        if (mRefreshLayout2 != null) {
            mRefreshLayout2.finishLoadMore();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onGetClassListCallback(List<MyClassInfoBean> mClassInfoBeans) {
        // Rebuilds the class tabs from the reply and, when any classes exist, starts the first
        // report request for the selected class.
        mClassList.clear();

        if (mClassInfoBeans != null && mClassInfoBeans.size() > 0) {
            // The synthetic "全部" tab with class_id 0 goes first, so the server's classes sit at
            // index 1 onward.
            MyClassInfoBean bean = new MyClassInfoBean();
            bean.setClass_id(0);
            bean.setClass_name("全部");
            mClassList.add(bean);

            mClassList.addAll(mClassInfoBeans);
            // mPosition carries over from the last tap; it is reset to 0 when it is past the end
            // of the new classes.
            if (mPosition >= mClassList.size()) {
                mPosition = 0;
            }
            // Example: with mPosition 3 and two server classes the list has 3 entries, so
            // mPosition becomes 0 and the "全部" tab is selected.
            mClassList.get(mPosition).setIs_selected(true);

            mClassId = mClassList.get(mPosition).getClass_id();

            // The default "0" is non-empty, so student_id is set whenever the key reads as
            // non-empty; the stored value must be numeric for Integer.valueOf.
            String studentId = PreferenceStore.getString(this, "aiStudentId", "0");

            if (!TextUtils.isEmpty(studentId)) {
                searchNoticeBean.setStudent_id(Integer.valueOf(studentId));
            }

            // Dates may still be null before the first date choice and are sent as they are.
            searchNoticeBean.setEnd_time(mEndTime);
            searchNoticeBean.setStart_time(mStartTime);
            searchNoticeBean.setClass_id(mClassId);

            // This path and onLoadMore copy mPage into the request. onRefresh sets mPage to 0
            // before this chain runs.
            searchNoticeBean.setPage(mPage);

            mAiApi.getNoticeList(searchNoticeBean, AiOpenedMainActivity.this);
        }

        // With an empty or null reply no report request is made, the report list keeps its
        // previous items and the class row is hidden.
        mClassAdapter.setList(mClassList);

        if (mClassAdapter.getData().size() == 0 || mClassAdapter.getData() == null) {
            mRvClass.setVisibility(View.GONE);
        }

        // The header content may have changed height, so the toolbar layout is refreshed.
        refreshCollapsingToolbaHeight();
    }

    /**
     * Refills the registration chips, picks the stored student among them and then requests that
     * student's home data. When the stored id is empty, "0" or absent from the list, the first
     * registration's id is stored instead and no chip is marked selected.
     */
    @Override
    public void onChooseCallback(List<ChooseBean> mChooseBeans) {
        this.mChooseBeans.clear();

        String studentId = PreferenceStore.getString(this, "aiStudentId", "0");

        // Starts at 0 so the first chip is centred when the stored id is not found.
        mCurrentPosition = 0;
        if (mChooseBeans != null && mChooseBeans.size() > 0) {
            this.mChooseBeans.addAll(mChooseBeans);
        }

        isCleanCache = true;

        // Example: stored "57" with chip ids 12 and 57 selects index 1 and keeps the cache; stored
        // "99" matches nothing and leaves isCleanCache true.
        for (int i = 0; i < this.mChooseBeans.size(); i++) {
            ChooseBean bean = this.mChooseBeans.get(i);
            if (!TextUtils.isEmpty(studentId)) {
                if (!(studentId.equals("0"))) {
                    if (bean.getStudent_id() == Integer.valueOf(studentId)) {
                        mCurrentPosition = i;
                        bean.setSelect(true);
                        isCleanCache = false;
                        break;
                    }
                }
            }
        }

        // The label text is also the state onClick reads: "更多学籍" lets tv_chg_status open and close
        // the list.
        if (this.mChooseBeans != null && this.mChooseBeans.size() >= 2) {
            mTvChgStatus.setText("更多学籍");
            ViewUtils.setTextDrawable(this, (int) getResources().getDimension(R.dimen._4dp), R.drawable.ai_bg_choose_up, mTvChgStatus);
        }

        // 缓存的学籍ID不在列表中时改存第一个学籍
        if (isCleanCache) {
            if (this.mChooseBeans != null) {
                if (this.mChooseBeans.size() > 0) {
                    PreferenceStore.putString(this, "aiStudentId", String.valueOf(this.mChooseBeans.get(0).getStudent_id()));
                }
            }
        }

        mStudyRegisterAdapter.setList(this.mChooseBeans);

        // 选择框自动滑动到中间
        try {
            // getViewByPosition can give no view before the chips are laid out, so any failure
            // here is only logged.
            RelativeLayout frameLayoutOne = (RelativeLayout) mStudyRegisterAdapter.getViewByPosition(mCurrentPosition, R.id.cl_student_status);
            mStudyRegisterAdapter.moveToCenter(this, frameLayoutOne);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 获取首页数据
        String id = PreferenceStore.getString(this, "aiStudentId", "0");

        getHomeDate(id, false);
    }

    /**
     * @param id          学籍ID
     * @param isRefreshUi 是否刷新UI
     */
    public void getHomeDate(String id, boolean isRefreshUi) {
        // Fires the home, access list and class list requests for id; their replies come back
        // separately to onAiHomeCallback, onGetAccessListCallback and onGetClassListCallback.
        // isRefreshUi only decides whether a loading indicator is shown first.
        if (isRefreshUi) {
            showLoading(true);
        }

        mAiApi.getAiHome(id, this);

        mAiApi.getAccessList(id, this);

        mAiApi.getClassList(id, this);
    }

    /**
     * Fills the header from the home reply and decides which cards, lists and tabs are visible
     * from join_agency and the activation status. It also ends the pull-to-refresh, the only place
     * the outer refresh is finished.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onAiHomeCallback(AiHomeBean mInfo) {
        disLoading();

        mAiHomeBean = mInfo;

        // No reply or no student shows a placeholder header with a create-registration button;
        // mStudent keeps any earlier value in this branch, and the visibility block below reads
        // it.
        if (mInfo == null || mInfo.getStudent() == null) {
            mVipCardStatus = 0;
            mTvStudentName.setText("熊宝宝");
            mTvOrganizationName.setPadding(0, 0, 0, 0);
            mTvOrganizationName.setText("未创建学籍");
            mTvOrganizationName.setBackgroundResource(0);
            mTvOrganizationName.setTextColor(getResources().getColor(R.color.green_60));
            mTvOrganizationName.setCompoundDrawables(null, null, null, null);

            mTvChgStatus.setText("创建学籍");
            mTvChgStatus.setVisibility(View.VISIBLE);
            ViewUtils.setTextDrawable(this, (int) getResources().getDimension(R.dimen._4dp), R.drawable.ai_bg_create_student, mTvChgStatus);
        } else {
            mTvOrganizationName.setPadding(DensityUtils2.dp2px(this, 10.0f), 0, DensityUtils2.dp2px(this, 10.0f), 0);
            mTvOrganizationName.setBackgroundResource(R.drawable.ai_bg_green_dsf3_4);
            mTvOrganizationName.setTextColor(getResources().getColor(R.color.green_60));

            mInfo.getIs_admin();

            mTvChgStatus.setVisibility(View.VISIBLE);

            mStudent = mInfo.getStudent();

            // Cached under "aiStudentInfo" so onEvenCallback can edit and save it later.
            PreferenceStore.putObject(this, "aiStudentInfo", mStudent);

            if (mStudent != null) {
                // Agency and campus ids are stored under their own keys.
                PreferenceStore.putInt(this, "AiAgencyId", mStudent.getAgency_id());
                PreferenceStore.putInt(this, "AiCampusId", mStudent.getCampus_id());
            }

            // 头像
            ImageUtil.loadUrlImageCircle(this, mStudent.getHead_img(), mImgStudentHeadPortrait);

            // 学生姓名
            mStudentName = mStudent.getName();
            mTvStudentName.setText(mStudentName);
            mTvEasyStudentName.setText(mStudentName);

            // 1(男)、2(女)
            int sex = mStudent.getSex();
            mImgStudentSex.setImageResource(sex == 1 ? R.drawable.ai_student_man : R.drawable.ai_student_lady);
            mImgEasyStudentSex.setImageResource(sex == 1 ? R.drawable.ai_student_man : R.drawable.ai_student_lady);

            // 激活状态：“-1：未激活 0：待审核 1：已通过 2：已驳回”
            mActionStatus = mStudent.getActive_status();

            mVipCardStatus = mStudent.getActive_status();

            // Status 1 shows the first and fourth layouts; -1 changes only icon and colours and
            // leaves the layouts as they were; 0, 2 and any other value show the first three.
            if (mActionStatus == 1) {
                mImgActionStatus.setImageResource(R.drawable.ai_bg_active_card_success);
                mTvOrganizationName.setTextColor(getResources().getColor(R.color.green_60));
                mTvStudentName.setTextColor(getResources().getColor(R.color.green_50));
                mVvActivateView.setVisibility(View.GONE);

                mLayoutActivateFirst.setVisibility(View.VISIBLE);
                mLayoutActivateTwo.setVisibility(View.GONE);
                mLayoutActivateThree.setVisibility(View.GONE);
                mLayoutActivateFour.setVisibility(View.VISIBLE);
            } else if (mActionStatus == -1) {
                mImgActionStatus.setImageResource(R.drawable.ai_bg_no_active_card);
                mTvOrganizationName.setTextColor(getResources().getColor(R.color.green_60));
                mTvStudentName.setTextColor(getResources().getColor(R.color.green_60));
            } else {
                mImgActionStatus.setImageResource(R.drawable.ai_bg_is_active_card);
                mTvOrganizationName.setTextColor(getResources().getColor(R.color.green_60));
                mTvStudentName.setTextColor(getResources().getColor(R.color.green_60));

                mLayoutActivateFirst.setVisibility(View.VISIBLE);
                mLayoutActivateTwo.setVisibility(View.VISIBLE);
                mLayoutActivateThree.setVisibility(View.VISIBLE);
                mLayoutActivateFour.setVisibility(View.GONE);
                mVvActivateView.setVisibility(View.VISIBLE);
            }

            // 代理商
            String agencyName = mStudent.getAgency_name();
            // 校区
            String campusName = mStudent.getCampus_name();
            String districtName;
            // agencyName must not be null here. Example: agency "A" and campus "B" give "A(B)"; an
            // empty agency hides the label.
            if (agencyName.isEmpty()) {
                districtName = "";
                mTvOrganizationName.setVisibility(View.GONE);
            } else {
                districtName = String.format("%s(%s)", mStudent.getAgency_name(), campusName);
                mTvOrganizationName.setVisibility(View.VISIBLE);
            }

            mTvOrganizationName.setText(districtName);

            if (!agencyName.isEmpty()) {
                mTvOrganizationName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuthorizationManageActivity.newInstance(AiOpenedMainActivity.this);
                    }
                });
            } else {
                mTvOrganizationName.setOnClickListener(null);
            }
        }

        // Status 0 hides the report list, filters and class tabs and turns load more off; any
        // other status, -1 included, shows them. Students with join_agency 0 never see class tabs;
        // with no student the second branch applies.
        if (mStudent != null && mStudent.getJoin_agency() == 0) {
            if (mVipCardStatus == 0) {
                mRvReport.setVisibility(View.GONE);
                mLvLayout.setVisibility(View.GONE);
                mRvClass.setVisibility(View.GONE);
                mVvActivateView.setVisibility(View.VISIBLE);

                mRefreshLayout2.setEnableLoadMore(false);
            } else {
                mRvReport.setVisibility(View.VISIBLE);
                mLvLayout.setVisibility(View.VISIBLE);
                mRvClass.setVisibility(View.GONE);
                mVvActivateView.setVisibility(View.GONE);

                mRefreshLayout2.setEnableLoadMore(true);
            }
        } else {
            if (mVipCardStatus == 0) {
                mLvLayout.setVisibility(View.GONE);
                mRvReport.setVisibility(View.GONE);
                mRvClass.setVisibility(View.GONE);
                mLayoutActivateFirst.setVisibility(View.VISIBLE);
                mLayoutActivateTwo.setVisibility(View.VISIBLE);
                mLayoutActivateThree.setVisibility(View.VISIBLE);
                mLayoutActivateFour.setVisibility(View.GONE);
                mVvActivateView.setVisibility(View.VISIBLE);
                mRefreshLayout2.setEnableLoadMore(false);
            } else {
                mClassAdapter.removeAllHeaderView();
                mLvLayout.setVisibility(View.VISIBLE);
                mRvReport.setVisibility(View.VISIBLE);
                mRvClass.setVisibility(View.VISIBLE);
                mVvActivateView.setVisibility(View.GONE);

                mRefreshLayout2.setEnableLoadMore(true);
            }
        }

        mRefreshLayout.finishRefresh();

        refreshCollapsingToolbaHeight();
    }

    /**
     * Result of submitAccess: code 0 shows msg as a toast; every code then reloads the access list
     * for the stored student so the marquee reflects the change.
     */
    @Override
    public void onGetAccessCallback(int code, String msg) {
        disLoading();

        if (code == 0) {
            showToast(msg);
        }

        String studentId = PreferenceStore.getString(this, "aiStudentId", "0");

        mAiApi.getAccessList(studentId, this);
    }

    /**
     * Result of activate: code 1 closes the popup, shows the activated header, toasts activeCode
     * and refreshes everything; any other code is passed to the popup if it is still showing.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onActiveCallback(int code, String activeCode) {
        disLoading();

        if (code == 1) {
            if (popup != null && popup.isShow()) {
                popup.dismiss();
            }
            mImgActionStatus.setImageResource(R.drawable.ai_bg_active_card_success);
            mTvOrganizationName.setTextColor(getResources().getColor(R.color.green_50));
            mTvStudentName.setTextColor(getResources().getColor(R.color.green_50));
            mVvActivateView.setVisibility(View.GONE);

            showToast(activeCode);

            mRefreshLayout.autoRefresh();
        } else {
            if (popup != null && popup.isShow()) {
                popup.refreshView(code, activeCode);
            }
        }
    }

    /**
     * A non-empty reply replaces the marquee rows and factory, starts flipping and pops the first
     * unseen request; an empty or null reply only hides the marquee and leaves mAccessListBean as
     * before.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onGetAccessListCallback(List<AccessListBean> mBean) {
        disLoading();

        if (mBean != null && mBean.size() > 0) {
            mAccessListBean = mBean;

            complexDatas.clear();
            for (int i = 0; i < mBean.size(); i++) {
                complexDatas.add(new ComplexItemEntity(mBean.get(i), mBean.get(i).getApply_er()));
            }

            MarqueeFactory<RelativeLayout, ComplexItemEntity> marqueeFactory = new ComplexMarqueeFactory(this);
            marqueeFactory.setData(complexDatas);

            mMarqueeView.setOnItemClickListener(new com.gongwen.marqueen.util.OnItemClickListener<RelativeLayout, ComplexItemEntity>() {
                @Override
                public void onItemClickListener(RelativeLayout view, ComplexItemEntity data, int position) {
                    // is_agency 1 opens the access popup and anything else the authorisation
                    // popup, the same split alertAccessPop uses.
                    if (1 == data.getBean().getIs_agency()) {
                        mMarqueeView.setVisibility(View.VISIBLE);
                        alertApplyAccess(data.getBean());
                    } else {
                        alertApplyAuth(data.getBean());
                    }
                }
            });

            mMarqueeView.setAnimation(R.anim.in_top, R.anim.out_bottom);
            mMarqueeView.setMarqueeFactory(marqueeFactory);
            mMarqueeView.startFlipping();
            mMarqueeView.setVisibility(View.VISIBLE);

            alertAccessPop(mAccessListBean);
        } else {
            mMarqueeView.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses one access request to pop up automatically. "AiAccessListId" holds a JSON list of
     * integer ids already seen; the first request not in it is chosen, or the first request when
     * nothing is stored. Example: stored [3,5] and ids 3, 5, 8 pick 8. accessList must be
     * non-empty, which onGetAccessListCallback checks.
     */
    private void alertAccessPop(List<AccessListBean> accessList) {
        mCurrentAccess = null;

        String id = PreferenceStore.readString(this, "AiAccessListId");

        if (TextUtils.isEmpty(id)) {
            mCurrentAccess = accessList.get(0);
        } else {
            List<Integer> accessId = new Gson().fromJson(id, new TypeToken<List<Integer>>() {
            }.getType());

            for (int i = 0; i < accessList.size(); i++) {
                if (!accessId.contains(accessList.get(i).getId())) {
                    mCurrentAccess = accessList.get(i);
                    break;
                }
            }
        }

        // 防止：所有延期都看过
        if (mCurrentAccess != null) {
            if (1 == mCurrentAccess.getIs_agency()) {
                alertApplyAccess(mCurrentAccess);
            } else {
                alertApplyAuth(mCurrentAccess);
            }
        }
    }

    /**
     * @param bean 授权消息
     */
    public void alertApplyAccess(AccessListBean bean) {
        // Shows the access popup, which back and outside taps cannot dismiss. Position
        // REQUEST_ACCESS_SET opens ChgStudentStatusActivity for a result handled in
        // onActivityResult, position 0 refreshes the screen, and any other position is sent as the
        // tag of an AccessEntity through submitAccess, answered in onGetAccessCallback.
        applyAccessPopup = new CustomApplyAccessPopup(this, bean,
                new OnCustomItemClickListener<AccessListBean>() {
                    @Override
                    public void onCustomItemClick(int position, AccessListBean bean) {
                        if (position == REQUEST_ACCESS_SET) {
                            // 延期天数选择
                            Intent mIntent = new Intent();
                            mIntent.setClass(AiOpenedMainActivity.this, ChgStudentStatusActivity.class);
                            mIntent.putExtra("serializableBean", bean);
                            startActivityForResult(mIntent, REQUEST_CODE);
                        } else {
                            if (position == 0) {
                                mRefreshLayout.autoRefresh();
                            } else {
                                showLoading(false);

                                AccessEntity entity = new AccessEntity();
                                entity.setId(bean.getId());
                                // bean.getStudent() must be non-null.
                                entity.setStudent_id(bean.getStudent().getStudent_id() + "");
                                entity.setIs_agency(bean.getIs_agency());
                                entity.setTag(position);

                                mAiApi.submitAccess(entity, AiOpenedMainActivity.this);
                            }
                        }
                    }
                });

        new PopupBuilder.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(applyAccessPopup).show();
    }

    /**
     * REQUEST_ACCESS_SET serves both as a popup position and as the result code onActivityResult
     * expects; REQUEST_CODE tags the delay screen's request.
     */
    private static int REQUEST_ACCESS_SET = 0x66;
    private static int REQUEST_CODE = 0x67;

    /**
     * Only the delay screen returning REQUEST_ACCESS_SET closes the access popup and refreshes;
     * other results go only to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE && resultCode == REQUEST_ACCESS_SET) {
            if (applyAccessPopup != null && applyAccessPopup.isShow()) {
                applyAccessPopup.dismiss();
            }

            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Delivered on the main thread. 10082 pulls a full refresh; 10083 applies one edited field to
     * the cached student and to the matching chip, with getIntValue choosing the field and
     * getStrValue carrying the new value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenCallback(MessageEvent event) {
        switch (event.getEventCode()) {
            case 10082: // 刷新首页
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
                break;

            case 10083: // 学籍信息修改
                int changeInfoType = event.getIntValue();
                String studentResult = event.getStrValue();

                AiHomeBean.StudentBean mStudentInfo = PreferenceStore.getObject(this,
                        "aiStudentInfo", AiHomeBean.StudentBean.class);

                switch (changeInfoType) {
                    case 0: // 头像
                        if (mStudentInfo != null) {
                            mStudentInfo.setHead_img(studentResult);
                            // The chip is matched by student_id and changed in place; the header
                            // avatar is not reloaded here.
                            List<ChooseBean> datas = mStudyRegisterAdapter.getData();
                            for (int i = 0; i < datas.size(); i++) {
                                ChooseBean bean = datas.get(i);
                                if (bean.getStudent_id() == mStudentInfo.getStudent_id()) {
                                    bean.setHead_img(studentResult);
                                    break;
                                }
                            }
                        }
                        break;

                    case 1: // 姓名
                        mTvStudentName.setText(studentResult);
                        mTvEasyStudentName.setText(studentResult);

                        if (mStudentInfo != null) {
                            mStudentInfo.setName(studentResult);
                            List<ChooseBean> datas = mStudyRegisterAdapter.getData();
                            for (int i = 0; i < datas.size(); i++) {
                                ChooseBean bean = datas.get(i);
                                if (bean.getStudent_id() == mStudentInfo.getStudent_id()) {
                                    bean.setName(studentResult);
                                    break;
                                }
                            }
                        }
                        break;

                    case 2: // 性别
                        // Only "男" maps to 1; any other text maps to 2.
                        int newSex = "男".equals(studentResult) ? 1 : 2;
                        mImgStudentSex.setImageResource(newSex == 1 ? R.drawable.ai_student_man : R.drawable.ai_student_lady);
                        mImgEasyStudentSex.setImageResource(newSex == 1 ? R.drawable.ai_student_man : R.drawable.ai_student_lady);

                        if (mStudentInfo != null) {
                            mStudentInfo.setSex(newSex);
                            List<ChooseBean> datas = mStudyRegisterAdapter.getData();
                            for (int i = 0; i < datas.size(); i++) {
                                ChooseBean bean = datas.get(i);
                                if (bean.getStudent_id() == mStudentInfo.getStudent_id()) {
                                    bean.setSex(newSex);
                                    break;
                                }
                            }
                        }
                        break;

                    case 3: // 学校
                        if (mStudentInfo != null) {
                            mStudentInfo.setSchool_name(studentResult);
                        }
                        break;
                }

                // Saved back for every field type, even when nothing was cached and the value is
                // null.
                PreferenceStore.putObject(this, "aiStudentInfo", mStudentInfo);
                break;
        }
    }

    /**
     * @param bean 授权消息
     */
    public void alertApplyAuth(AccessListBean bean) {
        // 授权申请确认弹框
        CustomApplyAuthHintPopup applyAuthHintPopup = new CustomApplyAuthHintPopup(this, bean, bean.getStudent().getName(),
                new OnCustomItemClickListener<AccessListBean>() {
                    // Position 0 refreshes the screen; any other position submits the request with
                    // that position as tag, answered in onGetAccessCallback. The student name
                    // shown in the popup needs bean.getStudent() non-null.
                    @Override
                    public void onCustomItemClick(int position, AccessListBean bean) {
                        if (position == 0) {
                            mRefreshLayout.autoRefresh();
                        } else {
                            // 同意申请接口
                            showLoading(false);

                            AccessEntity entity = new AccessEntity();
                            entity.setId(bean.getId());
                            entity.setIs_agency(bean.getIs_agency());
                            entity.setTag(position);
                            entity.setStudent_id(bean.getStudent().getStudent_id() + "");

                            mAiApi.submitAccess(entity, AiOpenedMainActivity.this);
                        }
                    }
                });

        new PopupBuilder.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(applyAuthHintPopup).show();
    }

    /**
     * Builds state before any request: binds views, seeds the request and lists, registers for
     * EventBus, wires lists and handlers, creates mAiApi and starts the first load with
     * autoRefresh, which leads to onRefresh. mAiApi must exist before that refresh reaches
     * onRefresh.
     */
    @Override
    public void initView() {
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }

        searchNoticeBean = new SearchNoticeBean();
        // Page size is set once; later paths change only page, class, student and dates.
        searchNoticeBean.setNumber(mNumber);
        mClassList = new ArrayList<>();

        // Seeds a selected "全部" tab so the class row has an entry before the first class reply.
        MyClassInfoBean bean = new MyClassInfoBean();
        bean.setClass_id(0);
        bean.setClass_name("全部");
        bean.setIs_selected(true);
        mClassList.add(bean);
        complexDatas = new ArrayList<>();
        mChooseBeans = new ArrayList<>();
        mFragment = new ArrayList<>();

        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        // The outer layout only pulls to refresh and the inner one only loads more pages.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);

        mRefreshLayout2.setEnableRefresh(false);
        mRefreshLayout2.setEnableLoadMore(true);

        // Clears the flag onResume checks, so the first resume does not start a second refresh.
        PreferenceStore.putBoolean(this, "aiRefresh", false);

        initAdapter();
        addListener();

        mAiApi = new AiApi(this);

        mRefreshLayout.autoRefresh();

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            }
        });

        // Needs mMarqueeView, found in initAdapter.
        initMarqueeView();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout2.setOnLoadMoreListener(this);
    }

    private void initViewPager() {

    }

    /**
     * Builds a date-only picker for the start (type 2) or end (type 3) date. The chosen date is
     * formatted by getTime and stored, then the date dialog reopens showing it; any other type
     * stores nothing.
     */
    private void initTimePicker(int type) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        int currentYear = endDate.get(Calendar.YEAR);
        // Calendar months start at 0, so month 1 is February: the earliest date is 1 February, 100
        // years before the current year, and the latest is today.
        endDate.set(currentYear - 100, 1, 1);

        Calendar endDate2 = Calendar.getInstance();
        endDate2.set(currentYear, endDate2.get(Calendar.MONTH), endDate2.get(Calendar.DAY_OF_MONTH));

        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 2) {
                    mStartTime = getTime(date);
                    alertSelectTime();
                } else if (type == 3) {
                    mEndTime = getTime(date);
                    alertSelectTime();
                }
            }
        })
                .setDate(startDate)
                .setRangDate(endDate, endDate2)
                .setLayoutRes(R.layout.pickerview_ai_choice_time, new TimePickerCustomLayoutListener(this, type))
                .setDividerType(4)
                .setLineSpacingMultiplier(2f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCyclic(false)
                .setDividerColor(getResources().getColor(R.color.green_20))
                .build();

        // The dialog container spans the width at the bottom, slides in with
        // picker_view_slide_anim and dims the screen by 0.3.
        Dialog mDialog = mTimePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Scrolls the list so clickView's centre lines up with the screen centre. Example: screen 1080
     * px, item 200 px, left 700 px gives dx = 700 - (540 - 100) = 260, moving the item to start at
     * 440. The screen width is used, so this assumes the list spans the screen.
     */
    public void moveToMiddle(RecyclerView myRecyclerView, View clickView) {
        int itemWidth = clickView.getWidth(); // 每个item的实际宽度

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels; // 获取屏幕宽度

        int left = clickView.getLeft();
        int dx = left - (screenWidth / 2 - itemWidth / 2);
        myRecyclerView.scrollBy(dx, 0);
    }

    @Override
    public void onClick(View v) {
        // Taps on the same view id in quick succession are ignored.
        if (ClickUtils.isFastClick(v.getId())) return;

        switch (v.getId()) {
            case R.id.tv_buy_study_card:    // 购买学习卡
                showToast("购买学习卡");
                break;

            // Without a home reply this offers to create a registration; with one it does nothing.
            case R.id.img_student_head_portrait:    // 头像
                if (mAiHomeBean == null) {
                    DoubleButtonDialog dialog = new DoubleButtonDialog(this);
                    dialog.setTitle("您未创建学籍，无法修改个人信息!");
                    dialog.setButtonTexts("取消", "创建学籍");
                    dialog.setOnConfirmListener(new OnConfirmListener() {
                        @Override
                        public boolean onConfirm(boolean callbackData) {
                            if (callbackData) {
                                SelectedAddTypeActivity.newInstance(AiOpenedMainActivity.this);
                            }
                            return true;
                        }
                    });

                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
                break;

            case R.id.img_share_code:               // 分享
                if (mAiHomeBean == null) {
                    DoubleButtonDialog dialog = new DoubleButtonDialog(this);
                    dialog.setTitle("您未创建学籍，无法查看学籍码!");
                    dialog.setButtonTexts("取消", "创建学籍");
                    dialog.setOnConfirmListener(new OnConfirmListener() {
                        @Override
                        public boolean onConfirm(boolean callbackData) {
                            if (callbackData) {
                                SelectedAddTypeActivity.newInstance(AiOpenedMainActivity.this);
                            }
                            return true;
                        }
                    });

                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    // The flag makes doIntent show the share popup once the storage permission is
                    // granted.
                    mShareQrCode = true;
                    hasSqListStoragePermissions();
                }
                break;

            case R.id.tv_chg_status:                // 切换学籍
                // The label text is the state: "更多学籍" toggles the registration list by whether it
                // is shown, "创建学籍" opens the creation screen, and any other text does nothing.
                if (mTvChgStatus.getText().toString().equals("更多学籍")) {
                    // 判断是否展开状态
                    int corners = (int) getResources().getDimension(R.dimen._4dp);

                    if (mLlStatusList.isShown()) {
                        animateClose(mLlStatusList);

                        ViewUtils.setTextDrawable(this, corners, R.drawable.ai_bg_choose_down, mTvChgStatus);
                    } else {
                        animateOpen(mLlStatusList);

                        ViewUtils.setTextDrawable(this, corners, R.drawable.ai_bg_choose_up, mTvChgStatus);
                    }
                }

                if (mTvChgStatus.getText().toString().equals("创建学籍")) {
                    SelectedAddTypeActivity.newInstance(AiOpenedMainActivity.this);
                }
                break;

            case R.id.img_shrinkage:                // 列表收缩
                int corners1 = (int) getResources().getDimension(R.dimen._4dp);

                // Closes the list whatever its current state.
                animateClose(mLlStatusList);

                ViewUtils.setTextDrawable(this, corners1, R.drawable.ai_bg_choose_up, mTvChgStatus);
                break;

            case R.id.layout_studyReport:
                // Needs a home reply with a student, since the page is opened with the student
                // code.
                if (mAiHomeBean != null && mAiHomeBean.getStudent() != null) {
                    AiWebViewActivity.newInstance(AiOpenedMainActivity.this, AiWebPageType.STUDY_REPORT, mAiHomeBean.getStudent().getCode());
                }
                break;

            case R.id.tv_classRoom_practice:            // 课堂练习
            case R.id.tv_unit_practice:                 // 其他单元
            case R.id.tv_record_paper:                  // AI批改
            case R.id.tv_record_homework:               // AI作业批改
            case R.id.tv_practice_record:               // 练习记录
            case R.id.tv_error_practice_record:         // 错题记录
            case R.id.tv_volume_record:                 // 试卷记录
            case R.id.tv_error_ques_practice:           // 错题练习
            case R.id.tv_super_wrong_book:              // 超级错题本
            case R.id.tv_more:                          // 查看更多
            case R.id.tv_today_work_status:             // 今日作业情况
            case R.id.tv_error_ques_practices:          // 错题本练习
            case R.id.tv_super_wrong_books:             // 超级错题2本
            case R.id.tv_mores:                         // 查看更多
            case R.id.tv_intelligent_paper:             // 智能选卷
            case R.id.tv_online_practice:
                // All these entries share the gating in onFilterClick.
                onFilterClick(v.getId());
                break;
        }
    }

    /**
     * ButterKnife handler for three bound views. Activation without a home reply opens
     * CreateStatusInfoActivity; otherwise the popup sends the entered code for the stored student
     * and onActiveCallback handles the result.
     */
    @OnClick({R.id.tv_activate_card, R.id.tv_renewal, R.id.tv_date_select})
    public void onClickListener(View v) {
        if (ClickUtils.isFastClick(v.getId())) return;

        switch (v.getId()) {
            case R.id.tv_renewal: // 续费
                AiWebViewActivity.newInstance(this, AiWebPageType.RENEWAL, "");
                break;

            case R.id.tv_activate_card: // 激活卡
                if (mAiHomeBean == null) {
                    CreateStatusInfoActivity.newInstance(this);
                } else {
                    popup = new CustomActivateCardPopup(this, new OnSelectListener() {
                        @Override
                        public void onSelect(int status, String activeCode) {
                            String id = PreferenceStore.getString(AiOpenedMainActivity.this, "aiStudentId", "0");
                            showLoading(true);
                            mAiApi.activate(id, activeCode, AiOpenedMainActivity.this);
                        }
                    });

                    new PopupBuilder.Builder(this).autoOpenSoftInput(true).asCustom(popup).show();
                }
                break;

            case R.id.tv_date_select:
                alertSelectTime();
                break;
        }
    }

    private void onFilterClick(int viewId) {
        // Without a home reply, or with status 0, every entry leads to the renewal page instead;
        // statuses -1 and 2 pass this check.
        if (mAiHomeBean == null || mVipCardStatus == 0) {
            // 未创建学籍或未激活
            AiWebViewActivity.newInstance(this, AiWebPageType.RENEWAL, "");
            return;
        }

        // Student id for the Flutter routes, added to the shared request parameters.
        String id = PreferenceStore.getString(this, "aiStudentId", "0");

        switch (viewId) {
            case R.id.tv_today_work_status:         // 今日作业情况
                TodayWorkStatusActivity.newInstance(this);
                break;

            case R.id.tv_online_practice:           // AI互动课堂
                // With mShareQrCode unset, doIntent opens the assistant screen after the
                // permission is granted.
                hasSqListStoragePermissions();
                break;

            case R.id.tv_practice_record:           // 练习记录
                PracticeRecordsActivity.newInstance(this);
                break;

            case R.id.tv_record_paper:              // AI批改(做错题)
                SubjectCameraActivity.newInstance(this, 2);
                break;

            case R.id.tv_record_homework:           // AI作业批改
                SubjectCameraActivity.newInstance(this, 3);
                break;

            case R.id.tv_error_practice_record:     // 错题记录
                // The Flutter route receives the shared request parameters plus studentId.
                HashMap<String, Object> map = AppHelper.buildRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                map.put("studentId", id);
                FlutterBoost.instance().open("testRecord", map);
                break;

            case R.id.tv_volume_record:             // 试卷记录
                VolumeRecordActivity.newInstance(this);
                break;

            case R.id.tv_unit_practice:             // 其他单元
                OtherVolumeActivity.newInstance(this, 4);
                break;

            case R.id.tv_classRoom_practice:        // 课堂练习
                OtherVolumeActivity.newInstance(this, 3);
                break;

            case R.id.tv_error_ques_practice:       // 错题练习
            case R.id.tv_error_ques_practices:      // 错题本练习
                // Both wrong-question entries open the same Flutter route with mode "1".
                HashMap<String, Object> mParameter = AppHelper.buildRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                mParameter.put("studentId", id);
                mParameter.put("mode", "1");
                FlutterBoost.instance().open("wrongTrain", mParameter);
                break;

            case R.id.tv_intelligent_paper:         // 智能选卷
                SmartVolumeActivity.newInstance(this);
                break;

            case R.id.tv_super_wrong_book:          // 超级错题本
            case R.id.tv_super_wrong_books:         // 超级错题本
                SuperWrongBookActivity.newInstance(this);
                break;

            case R.id.tv_more:                      // 查看更多
            case R.id.tv_mores:                     // 查看更多
                if (mAiHomeBean == null || mVipCardStatus == 0) {
                    AiAllCategoryActivity.newInstance(this, mVipCardStatus);
                } else {
                    AiAllCategoryActivity.newInstance(this, 1);
                }
                break;
        }
    }

    /**
     * Opens the date dialog with the current range and option type. Positions 0 and 1 apply a
     * range and reload the report list; 2 and 3 open the picker for the start or end date, whose
     * choice reopens this dialog.
     */
    private void alertSelectTime() {
        paperRecordPopup = new CustomStudyInfoTimeSelDialog(this, mStartTime, mEndTime, mFixedTimePosition);
        paperRecordPopup.setOnCustomItemClickListener(new OnCustomItemClickListener<String>() {
            @Override
            public void onCustomItemClick(int position, int type, String selTime) {
                // The option type is kept so the next dialog opens with it.
                mFixedTimePosition = type;
                switch (position) {
                    case 0:
                    case 1:
                        if (!TextUtils.isEmpty(selTime)) {
                            // selTime must be "start,end"; for example "A,B" gives start A, end B
                            // and the label "A - B". Without a comma the second index fails.
                            mStartTime = selTime.split(",")[0];
                            mEndTime = selTime.split(",")[1];
                            mSelectTime = String.format("%s - %s", mStartTime, mEndTime);
                        } else {
                            mStartTime = "";
                            mEndTime = "";
                            mSelectTime = "";
                        }

                        searchNoticeBean.setStart_time(mStartTime);
                        searchNoticeBean.setEnd_time(mEndTime);

                        showLoading(false);
                        // The list is cleared and refetched with the page searchNoticeBean already
                        // holds.
                        mLearnReportInfos.clear();
                        mAiApi.getNoticeList(searchNoticeBean, AiOpenedMainActivity.this);
                        break;

                    case 2: // 选择时间(开始)
                        initTimePicker(position);
                        mTimePicker.show();
                        break;

                    case 3: // 选择时间(结束)
                        initTimePicker(position);
                        mTimePicker.show();
                        break;
                }
            }
        });

        new PopupBuilder.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(paperRecordPopup)
                .show();
    }

    /**
     * Formats the date as "yyyy-MM-dd" in the default time zone after logging its milliseconds.
     */
    private String getTime(Date date) {
        Logger2.d("choice date millis: " + date.getTime());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * 申请相册权限
     */
    @SuppressLint("CheckResult")
    private void hasSqListStoragePermissions() {
        // Requests storage permission and continues to doIntent only when granted; on refusal
        // nothing happens and mShareQrCode keeps its value.
        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean result) {
                if (result) {
                    doIntent();
                }
            }
        }, PermissionConstants.STORAGE);
    }

    /**
     * mShareQrCode chooses the share popup or the assistant screen and is cleared either way.
     */
    private void doIntent() {
        if (mShareQrCode) {
            CustomShareCodePopup mDialog = new CustomShareCodePopup(this);
            new PopupBuilder.Builder(this).asCustom(mDialog).show();

            mShareQrCode = false;
        } else {
            mShareQrCode = false;
            AITeachingAssistantActivity.newInstance(AiOpenedMainActivity.this);
        }
    }

    /**
     * Sends searchNoticeBean with the current page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // mPage was advanced by the last full page; a short page has already turned load more off.
        showLoading(false);
        searchNoticeBean.setPage(mPage);
        mAiApi.getNoticeList(searchNoticeBean, this);
    }

    /**
     * Starts the whole reload chain: registrations, then home, access and class data, then the
     * first page of reports. mPage is reset first so that page replaces the list; load more is
     * turned back on only by onAiHomeCallback.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 0;

        String id = PreferenceStore.getString(this, "aiStudentId", "0");

        mTvNotDate.setVisibility(View.GONE);

        // 获取学籍数据
        mAiApi.getChoose(id, this);
    }

    /**
     * Refreshes on every resume while the "aiRefresh" flag is true; this class only clears it in
     * initView.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isRefresh = PreferenceStore.getBoolean(this, "aiRefresh", false);
        if (isRefresh) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Flipping runs only while the screen is started; onStop stops it.
     */
    @Override
    public void onStart() {
        super.onStart();
        mMarqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMarqueeView.stopFlipping();
    }

    /**
     * Releases the ButterKnife bindings and the EventBus registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Status 1 shows a toast, -1 shows the not-activated popup in mode 1, and every other status
     * shows it in mode 0. The popups' selections are ignored.
     */
    private void checkActivatedStatus() {
        if (mActionStatus == 1) {
            // 已激活
            showToast("研发中...");
        } else if (mActionStatus == -1) {
            // 未激活
            CustomAiNonActivatedPopup customAiNonActivatedPopup = new CustomAiNonActivatedPopup(this, 1, "", new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {

                }
            });

            new PopupBuilder.Builder(AiOpenedMainActivity.this)
                    .asCustom(customAiNonActivatedPopup)
                    .show();
        } else {
            // 申请中
            CustomAiNonActivatedPopup customAiNonActivatedPopup = new CustomAiNonActivatedPopup(this, 0, "", new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {

                }
            });

            new PopupBuilder.Builder(AiOpenedMainActivity.this)
                    .asCustom(customAiNonActivatedPopup)
                    .show();
        }
    }

    /**
     * 动画收缩
     */
    private void animateClose(View view) {
        // Shrinks from the current height to 0, then hides the view; its height stays 0 until
        // animateOpen sets it again.
        int origInitHeight = view.getHeight();

        ValueAnimator animator = createDropAnimator(view, origInitHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * 动画展开
     */
    private void animateOpen(View view) {
        // Made visible before growing from 0 to the fixed _100dp height, whatever the content
        // needs.
        view.setVisibility(View.VISIBLE);
        int origHeight = (int) getResources().getDimension(R.dimen._100dp);
        ValueAnimator animator = createDropAnimator(view, 0, origHeight);
        animator.start();
    }

    /**
     * Returns an unstarted animator that writes each animated value into the view's layout height,
     * so the caller can add listeners before starting it.
     */
    @SuppressLint("SuspiciousIndentation")
    private ValueAnimator createDropAnimator(View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;

                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * After a 500 ms delay, waits for the next layout pass and gives the collapsing toolbar new
     * MATCH_PARENT by WRAP_CONTENT params with the exit-until-collapsed flag, so it measures its
     * changed content again. Any exception is swallowed.
     */
    private void refreshCollapsingToolbaHeight() {
        try {
            if (null != mCollapsingToolbarLayout) {
                mCollapsingToolbarLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mCollapsingToolbarLayout) {
                            mCollapsingToolbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                                @Override
                                public void onGlobalLayout() {
                                    AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);

                                    // 刷新高度
                                    if (null != mCollapsingToolbarLayout) {
                                        // Removed before setting params, because setLayoutParams
                                        // causes another layout pass that would call this listener
                                        // again.
                                        mCollapsingToolbarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        mCollapsingToolbarLayout.setLayoutParams(params);
                                    }
                                }
                            });
                        }
                    }
                }, 500);
            }
        } catch (Exception e) {
        }
    }
}
