/*
 * Runs the mistakes-book home screen for one child. It reads the child, grade, class, semester and
 * avatar from the launching Intent. Each pull-to-refresh starts three ServerApi requests:
 * subjects, courses and VIP state. Their answers come back through the OnCommonListener callbacks
 * this activity implements, and each answer drives the next request: course list, then the current
 * course's textbooks, then the selected textbook's knowledge tree. A second tab shows an ability
 * radar chart, which is filled only for a super-VIP whose course has at least 8 recorded mistakes.
 * Taps open Flutter pages with parameter maps built from the shared child fields, and EventBus
 * events for grade or textbook changes update those fields and reload.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.pc20.PC20SubjectCameraActivity;
import com.talralio.apartmentsabc.adapter.pc20.PC20ChgBookAdapter;
import com.talralio.apartmentsabc.adapter.pc20.PC20KnowledgeFirstAdapter;
import com.talralio.apartmentsabc.ai.adapter.SuperWrongBookSubjectAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.scanidentify.util.GlideImageLoader;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.RadarChartView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.ai.NewAiBooksBean;
import com.talralio.common.bean.ai.NewAiCourseBean;
import com.talralio.common.bean.ai.SuperSubjectBean;
import com.talralio.common.bean.pc20.BookKnowledgeBean;
import com.talralio.common.bean.pc20.MisBooksBean;
import com.talralio.common.bean.pc20.PC20AbilityDataBean;
import com.talralio.common.listener.OnCommonListener;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * The activity is its own ServerApi listener (onGetNewAiBooksBean, onMisBooksBean,
 * onGetCourseCommonBean, onGetAbilityData) and the refresh listener of the SmartRefreshLayout, so
 * all loaded data arrives through the overrides below.
 */
public class NewWrongBookHomeActivity extends MyActivity implements OnCommonListener, OnRefreshListener {

    /**
     * The arrow beside the grade title. The grade-sheet click sets it to the up arrow, and it is
     * reset to the right arrow at the start of every click, in onResume and when the grade event
     * arrives.
     */
    @BindView(R.id.ivRight)
    ImageView ivRight;

    @BindView(R.id.tvRightTitle)
    TextView tvRightTitle;
    /**
     * Shown only while the course callback reports a positive count of questions under AI
     * classification; otherwise GONE.
     */
    @BindView(R.id.cvAiClassing)
    CardView cvAiClassing;
    @BindView(R.id.tv_ai_classing)
    TextView tvAiClassing;

    /**
     * Pulling it calls onRefresh. Several callbacks call finishRefresh on it, each with a null
     * check.
     */
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Knowledge-tree section, visible on the distribution tab and hidden on the ability tab.
     */
    @BindView(R.id.lvKnowledge)
    LinearLayout lvKnowledge;

    @BindView(R.id.rvKnowledge)
    RecyclerView rvKnowledge;

    @BindView(R.id.lvSelectBook)
    LinearLayout lvSelectBook;

    /**
     * Horizontal textbook strip fed by onMisBooksBean; a tap selects one book and reloads its
     * knowledge tree.
     */
    @BindView(R.id.rvBook)
    RecyclerView rvBook;

    /**
     * Container of the ability-model tab, swapped in place of lvKnowledge and lvSelectBook.
     */
    @BindView(R.id.rv_competency_model)
    RelativeLayout rvCompetencyModel;

    @BindView(R.id.cvPaperPractice)
    CardView cvPaperPractice;

    @BindView(R.id.cvWrongPractice)
    CardView cvWrongPractice;

    @BindView(R.id.cvWrongUp)
    CardView cvWrongUp;

    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;

    @BindView(R.id.lvSelClass)
    LinearLayout lvSelClass;

    /**
     * Shows the current textbook course name; a tap lists childInfoBeanBooks for choosing a
     * course.
     */
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;

    /**
     * Ability-tab course label. Its list and selection (tempBooksBean) are separate from the
     * textbook course, so changing one leaves the other alone.
     */
    @BindView(R.id.tv_competency_course_name)
    TextView mTvCompetencyCourseName;

    /**
     * Subject grid, four columns, filled from the course callback; a tap opens that subject's
     * mistakes list.
     */
    @BindView(R.id.rv_course)
    RecyclerView mCourseRecyclerView;

    @BindView(R.id.tv_distribution_questions)
    TextView mTvDistributionQuestions;

    @BindView(R.id.lv_distribution_questions)
    LinearLayout lvDistributionQuestions;
    @BindView(R.id.lv_competency_model)
    LinearLayout lvCompetencyModel;

    @BindView(R.id.tv_competency_model_tips)
    TextView mTvCompetencyModelTips;
    /**
     * Holds the "collect N more" tip built by getStringTip when a super-VIP has fewer than 8
     * mistakes.
     */
    @BindView(R.id.tv_need_to_practice)
    TextView tvNeedToPractice;

    @BindView(R.id.lv_my_ai_suggest)
    LinearLayout lvMyAiSuggest;

    /**
     * Radar chart filled by initAbilityData, visible only when setDefAbilityView(false) runs.
     */
    @BindView(R.id.radar_chart)
    RadarChartView mRadarChart;

    @BindView(R.id.iv_head)
    ImageView mImgHead;

    /**
     * Its selected state is true on the ability tab and false on the distribution tab, mirroring
     * lvCompetencyModel.
     */
    @BindView(R.id.lv_tab)
    LinearLayout lvTab;

    @BindView(R.id.lv_my_ability_model_eg)
    LinearLayout lvMyAbilityModelEg;

    @BindView(R.id.iv_power_mode_eg)
    ImageView ivPowerModeEg;

    @BindView(R.id.tv_suggest)
    TextView tvSuggest;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.iv_competency_model_tips)
    ImageView mImgCompetencyModelTips;

    /**
     * Upgrade prompt shown with tvUserVip only when the known VIP state is not super-VIP; a tap
     * opens the VIP sheet.
     */
    @BindView(R.id.tv_upgrade_svip)
    TextView tvUpgradeSVip;

    @BindView(R.id.tv_user_vip)
    TextView tvUserVip;

    /**
     * Created in initView with no data; onGetCourseCommonBean replaces its list.
     */
    SuperWrongBookSubjectAdapter mSubjectAdapter;
    //语数英自增key
    private int[] iconIds;
    //能力模型自增key
    private int[] tempIconIds;
    /**
     * Starts the screen without extras, so initView falls back to childId -1, gradeId -1, classId
     * -1, classVersion 1, semester 0 and a null avatar. With childId -1, the knowledge and camera
     * paths return early.
     */
    public static void newInstance(Context context)  {
        context.startActivity(new Intent(context, NewWrongBookHomeActivity.class));
    }

    /**
     * 打开错题本首页
     * @param context context
     * @param childId 孩子id
     * @param gradeId 年级Id
     * @param classId classId
     * @param classVersion classVersion
     * @param semester 学期
     * @param subjectId 学科id
     */
    public static void newInstance(Context context, long childId, int gradeId, int classId, int classVersion,
                                   int semester, int subjectId,String headImg) {
        // initView reads back these exact keys. The keys classVersion and semester fall back to 1
        // and 0 when absent.
        Intent intent = new Intent(context, NewWrongBookHomeActivity.class);
        intent.putExtra("childId", childId);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("classId", classId);
        intent.putExtra("semester", semester);
        intent.putExtra("classVersion", classVersion);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("headImg", headImg);
        context.startActivity(intent);
    }

    /**
     * One handler for every bound clickable view, dispatched on the view id.
     */
    @OnClick({R.id.rlLeft,R.id.tv_competency_course_name, R.id.cvPaperPractice, R.id.cvWrongPractice,
            R.id.cvAiClassing,R.id.tv_ai_classing,R.id.tv_course_name,R.id.lv_distribution_questions,
            R.id.tv_competency_model_tips,R.id.lvSelClass,R.id.iv_competency_model_tips,R.id.cvWrongUp,
            R.id.tv_upgrade_svip})
    public void onClickViewView(View view) {
        // Returns before any state change, so a rapid second tap neither resets the arrow nor
        // opens a second page.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // The arrow is reset before the switch; only the lvSelClass case turns it back up.
        ivRight.setBackgroundResource(R.drawable.icon_arrow_right_black);
        HashMap<String, Object> paramMap = null;
        switch (view.getId()) {
            case R.id.rlLeft:
                // 点击左上角返回按钮
                if (mSwipeRefreshLayout != null) {
                    // Stops any running refresh animation before the activity closes.
                    mSwipeRefreshLayout.finishRefresh();
                }
                this.finish();
                break;
            case R.id.tv_competency_course_name:
                //能力模型 tab-选择课程
                selectCourse(AppHelper.getDefaultAiBooks(), false);
                break;

            case R.id.cvPaperPractice:
                //组卷
                EventTracker.getInstance().trackEvent("AI学_错题本_错题组卷");
                // A fresh map is built for each tap. Subject keys are added only when
                // setCurSubject has chosen a subject, so the page gets no subjectId when the
                // course callback returned no subjects.
                paramMap = AppHelper.buildRequestParams(mContext, PrinterHelper.getInstance().getDeviceType(mContext));
                paramMap.put("childId", childId);
                paramMap.put("gradeId", childGradeId);
                paramMap.put("classId", childClassId);
                paramMap.put("semester", childSemester);
                if (selectedSubject != null) {
                    paramMap.put("subjectId", selectedSubject.getSubject_id());
                    paramMap.put("subjectName", selectedSubject.getSubject_name());
                }
                FlutterUtils.getInstance().openPageWithMap("mistakesBookPaperPage",paramMap);
                break;
            case R.id.cvWrongPractice://同类题练习
                EventTracker.getInstance().trackEvent("AI学_错题本_同类题练习");
                // The VIP state is fetched before anything opens; dealSVipActon decides between
                // the similar-question page and the VIP sheet.
                dealSVipActon(2);

                break;
            case R.id.cvWrongUp://薄弱知识点
                EventTracker.getInstance().trackEvent("AI学_错题本_薄弱知识点");
                // Same VIP gate with mode 1, which opens the weakness page for super-VIPs.
                dealSVipActon(1);
                break;
            // Uses the list from the last onGetNewAiBooksBean. If that list is still empty,
            // selectCourse returns and nothing opens.
            case R.id.tv_course_name:
                //选择课本按钮
                selectCourse(childInfoBeanBooks, true);
                break;
            case R.id.lv_distribution_questions: //错题分布
                //切换tab状态
                mTvDistributionQuestions.setTypeface(Typeface.DEFAULT_BOLD);
                mTvCompetencyModelTips.setTypeface(Typeface.DEFAULT);
                lvTab.setSelected(false);
                lvDistributionQuestions.setSelected(true);
                lvCompetencyModel.setSelected(false);
                mImgCompetencyModelTips.setVisibility(View.GONE);

                lvKnowledge.setVisibility(View.VISIBLE);
                rvCompetencyModel.setVisibility(View.GONE);
                lvSelectBook.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_competency_model_tips://能力模型
                EventTracker.getInstance().trackEvent("AI学_错题本_能力模型");
                //切换tab状态
                mTvDistributionQuestions.setTypeface(Typeface.DEFAULT);
                mTvCompetencyModelTips.setTypeface(Typeface.DEFAULT_BOLD);
                lvTab.setSelected(true);
                lvDistributionQuestions.setSelected(false);
                lvCompetencyModel.setSelected(true);
                mImgCompetencyModelTips.setVisibility(View.VISIBLE);

                lvKnowledge.setVisibility(View.GONE);
                rvCompetencyModel.setVisibility(View.VISIBLE);
                lvSelectBook.setVisibility(View.GONE);
                break;
            case R.id.lvSelClass: //切换年级弹窗
                EventTracker.getInstance().trackEvent("AI学_错题本_切换年级");
                // The up arrow stays until the next click, onResume or the class event resets it.
                ivRight.setBackgroundResource(R.drawable.icon_arrow_up_black);
                paramMap = AppHelper.buildRequestParams(mContext, PrinterHelper.getInstance().getDeviceType(mContext));
                paramMap.put("childId", childId);
                paramMap.put("classId", childClassId);
                paramMap.put("gradeId", childGradeId);
                paramMap.put("classVersion", childClassVersion);
                paramMap.put("semester", childSemester);
                // The sheet gets the same child, class, grade, classVersion and semester keys that
                // the EVENT_ACTION_FLUTTER_BACK_CLASS branch of onEvent later reads back.
                FlutterBoostRouteOptions options1 =  new FlutterBoostRouteOptions.Builder()
                        .arguments(paramMap)
                        .opaque(false)
                        .pageName("mistakesChooseClassSheet")
                        .build();
                FlutterBoost.instance().open(options1);
                break;
            case R.id.iv_competency_model_tips://能力模型tips
                // The attach list has one empty entry, no icons and an empty selection listener,
                // so choosing an entry has no effect. The popup is anchored at the tips icon and
                // uses the layout_popup_discuss layout.
                BasePopupView popupView = new PopupBuilder.Builder(mContext).hasShadowBg(false).popupAnimation(PopupAnimation.ScrollAlphaFromTop).atView(mImgCompetencyModelTips)
                        .asAttachList(new String[]{""},
                                new int[0],
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {

                                    }
                                }, R.layout.layout_popup_discuss, 0);

                if (!popupView.isShow()) {
                    popupView.show();
                }
                break;
            case R.id.tv_upgrade_svip:
                // Opens the VIP sheet directly, without the VIP check that dealSVipActon makes.
                PrinterHelper.getInstance().openVipSheet(this);
                break;
            default:
                break;
        }

    }


    /**
     * Course of the current textbook list. It is set by setCurData and by the textbook event, used
     * as the fallback when a MisBooksBean has course id 0, and passed to the camera screen.
     */
    private int courseId;
    /**
     * Class value sent with the course, paper, weakness and subject requests. initData resets it
     * to -1 after copying it into classId, and onEvent blanks the semester name whenever it is -1.
     */
    int childClassId = -1;//子女年级classId
    /**
     * The default 3 never survives: initView overwrites it with the Intent value, or -1 when
     * absent.
     */
    int childGradeId = 3;
    int childClassVersion = 1;
    long childId = -1;
    /**
     * Only 0, 1 or any other value matters when it is mapped into semester; initData resets it to
     * 0 after that mapping.
     */
    int childSemester = 0;
    String childClassName = "全部";//年级名称
    String childSemesterName = "上";//学期名称
    String childHeadImg;//子女头像
    /**
     * Book currently selected in the textbook strip. It is null after an empty textbook list, and
     * it is serialized into the Flutter parameters of the distribution and score pages.
     */
    private MisBooksBean curMisBooksBean;
    private int curMisBooksPosition;
    ServerApi mApi;
    private Unbinder unbinder;
    /**
     * gradeId, classId and semester are the textbook-side copies of the child fields. classId goes
     * to getNewAiBooks, semester goes to getMisBooksForChild, and the textbook event overwrites
     * all three.
     */
    int gradeId = 3;
    int classId = 7;
    int semester = 13;
    /**
     * Textbook to reselect after a reload. onMisBooksBean compares it with each book's
     * getTextbook_id, and it is set by getBookKnowledge and by the textbook event.
     */
    private double textbookId;
    //当前选中的课本
    NewAiBooksBean.BooksBean curBooksBean;
    /**
     * Course shown on the ability tab, defaulting to the first default AI book. Ability requests
     * use its course id.
     */
    NewAiBooksBean.BooksBean tempBooksBean; // 记录能力模型对应的课本
    Context mContext;
    /**
     * All courses of the child; it is cleared and refilled on each onGetNewAiBooksBean, so a null
     * or empty answer leaves it empty.
     */
    List<NewAiBooksBean.BooksBean> childInfoBeanBooks; //孩子对应所有年级课本
    int status;

    PC20ChgBookAdapter chgBookAdapter;
    PC20KnowledgeFirstAdapter firstAdapter;
    /**
     * Last known VIP state. dealSVipActon overwrites it even with null, while onRefresh stores
     * only non-null answers. The ability views read it to pick between the tip and the upgrade
     * prompt.
     */
    private UserVipInfoBean mUserVipInfoBean;

    @Override
    public int setLayoutId() {
        return R.layout.new_new_activity_wrong_book_home;
    }

    /**
     * Subject with the most questions, chosen by setCurSubject and cleared when the course
     * callback returns null.
     */
    private SuperSubjectBean selectedSubject = null;

    @Override
    public void initView() {
        // ButterKnife must bind before any view field is used, and the EventBus registration pairs
        // with the unregister in onDestroy.
        mContext = this;
        unbinder = ButterKnife.bind(this);
        IEventBus.register(this);
        // Missing extras fall back to -1 for childId, gradeId and classId, so a screen opened
        // without extras skips the child-only requests.
        childId = getIntent().getLongExtra("childId", -1);
        childClassVersion = getIntent().getIntExtra("classVersion", 1);
        childGradeId = getIntent().getIntExtra("gradeId", -1);
        childClassId = getIntent().getIntExtra("classId", -1);
        childSemester = getIntent().getIntExtra("semester", 0);
        childHeadImg = getIntent().getStringExtra("headImg");

        Logger2.info(String.format("initView 输入参数: childId=%d, gradeId=%d, classId=%d, classVersion=%d, semester=%d, headImg=%s",
                childId, childGradeId, childClassId, childClassVersion, childSemester, childHeadImg));
        ImmersionBar.with(this).titleBar(mRootView).statusBarColor(R.color.Transparent).statusBarDarkFont(true).fitsSystemWindows(true).init();

        mApi = new ServerApi(this);
        // Refresh only; load-more is disabled because every list here is reloaded as a whole.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnableLoadMore(false);
        //左侧知识点树状配置
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvKnowledge.setLayoutManager(layoutManager);
        // The three adapters start with null data; the ServerApi callbacks supply their lists
        // later.
        firstAdapter = new PC20KnowledgeFirstAdapter(null,true);
        rvKnowledge.setAdapter(firstAdapter);

        //课本适配器配置
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvBook.setLayoutManager(layoutManager2);
        chgBookAdapter = new PC20ChgBookAdapter(null);
        rvBook.setAdapter(chgBookAdapter);

        mSubjectAdapter = new SuperWrongBookSubjectAdapter(null, true);
        mCourseRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mCourseRecyclerView.setAdapter(mSubjectAdapter);
        // Created here so that onGetNewAiBooksBean can clear it even on the first answer.
        childInfoBeanBooks = new ArrayList<>();

        // Colors only the "SVIP" substring of the label's current text. For example, in a text
        // "开通SVIP" the start is 2 and the span covers 2 to 6. If the substring is absent, indexOf
        // returns -1 and the text stays unstyled.
        String text = tvUserVip.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        int startIndex = text.indexOf("SVIP");
        if (startIndex != -1) {
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FFFC5D00")),
                    startIndex,
                    startIndex + "SVIP".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            tvUserVip.setText(spannableString);
        }
    }

    @Override
    public void initData() {
        // The Intent class and grade move into the textbook-side fields, then childClassId becomes
        // -1 and childSemester becomes 0. The first course request therefore sends class -1 and
        // semester 0, while textbook requests use the Intent class.
        classId = childClassId;
        childClassId = -1;
        gradeId = childGradeId;
        // Called after the reset above, so it always receives -1.
        childClassName = PrinterHelper.getInstance().getLearnTypeName(childClassId);

        // Maps the child's semester into a term number: 0 stays 0, 1 gives classId*2-1, and any
        // other value gives classId*2. For example, classId 4 with semester 1 gives 7, and with
        // semester 2 gives 8.
        if (childSemester == 0) {
            semester = 0;
        } else if (childSemester == 1) {
            semester = classId * 2 - 1;
        } else {
            semester = classId * 2;
        }
        childSemester = 0;
        childSemesterName = "";
        GlideImageLoader.displayWithPlaceholder(this,childHeadImg,mImgHead,R.drawable.ic_avatar_default_icon);
        tvRightTitle.setText(String.format("%s %s", childClassName, childSemesterName));
        // Requires AppHelper.getDefaultAiBooks() to return at least one entry.
        tempBooksBean = AppHelper.getDefaultAiBooks().get(0); //记录能力模型对应的课本
        // Shows the spinner and calls onRefresh, which starts every initial load.
        mSwipeRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        // Sends a tracking event with the tapped subject's name, then opens that subject's
        // mistakes list using the current child filters.
        mSubjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Guards against a tap arriving while the subject list is empty.
                if (!mSubjectAdapter.getData().isEmpty()) {
                    SuperSubjectBean subjectBean = mSubjectAdapter.getData().get(position);

                    //跳转分科
                    HashMap<String, Object> paramMap = new HashMap<>();
                    // This small map is only for tracking; the variable is then replaced by the
                    // full request map.
                    paramMap.put("leixing", subjectBean.getSubject_name());
                    EventTracker.getInstance().trackEvent("AI学_错题本_科目", paramMap);

                    paramMap = AppHelper.buildRequestParams(NewWrongBookHomeActivity.this, PrinterHelper.getInstance().getDeviceType(NewWrongBookHomeActivity.this));
                    paramMap.put("childId", childId);
                    paramMap.put("classId", childClassId);
                    paramMap.put("gradeId", childGradeId);
                    paramMap.put("semester", childSemester);
                    paramMap.put("subjectId", mSubjectAdapter.getData().get(position).getSubject_id());
                    paramMap.put("subjectName", mSubjectAdapter.getData().get(position).getSubject_name());
                    FlutterUtils.getInstance().openPageWithMap("mistakesListPage", paramMap);
                }
            }
        });

        //课本切换
        chgBookAdapter.setListener(new PC20ChgBookAdapter.OnCustomItemClickListener() {
            // Ignores a null book. Otherwise it marks only the tapped position as selected,
            // scrolls it into view, stores it as the current book and reloads its knowledge tree.
            @Override
            public void onItemClick(MisBooksBean misBook,int position) {
                if (misBook == null) {
                    return;
                }
                //更新课本选中状态
                for (int j = 0; j < chgBookAdapter.getData().size(); j++) {
                    if (position == j) {
                        chgBookAdapter.getData().get(j).setSelect(true);
                    } else {
                        chgBookAdapter.getData().get(j).setSelect(false);
                    }
                }
                // The select flags were changed in place on the adapter's own beans, so a full
                // redraw is needed to show them.
                chgBookAdapter.notifyDataSetChanged();
                LinearLayoutManager layoutManager2 = (LinearLayoutManager) rvBook.getLayoutManager();
                if (layoutManager2 != null) {
                    //获取第一个可见view的位置
                    int firstItemPosition = layoutManager2.findFirstVisibleItemPosition();
                    //获取最后一个可见view的位置
                    int lastItemPosition = layoutManager2.findLastVisibleItemPosition();
                    // Scrolls when the tapped item sits at or beyond either visible edge. For
                    // example, with items 2 to 5 visible, tapping 5 scrolls, while tapping 3 does
                    // not.
                    if (position <= firstItemPosition || position >= lastItemPosition) {
                        rvBook.smoothScrollToPosition(position);
                    }
                }

                // Stored before the request so that the Flutter pages opened later serialize this
                // book.
                curMisBooksBean = misBook;
                curMisBooksPosition = position;
                getBookKnowledge(misBook);
            }

            // Does nothing while the strip shows the default books (setClick(false) in
            // onMisBooksBean), on a rapid repeat tap, or before any book has been selected.
            @Override
            public void onItemDownClick(View view) {
                if (!chgBookAdapter.isCanClick()) {
                    return;
                }

                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                if (curMisBooksBean != null) {
                    HashMap<String, Object> paramMap = AppHelper.buildRequestParams(mContext, PrinterHelper.getInstance().getDeviceType(mContext));
                    paramMap.put("childId", childId);
                    paramMap.put("classId", curMisBooksBean.getGrade_id());
                    paramMap.put("textbookId", curMisBooksBean.getTextbook_id());
                    // A book with course id 0 is sent with the activity's courseId instead.
                    paramMap.put("courseId", curMisBooksBean.getCourse_id() == 0 ? courseId : curMisBooksBean.getCourse_id());
                    paramMap.put("termId", curMisBooksBean.getTerm_id());
                    paramMap.put("courseName", curMisBooksBean.getTextbook_name());
                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                            .pageName("mistakesSwitchGradesSheet")
                            .arguments(paramMap)
                            .opaque(false)
                            .build();
                    FlutterBoost.instance().open(options);
                }
            }
        });

        //适配器事件
        firstAdapter.setListener(new PC20KnowledgeFirstAdapter.OnCustomItemClickListener() {
            // The first argument ends up under "nodeId" and the second under "childNodeId" in
            // openFlutterPage's map.
            @Override
            public void onClickAi(int chilNodeId,int nodeId) {
                EventTracker.getInstance().trackEvent("AI学_错题本_错题分布");
                openFlutterPage(chilNodeId,nodeId,"mistakesDistributionPage");
            }

            // Needs a real child: it returns when childId is 0 or less, so a screen opened without
            // extras never opens the camera.
            @Override
            public void onTakePhoto(int nodeId) {
                //拍试卷录入；试卷中加错题
                if (childId <= 0) {
                    return;
                }

                EventTracker.getInstance().trackEvent("AI学_错题本_拍试卷");
                PC20SubjectCameraActivity.newInstance(mContext,3,nodeId,String.valueOf(childId),courseId,true);
            }

            // Unlike onTakePhoto, this path has no childId check. The current book is serialized
            // as JSON, even when curMisBooksBean is null.
            @Override
            public void onTakePaperPhoto(int nodeId) {
                //录入成绩
                HashMap<String, Object> paramMap = AppHelper.buildRequestParams(mContext, PrinterHelper.getInstance().getDeviceType(mContext));
                paramMap.put("childId", childId);
                paramMap.put("nodeId", nodeId);
                paramMap.put("misBook", JsonUtils.toJson(curMisBooksBean));
                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                        .pageName("mistakesScorePage")
                        .arguments(paramMap)
                        .opaque(false)
                        .build();
                FlutterBoost.instance().open(options);
            }
        });
    }

    /**
     * Fetches the VIP state on every tap and stores it. For a super-VIP, mode 1 opens the weakness
     * page, mode 2 opens the similar-question page, and any other mode opens nothing. A null
     * answer or any value other than 1 opens the VIP sheet instead.
     */
    private void dealSVipActon(int from) {
        mApi.getUserVip(new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean bean, String message) {
                mUserVipInfoBean = bean;
                // Only getIs_super_vip() == 1 counts as super-VIP.
                if (mUserVipInfoBean != null && mUserVipInfoBean.getIs_super_vip() == 1) { //1是Svip
                    if (from == 1) {
                        //薄弱知识点
                        HashMap<String, Object> paramMap = AppHelper.buildRequestParams(mContext, PrinterHelper.getInstance().getDeviceType(mContext));
                        paramMap.put("childId", childId);
                        paramMap.put("gradeId", childGradeId);
                        paramMap.put("classId", childClassId);
                        paramMap.put("semester", childSemester);

                        if (selectedSubject != null) {
                            paramMap.put("subjectId", selectedSubject.getSubject_id());
                            paramMap.put("subjectName", selectedSubject.getSubject_name());
                        }
                        FlutterUtils.getInstance().openPageWithMap("weaknessKnowledgePage", paramMap);
                    } else if (from  == 2) {
                        HashMap<String, Object> paramMap = AppHelper.buildRequestParams(mContext, PrinterHelper.getInstance().getDeviceType(mContext));
                        paramMap.put("childId", childId);
                        paramMap.put("gradeId", childGradeId);
                        paramMap.put("classId", childClassId);
                        paramMap.put("semester", childSemester);
                        if (selectedSubject != null) {
                            paramMap.put("subjectId", selectedSubject.getSubject_id());
                            paramMap.put("subjectName", selectedSubject.getSubject_name());
                        }
                        FlutterUtils.getInstance().openPageWithMap("memberCreateSimilarPage", paramMap);

                    }

                } else {
                    //不是Svip
                    PrinterHelper.getInstance().openVipSheet(mContext);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // Unregistering stops further events reaching the finished activity, and unbind releases
        // the ButterKnife view references.
        super.onDestroy();
        IEventBus.unRegister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 切换年级回调
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Both branches update fields from the event's map and then reload. The class branch
        // refreshes everything, while the textbook branch only restarts the textbook chain.
        String id = event.getId();
        switch (id) {
            case "EVENT_ACTION_FLUTTER_BACK_CLASS": //切换年级
            {
                try {
                    // Each value is cast straight to Integer or String. A missing int key throws
                    // when unboxed, and the catch only logs. In that case, fields assigned before
                    // the failing key keep their new values and the refresh is skipped.
                    Map<String,Object> map = (Map<String,Object>)event.getData();
                    if (map == null) {
                        return;
                    }
                    childClassId  = (Integer)map.get("classId");
                    childGradeId  = (Integer)map.get("gradeId");
                    // classVersion is optional and keeps its old value when absent.
                    if (map.get("classVersion") != null) {
                        childClassVersion =  (Integer)map.get("classVersion");
                    }
                    childSemester = (Integer)map.get("semester");
                    // Same mapping as initData, using the textbook-side classId field. For
                    // example, classId 5 with semester 2 gives 10.
                    if (childSemester == 0) {
                        semester = 0;
                    } else if (childSemester == 1) {
                        semester = classId * 2 - 1;
                    } else {
                        semester = classId * 2;
                    }
                    //年级及学期名称
                    childClassName = (String)map.get("className");
                    childSemesterName = (String)map.get("semesterName");

                    // Class -1 shows only the class name in the title, with no semester name.
                    if (childClassId == -1) {
                        childSemesterName = "";
                    }

                    // Reloads subjects, courses, VIP state and ability data for the new class.
                    mSwipeRefreshLayout.autoRefresh();
                    ivRight.setBackgroundResource(R.drawable.icon_arrow_right_black);
                    tvRightTitle.setText(String.format("%s %s", childClassName, childSemesterName));
                } catch (Exception e) {
                    Logger2.error(e.getMessage());
                }
                break;
            }

            case "EVENT_ACTION_FLUTTER_BACK_GRADE_NEW"://切换课本（册）
            {
                try {
                    Map<String,Object> map = (Map<String,Object>)event.getData();
                    if (map == null) {
                        return;
                    }
                    // Overwrites the textbook-side class, grade, textbook, course and term values.
                    classId  = (Integer)map.get("classId");
                    gradeId  = (Integer)map.get("gradeId");
                    if (map.get("classVersion") != null) {
                        childClassVersion =  (Integer)map.get("classVersion");
                    }
                    // The Integer is widened to the double field, which onMisBooksBean compares
                    // with each book's textbook id to reselect it.
                    textbookId = (Integer)map.get("textbookId");
                    courseId = (Integer)map.get("courseId");
                    semester = (Integer)map.get("termId");
                    String json = (String)map.get("json");
                    MisBooksBean misBooksBean = JsonUtils.fromJson(json,MisBooksBean.class);
                    // The same JSON is parsed again as a course bean, so the course label updates
                    // at once, before the reload finishes.
                    curBooksBean = JsonUtils.fromJson(json,NewAiBooksBean.BooksBean.class);
                    if (curBooksBean != null) {
                        tvCourseName.setText(curBooksBean.getCourse_name());
                    }
                    //重新刷新数据
                    mApi.getNewAiBooks(childId,classId,this);
                } catch (Exception e) {
                    Logger2.error(e.getMessage());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 选择课程(年级)
     *  chgBook 课本or选择年级
     */
    private void selectCourse(List<NewAiBooksBean.BooksBean> list, boolean chgBook) {
        // An empty or null list opens nothing. Otherwise it builds the name array and a parallel
        // icon array, which marks with a tick the entry whose course id matches the current
        // selection.
        if (list == null || list.isEmpty()) {
            return;
        }
        String[] course = new String[list.size()];

        // The textbook list and the ability list keep separate icon arrays, so opening one popup
        // does not disturb the other's marks.
        if (chgBook) {
            iconIds =  new int[list.size()];
        } else {
            tempIconIds =  new int[list.size()];
        }
        for (int i = 0; i < list.size(); i++) {
            course[i] = list.get(i).getCourse_name();
            if (chgBook) {
                // For example, if the list holds courses 1 and 2 and the current course id is 2,
                // the icons become [0, tick].
                if (curBooksBean != null && curBooksBean.getCourse_id() == list.get(i).getCourse_id()) {
                    //说明当前列表里有选中的课程
                    iconIds[i] = R.drawable.icon_tick_green;
                } else {
                    iconIds[i] = 0;
                }
            } else {
                if (tempBooksBean != null && tempBooksBean.getCourse_id() == list.get(i).getCourse_id()) {
                    tempIconIds[i] = R.drawable.icon_tick_green;
                } else {
                    tempIconIds[i] = 0;
                }
            }

        }
        // The popup width comes from a dimension resource and is applied with a fixed x-offset of
        // -18.
        int popupWidth = (int)getResources().getDimension(R.dimen._330dp);
        new PopupBuilder.Builder(this).hasShadowBg(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .atView(chgBook ? tvCourseName : mTvCompetencyCourseName)
                .offsetX(-18)
                .popupWidth(popupWidth)
                .offsetY(0)
                .asAttachList(course, chgBook ? iconIds : tempIconIds, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Choosing a textbook course also caches it and requests its textbooks,
                        // through setCurDataOf and then setCurData.
                        if (chgBook) {
                            curBooksBean = list.get(position);
                            setCurDataOf(NewWrongBookHomeActivity.this, curBooksBean);
                            Logger2.info(String.format("设置缓存课本信息：%s", JsonUtils.toJson(curBooksBean)));
                            tvCourseName.setText(list.get(position).getCourse_name());
                        } else {
                            // Choosing an ability course updates only the label and requests
                            // ability data; the textbook screen is untouched. The result arrives
                            // in onGetAbilityData.
                            tempBooksBean = list.get(position);
                            mTvCompetencyCourseName.setText(list.get(position).getCourse_name());
                            //接口：根据“用户Id 和 年级 和科目类型”获取数据
                            if (tempBooksBean != null && childId > 0) {
                                mApi.getAbilityData(childId,tempBooksBean.getCourse_id(), NewWrongBookHomeActivity.this);
                            }
                        }
                    }
                }, R.layout.layout_course_list,R.layout.layout_course_item_pc20)
                .show();
    }

    /**
     * 设置当前选中课本信息
     * @param bean bean
     */
    private void setCurData(NewAiBooksBean.BooksBean bean) {
        // Saves the course under the preference key that onGetNewAiBooksBean reads back, then
        // requests its textbooks. Any exception, for example from a null bean, is printed and
        // swallowed.
        try {
            courseId = bean.getCourse_id();
            tvCourseName.setText(bean.getCourse_name());
            PreferenceStore.putObject(this, "KEY_PC20_CURRENT_BOOKS_INFO_NEW", bean);
            Logger2.info(String.format("setCurData设置缓存课本信息：%s", JsonUtils.toJson(bean)));
            getAiChgBook(courseId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the subject with the highest ques_num, and the first one wins a tie because the test
     * is strictly greater. For example, [语文 3, 数学 5, 英语 5] gives 数学. If no count is above 0, it
     * falls back to the first subject named 数学, and with none of those it stays null.
     */
    private void setCurSubject(List<SuperSubjectBean> subjects) {
        selectedSubject = null;
        int maxQuesNum = 0;
        for (SuperSubjectBean subject : subjects) {
            int quesNum = subject.getQues_num();
            if (quesNum > maxQuesNum) {
                maxQuesNum = quesNum;
                selectedSubject = subject;
            }
        }

        // 如果没有符合条件的项，默认选择科目名称为"数学"的项
        if (selectedSubject == null) {
            for (SuperSubjectBean subject : subjects) {
                if ("数学".equals(subject.getSubject_name())) {
                    selectedSubject = subject;
                    break;
                }
            }
        }

        // Logs the JSON of the chosen subject, or of null when none was chosen.
        Logger2.info("setCurSubject:" + JsonUtils.toJson(selectedSubject));
    }

    /**
     * 获取当前课本
     */
    public void getAiChgBook(int courseID) {
        // 获取课程对应的课本列表
        mApi.getMisBooksForChild(childId, courseID, semester, this);
    }

    /**
     * Fills the tree with the default knowledge books, collapsed, for when no textbook is
     * available.
     */
    private void initEmptyView() {
        List<BookKnowledgeBean> list = AppHelper.getDefaultKnowledgeBooks();
        firstAdapter.setList(list);
        firstAdapter.setExpand(false);
    }

    /**
     * 根据课本切换 获取对应的知识点（树状）
     */
    private void getBookKnowledge(MisBooksBean bookBean) {
        // The textbook id is recorded before any early return, so the next onMisBooksBean
        // reselects this book even when no request is made.
        textbookId = bookBean.getTextbook_id();
        if (childId <= 0) {
            finishRefresh();
            return;
        }
        // A positive course id triggers the real knowledge request. Otherwise the tree shows one
        // empty placeholder entry and the refresh ends.
        if (bookBean.getCourse_id() > 0) {
            firstAdapter.setEmptyItem(false);
            mApi.getBookKnowledgeForChild(childId, bookBean, new OnCommonListener() {
                @Override
                public void onBookKnowledgeBean(List<BookKnowledgeBean> list) {
                    // A non-empty answer is shown expanded. An empty or null answer gets the same
                    // single-placeholder state as a book without a course. The refresh ends in
                    // either case.
                    if (list != null && !list.isEmpty()) {
                        firstAdapter.setExpand(true);
                        firstAdapter.setList(list);
                    } else {
                        //没有知识点
                        firstAdapter.setEmptyItem(true);
                        firstAdapter.setExpand(false);
                        List<BookKnowledgeBean> newList = new ArrayList<>();
                        newList.add(new BookKnowledgeBean());
                        firstAdapter.setList(newList);
                        finishRefreshOf(NewWrongBookHomeActivity.this);
                    }
                    finishRefreshOf(NewWrongBookHomeActivity.this);
                }
            });
        } else {
            //当前课本没有课程  左侧知识点初始化为空
            firstAdapter.setEmptyItem(true);
            firstAdapter.setExpand(false);
            List<BookKnowledgeBean> list = new ArrayList<>();
            list.add(new BookKnowledgeBean());
            firstAdapter.setList(list);
            finishRefresh();
        }
    }

    /**
     * Null-guarded, so a callback arriving after the views are gone does not fail.
     */
    private void finishRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    /**
     * Uses the ability-tab course; with no course chosen, nothing is requested.
     */
    private void getAbilityData() {
        if (tempBooksBean != null) {
            mApi.getAbilityData(childId, tempBooksBean.getCourse_id(), this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the arrow back to pointing right after returning from any page the screen opened.
        ivRight.setBackgroundResource(R.drawable.icon_arrow_right_black);
    }

    /**
     * 根据课程ID切换课本
     *  @param listener listener
     */
    @Override
    public void onGetNewAiBooksBean(NewAiBooksBean listener) {
        // Chooses the current course in this order: the course found in the preference cache, or
        // the earlier selection, if the new list contains it; else the book flagged mo_ren 1; else
        // the first book. The flagged default is looked up only when the cache is empty. For
        // example, with books [A course 10, B course 20 flagged] and no cache or earlier
        // selection, B is chosen. With a cached course 30, A is chosen.
        if (isFinishing() || isDestroyed()) {
            finishRefresh();
            return;
        }

        // Cleared before the checks, so a failed or empty answer leaves no stale courses in the
        // popup.
        childInfoBeanBooks.clear();
        if (listener == null || listener.getBooks().isEmpty()) {
            finishRefresh();
            return;
        }
        Logger2.info("NewAiBooksBean:" + JsonUtils.toJson(listener));
        childInfoBeanBooks.addAll(listener.getBooks());
        NewAiBooksBean.BooksBean defBooksBean = null;
        //获取本地缓存
        NewAiBooksBean.BooksBean cacheBooks = PreferenceStore.getObjectAs(mContext, "KEY_PC20_CURRENT_BOOKS_INFO_NEW", NewAiBooksBean.BooksBean.class);
        if (cacheBooks == null) {
            //当前课程为空， 根据默认课本
            for (int i = 0; i < listener.getBooks().size(); i++) {
                if (listener.getBooks().get(i).getMo_ren() == 1) {
                    //记录默认课本
                    defBooksBean = listener.getBooks().get(i);
                    break;
                }
            }
            Logger2.info(String.format("默认课本信息：%s", JsonUtils.toJson(defBooksBean)));
        } else {
            Logger2.info(String.format("缓存课本信息：%s", JsonUtils.toJson(cacheBooks)));
            curBooksBean = cacheBooks;
        }

        //非第一次进入，当前课程有效
        boolean needSet = false;
        if (curBooksBean != null) {
            for (int i = 0; i < listener.getBooks().size(); i++) {
                if (curBooksBean.getCourse_id() == listener.getBooks().get(i).getCourse_id()) {
                    //设置当前状态
                    curBooksBean = listener.getBooks().get(i);
                    setCurData(curBooksBean);
                    needSet = true;
                    break;
                }
            }

            if (!needSet && defBooksBean != null) {
                curBooksBean = defBooksBean;
                setCurData(curBooksBean);
                needSet = true;
            }
        }

        // Reached when no course matched. Calling get(0) is safe here because an empty list
        // already returned above.
        if (!needSet) {
            if (defBooksBean == null) {
                defBooksBean = listener.getBooks().get(0);
            }

            //没有找到数据
            curBooksBean = defBooksBean;
            setCurData(defBooksBean);

        }
    }

    // 根据年级课本课程字段获取对应课本信息
    @Override
    public void onMisBooksBean(List<MisBooksBean> list) {
        // An empty answer clears the current book, shows the default books with clicks disabled,
        // resets the knowledge tree and ends the refresh.
        if (list == null || list.isEmpty()) {
            curMisBooksBean = null;
            chgBookAdapter.setList(AppHelper.getDefaultMisBooks());
            chgBookAdapter.setClick(false);
            initEmptyView();
            finishRefresh();
            return;
        }

        // The last book is the fallback selection.
        int endPos = list.size() - 1;

        // Reselects the remembered textbook. For example, with ids [11, 12, 13], a textbookId of
        // 12 selects position 1, while 99 or a textbookId of 0 or less selects position 2.
        if (textbookId > 0) {
            curMisBooksBean = null;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getTextbook_id() == textbookId) {
                    curMisBooksBean = list.get(i);
                    list.get(i).setSelect(true);
                    curMisBooksPosition = i;
                    break;
                }
            }

            if (curMisBooksBean == null) {
                curMisBooksBean = list.get(endPos);
                curMisBooksPosition = endPos;
                list.get(endPos).setSelect(true);
            }
        } else {
            curMisBooksBean = list.get(endPos);
            curMisBooksPosition = endPos;
            list.get(endPos).setSelect(true);
        }

        chgBookAdapter.setList(list);
        // Clicks are allowed again only after real books are loaded.
        chgBookAdapter.setClick(true);
        //课本切换逻辑。
        if (rvBook != null) {
            LinearLayoutManager layoutManager2 = (LinearLayoutManager) rvBook.getLayoutManager();
            if (layoutManager2 != null) {
                //获取第一个可见view的位置
                int firstItemPosition = layoutManager2.findFirstVisibleItemPosition();
                //获取最后一个可见view的位置
                int lastItemPosition = layoutManager2.findLastVisibleItemPosition();
                // Leaves the strip alone when the selected book sits strictly inside the visible
                // range; otherwise it scrolls to it.
                if (!(curMisBooksPosition <= firstItemPosition || curMisBooksPosition >= lastItemPosition)) {
                    //在屏幕中，不动
                } else {
                    rvBook.smoothScrollToPosition(curMisBooksPosition);
                }
            }
        }

        if (curMisBooksBean != null) {
            //获取知识点
            getBookKnowledge(curMisBooksBean);
        }
    }

    /*********************************能力模型********************************************/


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //刷新课程科目
        mApi.getAiCourses(childId, childGradeId, childClassId, childSemester, this);
        //刷新数据
        mApi.getNewAiBooks(childId,classId,this);
        // VIP info is requested first, and ability data only once it arrives, so the ability view
        // decides with the fresh VIP state. A null answer keeps the previous state but still loads
        // the ability data.
        mApi.getUserVipInfo(childId, new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean bean, String message) {
                if (bean != null) {
                    mUserVipInfoBean = bean;
                }
                loadAbilityDataOf(NewWrongBookHomeActivity.this);
            }
        });
    }

    /**
     * Ends the refresh as soon as the course answer arrives, even though the textbook and ability
     * requests may still be running.
     */
    @Override
    public void onGetCourseCommonBean(NewAiCourseBean bean) {
        try {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.finishRefresh();
            }

            if (cvAiClassing != null) {
                // With a null bean, or a count of 0 or less, the card is hidden.
                cvAiClassing.setVisibility(bean != null && bean.getAi_ocr_status_count() > 0 ? View.VISIBLE : View.GONE);
            }
            if (bean != null) {
                if (cvAiClassing != null) {
                    tvAiClassing.setText(String.format("共%s题，AI智能分类中…", bean.getAi_ocr_status_count()));
                }
                // A non-null bean with no subjects keeps the previous grid and selectedSubject;
                // only a null bean clears both.
                if (bean.getSubjects() != null && !bean.getSubjects().isEmpty()) {//科目切换
                    if (mSubjectAdapter != null) {
                        mSubjectAdapter.setList(bean.getSubjects());
                    }
                    setCurSubject(bean.getSubjects());
                }

            } else {

                if (mSubjectAdapter != null) {
                    mSubjectAdapter.setList(new ArrayList<>());
                }
                selectedSubject = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //能力模型
    @Override
    public void onGetAbilityData(PC20AbilityDataBean bean, String message) {
        // 不足8道题
        if (bean != null) {
            // A null bean changes nothing. A super-VIP with 8 or more mistakes gets the chart and
            // suggestion text. A super-VIP with fewer gets the default view plus a tip. For
            // example, 5 mistakes shows "再收集 3 题". A non-super-VIP or unknown VIP state gets the
            // default view without a new tip.
            int count = bean.getMis_num();
            if (count < 8 || mUserVipInfoBean == null || mUserVipInfoBean.getIs_super_vip() !=  1) {
                if (count < 8 && mUserVipInfoBean != null && mUserVipInfoBean.getIs_super_vip() == 1) {
                    tvNeedToPractice.setText(getStringTip(8 - count));
                }
                setDefAbilityView(true);
            } else {
                setDefAbilityView(false);
                tvSuggest.setText(bean.getDesc());
                initAbilityData(bean.getMy(), bean.getMy_base2(), bean.getAge(), bean.getAb()

                );
            }
        }
    }

    /**
     * 初始化雷达数据
     */
    private void initAbilityData(List<Float> scoreList, List<Float> myScoreBase, List<Float> liveScoreList, List<String> abilityList) {
        // Reorders the labels and base scores in place, swapping index 1 with 5 and 2 with 4, so
        // [a0..a5] becomes [a0, a5, a4, a3, a2, a1]. The other two lists pass unchanged, and both
        // swapped lists need at least six entries.
        Collections.swap(abilityList, 1, 5);
        Collections.swap(abilityList, 2, 4);
        Collections.swap(myScoreBase, 1, 5);
        Collections.swap(myScoreBase, 2, 4);
        mRadarChart.setChartData(abilityList, scoreList, myScoreBase, liveScoreList);
    }

    /**
     * Locates the number inside the formatted text and styles it with an absolute size and a
     * color. For example, count 3 gives "再收集 3 题", start 4 and end 5, so both spans cover just
     * "3".
     */
    private CharSequence getStringTip(int count) {
        String s = String.format("再收集 %d 题", count);
        SpannableString spannableString = new SpannableString(s);
        int start = s.indexOf(String.valueOf(count));
        int end = start + String.valueOf(count).length();
        int textSize = (int) getResources().getDimension(R.dimen._18sp);
        spannableString.setSpan(new AbsoluteSizeSpan(textSize),start ,start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF009022"));
        spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    // 不足8道题
    public void setDefAbilityView(boolean defView) {
        // The default view hides the chart and suggestion and shows the example image. Within it,
        // a known non-super-VIP state shows the upgrade prompt instead of the tip. A super-VIP, an
        // unknown VIP state, or the chart view shows the tip and hides the prompt.
        lvMyAiSuggest.setVisibility(defView ? View.GONE : View.VISIBLE);
        lvMyAbilityModelEg.setVisibility(defView ? View.VISIBLE : View.GONE);
        if (defView && mUserVipInfoBean != null) {
            if (mUserVipInfoBean.getIs_super_vip() != 1) {
                tvNeedToPractice.setVisibility(View.GONE);
                tvUserVip.setVisibility(View.VISIBLE);
                tvUpgradeSVip.setVisibility(View.VISIBLE);
            } else {
                tvNeedToPractice.setVisibility(View.VISIBLE);
                tvUserVip.setVisibility(View.GONE);
                tvUpgradeSVip.setVisibility(View.GONE);
            }
        } else {
            tvNeedToPractice.setVisibility(View.VISIBLE);
            tvUserVip.setVisibility(View.GONE);
            tvUpgradeSVip.setVisibility(View.GONE);
        }
        mRadarChart.setVisibility(defView ? View.GONE : View.VISIBLE);
        ivPowerModeEg.setVisibility(defView ? View.VISIBLE : View.GONE);
    }

    private void openFlutterPage(int chilNodeId, int nodeId, String pageName) {
        // termId is the largest term_id among the books in the strip, or 0 when there are none.
        // For example, terms [3, 5, 4] give 5.
        int term_id = 0;
        if (chgBookAdapter != null) {
            List<MisBooksBean> misBooksBeans = chgBookAdapter.getData();
            if (!misBooksBeans.isEmpty()) {
                for (int i = 0; i < misBooksBeans.size(); i++) {
                    if (term_id < misBooksBeans.get(i).getTerm_id()) {
                        term_id = misBooksBeans.get(i).getTerm_id();
                    }
                }
            }
        }
        HashMap<String, Object> paramMap = AppHelper.buildRequestParams(mContext, PrinterHelper.getInstance().getDeviceType(mContext));
        paramMap.put("childId", childId);
        paramMap.put("nodeId", chilNodeId);
        paramMap.put("childNodeId", nodeId);
        // Serializes the current book even when it is null.
        paramMap.put("misBook", JsonUtils.toJson(curMisBooksBean));
        paramMap.put("termId", term_id);
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                .pageName(pageName)
                .arguments(paramMap)
                .opaque(false)
                .build();
        FlutterBoost.instance().open(options);
    }

    /**
     * These static helpers reach private members through an explicit instance and forward without
     * any null checks.
     */
    public static void finishRefreshOf(NewWrongBookHomeActivity newWrongBookHomeActivity) {
        newWrongBookHomeActivity.finishRefresh();
    }
    public static void loadAbilityDataOf(NewWrongBookHomeActivity newWrongBookHomeActivity) {
        newWrongBookHomeActivity.getAbilityData();
    }

    public static void getBookKnowledgeOf(NewWrongBookHomeActivity newWrongBookHomeActivity, MisBooksBean misBooksBeanNow) {
        newWrongBookHomeActivity.getBookKnowledge(misBooksBeanNow);
    }
    public static void openFlutterPageOf(NewWrongBookHomeActivity newWrongBookHomeActivity,int chilNodeId,int nodeId, String pageName) {
        newWrongBookHomeActivity.openFlutterPage(chilNodeId,nodeId,pageName);
    }

    public static MisBooksBean getCurMisBooksBean(NewWrongBookHomeActivity newWrongBookHomeActivity) {
        return newWrongBookHomeActivity.curMisBooksBean;
    }

    /**
     * Replaces only the field; the strip's selection flags and the knowledge tree are not updated.
     */
    public static void setCurMisBooksBean(NewWrongBookHomeActivity newWrongBookHomeActivity, MisBooksBean misBooksBeanNow) {
        newWrongBookHomeActivity.curMisBooksBean = misBooksBeanNow;
    }

    public static void setCurMisBooksPosition(NewWrongBookHomeActivity newWrongBookHomeActivity, int curPosition) {
        newWrongBookHomeActivity.curMisBooksPosition = curPosition;
    }

    /**
     * Goes through setCurData, so it also caches the course and requests its textbooks.
     */
    public static void setCurDataOf(NewWrongBookHomeActivity newWrongBookHomeActivity, NewAiBooksBean.BooksBean booksBean) {
        newWrongBookHomeActivity.setCurData(booksBean);
    }

    public static int getCourseId(NewWrongBookHomeActivity newWrongBookHomeActivity) {
        return newWrongBookHomeActivity.courseId;
    }

    public static void setUserVipInfoBean(NewWrongBookHomeActivity newWrongBookHomeActivity, UserVipInfoBean userVipInfoBean) {
        newWrongBookHomeActivity.mUserVipInfoBean = userVipInfoBean;
    }

    public static UserVipInfoBean getUserVipInfoBean(NewWrongBookHomeActivity newWrongBookHomeActivity) {
        return newWrongBookHomeActivity.mUserVipInfoBean;
    }

    public static SuperSubjectBean getSelectedSubject(NewWrongBookHomeActivity newWrongBookHomeActivity) {
        return newWrongBookHomeActivity.selectedSubject;
    }
}
