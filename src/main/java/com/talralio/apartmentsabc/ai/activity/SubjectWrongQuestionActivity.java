/*
 * Shows a paged, filterable list of wrong questions for one subject and lets the user open one,
 * hand one to the multi-question piece flow, return one to Flutter, or pick up to six for print
 * typesetting. The launch extras read in initView set the mode: mType 1 pins the list to a fixed
 * node and skips filter setup, while other types have initData request init data whose callback
 * builds the knowledge, source, count and time filter lists. Filter choices, grade changes,
 * refresh events and most resumes go through onRefresh, which resets paging and calls getRecord;
 * OnSuperIndexSuccess then appends pages of 20 into mSuperBeans and the adapter. A print-selection
 * mode, entered through the print button and left through the right-hand title text, turns row
 * taps into checkbox toggles and keeps mSelQuestionNum and its label in step, mostly through
 * isSelAll.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.activity.question.NewQuestionActivity;
import com.talralio.apartmentsabc.activity.question.PieceManager;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.question.QuestionEditActivity;
import com.talralio.apartmentsabc.activity.question.QuestionPieceA4DeviceModeActivity;
import com.talralio.apartmentsabc.activity.question.piece.NewQuestionPieceActivity;
import com.talralio.apartmentsabc.activity.words.widget.StickHeaderDecoration;
import com.talralio.apartmentsabc.ai.adapter.SubjectWrongQuestionAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomClassSelPopup;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomDatePopup;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomRecordPopup;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomWrongKnowledgePopup;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.ai.DateBean;
import com.talralio.common.bean.ai.PenQuesReq;
import com.talralio.common.bean.ai.RecordBean;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.bean.ai.SuperEntity;
import com.talralio.common.bean.ai.SuperInitBean;
import com.talralio.common.bean.ai.SuperInitEntity;
import com.talralio.common.bean.ai.WrongKnowledgeBean;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.ai.OnSuperIndexListener;
import com.talralio.common.listener.ai.OnSuperInitListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.DateUtil2;
import unnamed.JsonUtils;
import unnamed.PopupDismissListener;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ViewUtils;

/**
 * Acts as its own refresh and load-more listener for the SmartRefreshLayout and as the callback
 * target for AiApi's init and index requests, so list loading ends in OnSuperInitSuccess,
 * OnSuperIndexSuccess or OnSuperIndexError on this instance.
 */
public class SubjectWrongQuestionActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, OnSuperInitListener,
        OnSuperIndexListener {
    @BindView(R.id.view_title_bar)
    View mTitleBar;
    @BindView(R.id.tv_class_sel)
    TextView mTvClassSel;
    @BindView(R.id.v_class_split)
    View vClassSplit;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rv_right)
    RelativeLayout rvRight;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.ll_number)
    LinearLayout mLlNumber;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.v_split)
    View mVSplite;

    /**
     * Hidden when mType is 1, where mLlNumber is shown instead and the total count replaces the
     * filter bar.
     */
    @BindView(R.id.lv_select_date)
    LinearLayout mLlSelectData;

    @BindView(R.id.tv_timer)
    TextView mTvTimer;
    @BindView(R.id.tv_error_num)
    TextView mTvErrorNum;
    @BindView(R.id.tv_error_type)
    TextView mTvErrorType;
    @BindView(R.id.tv_wrong_knowledge)
    TextView mTvWrongKnowledge;

    @BindView(R.id.lv_add_wrong_ques)
    LinearLayout mLvAddWrongQues;
    @BindView(R.id.ll_select_content)
    LinearLayout mLvSelContent;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.tv_sel_ques_num)
    TextView mTvSelQuesNum;
    @BindView(R.id.lv_camera_print)
    LinearLayout mLvCameraPrint;
    @BindView(R.id.item_vip_img)
    ImageView mItemVipImg;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Its selected state is the print-selection flag: row taps do not navigate while it is
     * selected, and onRefresh, onResume and the right-hand text handler all branch on it.
     */
    @BindView(R.id.fl_print_more)
    FrameLayout mFlPrintMore;

    /**
     * Created in initView with no data; OnSuperIndexSuccess fills it through addData and then
     * setList(mSuperBeans), so after a page arrives its data and mSuperBeans hold the same items.
     */
    private SubjectWrongQuestionAdapter mAdapter;
    /**
     * Page cursor sent through setPer_page. onRefresh resets it to 0 and OnSuperIndexSuccess
     * increments it only when a response holds exactly 20 items, so a value of 0 also marks the
     * first-page response that clears old data.
     */
    private int mPageNum = 0;

    private PenQuesReq mPenQuesReq;
    /**
     * Rebuilt on each getRecord call and kept as the last request sent; the manage action hands
     * this object to SelectWrongQuestionActivity so that screen sees the current filters.
     */
    private SuperEntity mSuperEntity;

    private Unbinder unbinder;

    private static final String INTENT_SUBJECTID_CODE = "INTENT_SUBJECTID_CODE";
    private static final String INTENT_TITLE_CODE = "INTENT_TITLE_CODE";
    private static final String INTENT_NODEID_CODE = "INTENT_NODEID_CODE";
    private static final String INTENT_TYPE_CODE = "INTENT_TYPE_CODE";
    private static final String INTENT_SOURCE = "INTENT_SOURCE";
    private static final String INTENT_QUESNUM_CODE = "INTENT_QUESNUM_CODE";

    private static final String INTENT_GRADE_ID = "INTENT_GRADE_ID";
    private static final String INTENT_GRADE_NAME = "INTENT_GRADE_NAME";
    /**
     * Backing list for taps, selection counts and printing; adapter callback positions index into
     * it, which is why the handlers check size() > position before reading.
     */
    private List<SuperBean.ListBean> mSuperBeans;

    private AiApi mAiApi;

    private SuperInitBean mSuperInitBean;

    private WrongKnowledgeBean mRecordKnowledge;//默认为"全部知识点"的ID传0
    /**
     * Built in OnSuperInitSuccess with a synthetic all-knowledge row at index 0 whose count is the
     * sum of all node counts. It stays null until that callback runs, so the knowledge filter
     * click returns early before then.
     */
    private List<WrongKnowledgeBean> mWrongKnowledge;

    private RecordBean mRecordErrorNum;
    /**
     * Wrong-count options: index 0 is the unlimited row with id 0, and later rows take their id
     * from each server entry's num.
     */
    private List<RecordBean> mWrongTimes;

    /**
     * Source options whose ids are server group values; the chosen id becomes the request group in
     * getRecord.
     */
    private List<RecordBean> mWrongFromTypes;

    private RecordBean mSelectRecordBean;

    /**
     * Start and end dates given to the custom date popup; begins as two copies of today and is
     * replaced by the popup's result once a range is chosen.
     */
    private ArrayList<DateBean> mDateBeans;
    /**
     * Five fixed time presets; showSelectTime relies on the custom entry sitting at index 4 when
     * it rewrites that title.
     */
    private List<RecordBean> mWrongTime;
    private RecordBean mRecordErrorTime;
    //知识id
    private int mNodeId;
    private int mKnowledgeId = 0;
    /**
     * Launch mode from the type extra: 1 pins requests to mNodeId and skips the init request, 2
     * preselects the source with group 20000 and delays the first refresh, and other values use
     * the full filter set.
     */
    private int mType;

    private int mSubjectId;
    private String mSubjectName;
    /**
     * Read from the question_cam_type extra: 3 routes row taps into the multi-question piece flow,
     * 6 sends the tapped item to Flutter, and both hide the camera/print bar.
     */
    private int mFromType;
    private int mRank;

    //错题次数
    private int mErrorNumId = 0;
    private int mWrongFromId = 0;
    //错题时间
    private String mErrorTime = "";
    private String mTimeName;

    private int mSelQuestionNum;//选择打印的
    //专属错题本
    private String mSelClassName = "全部";
    /**
     * Sent as class_id on each request; stays -1 when neither the grade extra nor the stored
     * preference supplies one, and printMore maps any value at or below 0 to 0.
     */
    private int mSelClassId = -1;
    /**
     * When 1, getRecord overwrites the request group with "40000" after the source filter has been
     * applied, so that fixed group is what the server receives.
     */
    private int mSource;

    /**
     * Lets onResume skip its refresh on the first resume of a type 2 launch, because
     * OnSuperInitSuccess schedules that refresh itself.
     */
    private boolean isFirst = true;

    private QuestionApi questionApi;
    //拼接多题拍照方式
    private float widthScale = 1f;

    private int requestCode = 10010;

    /**
     * True only through the eight-argument overload; hides the grade selector and makes initView
     * skip the stored-grade lookup and title setup.
     */
    private boolean isFromKnowledge;

    @Override
    public int setLayoutId() {
        return R.layout.activity_subject_wrong_question;
    }

    /**
     * 科目跳
     */
    public static void newInstance(Context context, int subjectId, String title, int fromType) {
        // Subject entry: no node, type or grade extras, so initView falls back to node 0, type 0
        // and the grade stored under KEY_SUPER_QUESTION_BOOK.
        Intent intent = new Intent(context, SubjectWrongQuestionActivity.class);
        intent.putExtra(INTENT_SUBJECTID_CODE, subjectId);
        intent.putExtra(INTENT_TITLE_CODE, title);
        intent.putExtra("question_cam_type", fromType);
        context.startActivity(intent);
    }

    /**
     * Same as the subject entry plus a rank, which the piece flow forwards to QuestionEditActivity
     * and, when positive, to NewQuestionPieceActivity.
     */
    public static void newInstance(Context context, int subjectId, String title, int fromType, int rank) {
        Intent intent = new Intent(context, SubjectWrongQuestionActivity.class);
        intent.putExtra(INTENT_SUBJECTID_CODE, subjectId);
        intent.putExtra(INTENT_TITLE_CODE, title);
        intent.putExtra("question_cam_type", fromType);
        intent.putExtra("QUESTION_RANK", rank);
        context.startActivity(intent);
    }

    /*知识点跳*/
    public static void newInstance(Context context, int subjectId, String title, int nodeId, int type, int fromType) {
        // Knowledge entry: the type extra becomes mType, and type 1 makes every request use this
        // nodeId as node_id.
        Intent intent = new Intent(context, SubjectWrongQuestionActivity.class);
        intent.putExtra(INTENT_SUBJECTID_CODE, subjectId);
        intent.putExtra(INTENT_TITLE_CODE, title);
        intent.putExtra(INTENT_NODEID_CODE, nodeId);
        intent.putExtra(INTENT_TYPE_CODE, type);
        intent.putExtra("question_cam_type", fromType);
        context.startActivity(intent);
    }

    /**
     * The only launcher that sets isFromKnowledge; when it is true the grade selector is hidden
     * and no stored grade is loaded.
     */
    public static void newInstance(Context context, int subjectId, String title, int nodeId, int type, int fromType, int rank, boolean isFromKnowledge) {
        Intent intent = new Intent(context, SubjectWrongQuestionActivity.class);
        intent.putExtra(INTENT_SUBJECTID_CODE, subjectId);
        intent.putExtra(INTENT_TITLE_CODE, title);
        intent.putExtra(INTENT_NODEID_CODE, nodeId);
        intent.putExtra(INTENT_TYPE_CODE, type);
        intent.putExtra("question_cam_type", fromType);
        intent.putExtra("QUESTION_RANK", rank);
        intent.putExtra("isFromKnowledge", isFromKnowledge);
        context.startActivity(intent);
    }

    /*知识点跳  专属错题本*/
    public static void newInstance(Context context, int subjectId, String title, int nodeId, int gradeId, String gradeName, int type) {
        // Grade-specific entry: the INTENT_GRADE_ID extra makes initView use this grade instead of
        // the stored one, and with no question_cam_type extra mFromType stays 0 so taps open the
        // detail page.
        Intent intent = new Intent(context, SubjectWrongQuestionActivity.class);
        intent.putExtra(INTENT_SUBJECTID_CODE, subjectId);
        intent.putExtra(INTENT_TITLE_CODE, title);
        intent.putExtra(INTENT_NODEID_CODE, nodeId);
        intent.putExtra(INTENT_TYPE_CODE, type);
        intent.putExtra(INTENT_GRADE_ID, gradeId);
        intent.putExtra(INTENT_GRADE_NAME, gradeName);
        context.startActivity(intent);
    }

    public static void newInstance(Context context, int subjectId, String title, int nodeId, int gradeId, String gradeName, int type, int source) {
        // Adds the source extra; a source of 1 makes getRecord force the request group to "40000".
        Intent intent = new Intent(context, SubjectWrongQuestionActivity.class);
        intent.putExtra(INTENT_SUBJECTID_CODE, subjectId);
        intent.putExtra(INTENT_TITLE_CODE, title);
        intent.putExtra(INTENT_NODEID_CODE, nodeId);
        intent.putExtra(INTENT_TYPE_CODE, type);
        intent.putExtra(INTENT_GRADE_ID, gradeId);
        intent.putExtra(INTENT_GRADE_NAME, gradeName);
        intent.putExtra(INTENT_SOURCE, source);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Depends on initView having already read the extras and created mAiApi. Type 1 never
        // requests init data, so the filter lists stay null and their buttons return early; other
        // types ask for the filter options, answered in OnSuperInitSuccess.
        if (mType == 1) {
            mLlNumber.setVisibility(View.VISIBLE);
            mLlSelectData.setVisibility(View.GONE);
        } else {
            SuperInitEntity entity = new SuperInitEntity();
            entity.setSubject_id(mSubjectId);
            // Machine type 5 with a nonzero device id and a print status other than 1 adds the
            // device id and electron flag; getRecord applies the same test so the init and list
            // requests describe the same device.
            if (AppHelper.getMachineType(this) == 5
                    && UserManager.getInstance().getDeviceId() != 0
                    && UserManager.getInstance().getPrintStatus() != 1) {
                entity.setDevice_id(UserManager.getInstance().getDeviceId());
                entity.setElectron(1);
            }
            mAiApi.getSuperInit(entity, SubjectWrongQuestionActivity.this);
        }
        // getIdCardVerify uses this API right after, so it has to be assigned before that call.
        questionApi = new QuestionApi(this);
        getIdCardVerify();
    }

    /**
     * 获取 身份证 是否验证的状态
     */
    private void getIdCardVerify() {
        // Two chained requests: the question basics decide whether ID-card verification applies,
        // and only when that flag is 1 is the user's status fetched and stored as the boolean
        // IDCARDVERIFY, true for status 1. The catch covers only exceptions thrown while starting
        // the first request, not results delivered later to the listeners.
        try {
            questionApi.fetchQuestionBasic(new OnResultListsner() {
                @Override
                public void onResult(QuestionBasic questionBasic, String message) {
                    if (questionBasic != null) {
                        if (questionBasic.getVerify_idcard() == 1) {
                            UserApi userApi = new UserApi(SubjectWrongQuestionActivity.this);
                            userApi.getIdCardVerify(new OnCommonListener() {
                                @Override
                                public void onGetIdCardVerifyStatus(int status) {
                                    PreferenceStore.putBoolean(SubjectWrongQuestionActivity.this, "IDCARDVERIFY", status == 1);
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // Views must be bound before anything below touches them; the Unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mTitleBar)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // Registered here and unregistered in onDestroy; while registered, the two onEventAysn
        // handlers receive list-refresh and selection-sync events on the main thread.
        EventBus.getDefault().register(this);
        mAiApi = new AiApi(this);
        mSubjectId = getIntent().getIntExtra(INTENT_SUBJECTID_CODE, 0);
        mSubjectName = getIntent().getStringExtra(INTENT_TITLE_CODE);
        //知识点
        mNodeId = getIntent().getIntExtra(INTENT_NODEID_CODE, 0);
        mType = getIntent().getIntExtra(INTENT_TYPE_CODE, 0);

        mFromType = getIntent().getIntExtra("question_cam_type", 0);
        mRank = getIntent().getIntExtra("QUESTION_RANK", 0);
        mSource = getIntent().getIntExtra(INTENT_SOURCE, 0);
        //专属错题本
        mSelClassName = getIntent().getStringExtra(INTENT_GRADE_NAME);
        // A default of -1 means the caller gave no grade; for non-knowledge launches without the
        // extra it is replaced from the stored preference below.
        mSelClassId = getIntent().getIntExtra(INTENT_GRADE_ID, -1);

        isFromKnowledge = getIntent().getBooleanExtra("isFromKnowledge", false);

        //是否从知识点点进来的 专属错题本
        mTvClassSel.setVisibility(isFromKnowledge ? View.GONE : View.VISIBLE);

        //专属和知识点 无年级选择
        if (!isFromKnowledge) {
            // The grade extra takes priority over the stored preference; the title shows a count
            // of 0 until OnSuperIndexSuccess writes the real one.
            if (!getIntent().hasExtra(INTENT_GRADE_ID)) {
                mSelClassId = PreferenceStore.getInt(this, "KEY_SUPER_QUESTION_BOOK", -1);
                mSelClassName = PrinterHelper.getInstance().getGradeName(mSelClassId);
            }
            updateTitle(mSelClassName + "(0)");
        }
        // Modes 3 and 6 use row taps to hand a single question onward, so the camera/print bar is
        // hidden for them.
        if (mFromType == 3 || mFromType == 6) {
            mLvCameraPrint.setVisibility(View.GONE);
        }
        // The right-hand text doubles as a mode switch: onClickListener compares its exact text,
        // opening the manage screen for 管理 and leaving print selection for 取消.
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("管理");
        mTvRight.setTextColor(getResources().getColor(R.color.color_5B8FFF));
        mTvRight.setTextSize(14);
        mTvSearch.setVisibility(View.GONE);
        mTvSearch.setText("");
        // The search view is hidden, but its icon still gets explicit bounds because
        // setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing without them.
        Drawable img2 = getResources().getDrawable(R.mipmap.ic_super_query);
        img2.setBounds(0, 0, img2.getMinimumWidth(), img2.getMinimumHeight());
        mTvSearch.setCompoundDrawables(null, null, img2, null);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mSuperBeans = new ArrayList<>();
        // Sticky section headers with a header height of 38 are drawn over the list using the
        // divider and background colors.
        StickHeaderDecoration mStickHeaderDecoration = new StickHeaderDecoration(this,
                getResources().getColor(R.color.item_divider),
                getResources().getColor(R.color.color_f6));
        mStickHeaderDecoration.setmItemHeaderHeight(38);
        mRecyclerView.addItemDecoration(mStickHeaderDecoration);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(SubjectWrongQuestionActivity.this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter starts empty and is filled only by OnSuperIndexSuccess; print checkbox mode
        // is switched later through setMorePrint.
        mAdapter = new SubjectWrongQuestionAdapter(null, false);
        mAdapter.setSelectedStatus(true);
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setAdapter(mAdapter);
        // Machine types 8 and 2 show the VIP badge, and they are also the only types whose print
        // action goes through checkVipStatus.
        int machineType = AppHelper.getMachineType(this);
        mItemVipImg.setVisibility(machineType == 8 || machineType == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        // The one-argument callback handles ordinary row taps; the three-argument one handles
        // checkbox toggles in print-selection mode.
        mAdapter.setOnItemClickListener(new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int position) {
                // In print-selection mode a row tap must not navigate away, so it is ignored here
                // and selection goes through the other callback.
                if (mFlPrintMore.isSelected()) {
                    return;
                }
                if (mSuperBeans != null && mSuperBeans.size() > position) {
                    SuperBean.ListBean superBean = mSuperBeans.get(position);
                    // Mode 6 serializes the whole tapped item to JSON, sends it to Flutter as
                    // composeSettingAddResult, and removes both NewQuestionActivity and this
                    // screen from ActivityStack.
                    if (mFromType == 6) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("dataJson", JsonUtils.getGson().toJson(superBean));
                        FlutterUtils.getInstance().sendEventToFlutter2("composeSettingAddResult", map);
                        ActivityStack.getInstance().removeActivity(NewQuestionActivity.class);
                        ActivityStack.getInstance().removeActivity(SubjectWrongQuestionActivity.class);
                        return;
                    }
                    if (mFromType == 3) {
                        //拼接多题
                        File pieceStickerFile = FileUtils3.pieceStickerFile();
                        // An item qualifies for piecing only when it has an image URI, its image
                        // type is 0 or 1, the URI is not scan_search_question, and its category is
                        // neither 30000 nor 40000; anything else gets the toast below.
                        boolean isSuitGoods =
                                !TextUtils.isEmpty(superBean.getImage_uri()) &&
                                        (superBean.getImage_type() == 0 || superBean.getImage_type() == 1) &&
                                        (!superBean.getImage_uri().equals("scan_search_question") &&
                                                superBean.getCategory() != 30000 && superBean.getCategory() != 40000);
                        if (isSuitGoods) {
                            // Picasso's synchronous get() blocks on the download, so loading,
                            // transforming and saving all run on a background thread.
                            ThreadUtils.runOnBackground(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Bitmap bitmap = Picasso.with(SubjectWrongQuestionActivity.this).load(superBean.getImage_uri()).get();
                                        if (bitmap != null && !bitmap.isRecycled()) {
                                            int machineType = AppHelper.getMachineType(SubjectWrongQuestionActivity.this);
                                            File tempFile = FileUtils3.newPieceFile();
                                            // For image type 1 a 90-degree rotated copy of the
                                            // downloaded bitmap is written to tempFile before the
                                            // bitmap itself may change below, so tempFile and
                                            // pieceStickerFile can hold different images.
                                            if (superBean.getImage_type() == 1) {
                                                ImageUtils.saveBitmapToFile(ImageUtils.rotateBitmap(bitmap, 90, false), tempFile, Bitmap.CompressFormat.JPEG, false);
                                            }
                                            // Machine type 0 rotates and normalizes every
                                            // qualifying image; other machines do so only for
                                            // image type 0, so there a type 1 image is saved to
                                            // pieceStickerFile unrotated.
                                            if (machineType == 0) {
                                                bitmap = ImageUtils.rotateBitmap(bitmap, 90, false);
                                                bitmap = OpenCVUtils.normalizeBitmap(bitmap);
                                            } else {
                                                if (superBean.getImage_type() == 0) {
                                                    bitmap = ImageUtils.rotateBitmap(bitmap, 90, false);
                                                    bitmap = OpenCVUtils.normalizeBitmap(bitmap);
                                                }
                                            }
                                            // Width and height are read after any rotation, so the
                                            // ratio below describes the bitmap as saved.
                                            int width = bitmap.getWidth();
                                            int height = bitmap.getHeight();
                                            if (ImageUtils.saveBitmapToFile(bitmap, pieceStickerFile, Bitmap.CompressFormat.JPEG, false)) {
                                                if (superBean.getImage_type() == 0) {
                                                    // Taller images get a narrower crop: a ratio up to 2
                                                    // gives 1, between 2 and 3 gives 1 minus the excess
                                                    // over 2, and above 3 gives the 0.16667 floor. A
                                                    // 600x1500 bitmap has ratio 2.5 and scale 0.5; at
                                                    // ratio 2.9 the formula yields 0.1, which max raises
                                                    // to 0.16667.
                                                    float hDivw = (float) height / width;
                                                    if (hDivw <= 2) {
                                                        widthScale = 1f;
                                                    } else if (hDivw <= 3) {
                                                        widthScale = Math.max(1f - (hDivw - 2), 0.16667f);
                                                    } else {
                                                        widthScale = 0.16667f;
                                                    }
                                                    Intent intent = new Intent(SubjectWrongQuestionActivity.this, QuestionEditActivity.class);
                                                    intent.putExtra("img_url", pieceStickerFile.getPath());
                                                    intent.putExtra("question_cam_type", mFromType);
                                                    intent.putExtra("question_crop_scale", widthScale);
                                                    intent.putExtra("QUESTION_RANK", mRank);
                                                    intent.putExtra("question_from_book", true);
                                                    startActivity(intent);
                                                } else if (superBean.getImage_type() == 1) {
                                                    // Type 1 images go straight into PieceManager after
                                                    // this screen and NewQuestionActivity are removed;
                                                    // the rotated tempFile is preferred when it exists,
                                                    // otherwise the sticker file serves as both paths.
                                                    ActivityStack.getInstance().removeActivity(NewQuestionActivity.class);
                                                    ActivityStack.getInstance().removeActivity(SubjectWrongQuestionActivity.class);
                                                    String path = tempFile.exists() ? tempFile.getPath() : pieceStickerFile.getPath();
                                                    PieceManager.getInstance().addPiece(path, pieceStickerFile.getPath(), false, true);
                                                    Intent intent;
                                                    boolean isA4ModelGuide = PreferenceStore.getBoolean(SubjectWrongQuestionActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                                    // The A4 guide page is chosen only when
                                                    // PrintManager2 reports print support and the A4
                                                    // hint flag is still unset; in either branch any
                                                    // existing instance of the target screen is removed
                                                    // from ActivityStack first.
                                                    if (PrintManager2.getInstance().isPrintSupported() && !isA4ModelGuide) {
                                                        /*A4直接打印的引导页*/
                                                        ActivityStack.getInstance().removeActivity(QuestionPieceA4DeviceModeActivity.class);
                                                        intent = new Intent(SubjectWrongQuestionActivity.this, QuestionPieceA4DeviceModeActivity.class);
                                                    } else {
                                                        ActivityStack.getInstance().removeActivity(NewQuestionPieceActivity.class);
                                                        intent = new Intent(SubjectWrongQuestionActivity.this, NewQuestionPieceActivity.class);
                                                        // The rank is forwarded only when positive, so the
                                                        // default 0 leaves the extra absent.
                                                        if (mRank > 0) {
                                                            intent.putExtra("QUESTION_RANK", mRank);
                                                        }
                                                    }
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    } catch (IOException e) {
                                        // Any IOException from loading or saving ends here with a
                                        // toast, and no screen is opened.
                                        ToastUtils.showToast("内存不足，加载图片出错");
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showToast("文本型错题暂不支持拼多题");
                        }
                        return;
                    }
                    // Category 20000 items pass the whole bean to the detail page along with the
                    // ids; others pass only the subject and question ids.
                    int questionId = superBean.getId();
                    if (superBean.getCategory() == 20000) {
                        WrongQuestionsDetailsActivity.newInstance(SubjectWrongQuestionActivity.this, mSubjectId, questionId, superBean);
                    } else {
                        WrongQuestionsDetailsActivity.newInstance(SubjectWrongQuestionActivity.this, mSubjectId, questionId);
                    }
                    // The tap is logged to analytics only on machine type 5.
                    if (AppHelper.getMachineType(SubjectWrongQuestionActivity.this) == 5) {
                        AnalyticsTracker.getInstance().trackEvent(SubjectWrongQuestionActivity.this, "cdb_ctb_cttm", "词典笔_错题本_错题条目");
                    }
                }
            }

            @Override
            public void onCustomItemClick(int position, boolean isSel, View view) {
                // Selection toggle in print mode. The count is taken before this change is
                // applied, so a sixth selection passes and a seventh is rejected by unchecking the
                // view with a toast; deselection skips the count. isSelAll then recomputes
                // mSelQuestionNum and the label.
                if (mSuperBeans != null && mSuperBeans.size() > position) {
                    if (isSel) {
                        int count = 0;
                        for (SuperBean.ListBean bean : mSuperBeans) {
                            if (bean.isSelect()) {
                                count++;
                            }
                        }
                        if (count >= 6) {
                            view.setSelected(false);
                            ToastUtils.showToast("最多可同时打印6道题");
                            return;
                        }
                    }
                    mSuperBeans.get(position).setSelect(isSel);
                    mAdapter.notifyItemChanged(position);
                    isSelAll();
                }
            }
        });
    }

    @OnClick({R.id.head_left_1, R.id.tv_search, R.id.tv_right, R.id.tv_timer, R.id.tv_error_type, R.id.tv_error_num,
            R.id.tv_wrong_knowledge, R.id.lv_add_wrong_ques, R.id.tv_class_sel, R.id.fl_print_more, R.id.tv_select_all})
    public void onClickListener(View view) {
        // One handler for all bound clicks; each filter popup writes its choice into a field that
        // getRecord reads and then calls onRefresh, so paging restarts from the first page.
        switch (view.getId()) {
            case R.id.head_left_1:
                finish();
                break;
            //点击管理
            case R.id.tv_right:
                // The label text, not a flag, picks the action, so the texts set in initView and
                // the print branch must match these strings exactly.
                if (mTvRight.getText().toString().equals("管理")) {
                    SelectWrongQuestionActivity.newInstance(SubjectWrongQuestionActivity.this, mSuperEntity, mPenQuesReq);
                } else if (mTvRight.getText().toString().equals("取消")) {
                    // Leaving print mode resets the count, both labels, the select-all state and
                    // every item's selection flag, turns off the adapter's print mode, and shows
                    // rvRight again.
                    mSelQuestionNum = 0;
                    mTvRight.setText("管理");
                    mTvSelQuesNum.setText("打印错题");
                    mFlPrintMore.setSelected(false);
                    mTvSelectAll.setSelected(false);
                    mTvSelectAll.setVisibility(View.GONE);
                    rvRight.setVisibility(View.VISIBLE);
                    for (SuperBean.ListBean bean : mSuperBeans) {
                        bean.setSelect(false);
                    }
                    mAdapter.setMorePrint(false);
                }
                break;
            //拍照录题
            case R.id.lv_add_wrong_ques:
                // Analytics is recorded only when the print status is 1.
                if (UserManager.getInstance().getPrintStatus() == 1) {
                    AnalyticsTracker.getInstance().trackEvent(SubjectWrongQuestionActivity.this, "xx_cuotiben_lt", "学习_超级错题本_拍照录题");
                }
                // An empty user id blocks the camera with a login toast; editModel 69 is passed
                // unchanged to QuestionCamActivity.
                if (!TextUtils.isEmpty(getUsrId())) {
                    Intent intent = new Intent(this, QuestionCamActivity.class);
                    intent.putExtra("editModel", 69);
                    startActivity(intent);
                } else {
                    ToastUtils.showToastLong("请登录!");
                }
                break;
            //时间
            case R.id.tv_timer:
                // Null until OnSuperInitSuccess builds the presets, so the time popup cannot open
                // before init data arrives or on type 1 launches.
                List<RecordBean> recordsTime = mWrongTime;
                if (recordsTime == null || recordsTime.isEmpty()) {
                    return;
                }
                CustomRecordPopup timePopup = new CustomRecordPopup(SubjectWrongQuestionActivity.this, mWrongTime, false);
                timePopup.setmClickDismiss(false);
                timePopup.setOnCustomItemClickListener(new OnCustomItemClickListener<RecordBean>() {
                    @Override
                    public void onCustomItemClick(RecordBean select) {
                        // The list is cleared before the choice is applied, including the custom
                        // choice whose reload happens later in the date popup.
                        mSuperBeans.clear();
                        mRecordErrorTime = select;
                        if (mRecordErrorTime.getTitle().equals("不限")) {
                            mErrorTime = "";
                            onRefresh(mRefreshLayout);
                        } else if (mRecordErrorTime.getTitle().equals("今日")) {
                            // Each preset becomes a "start - end" string of yyyy-MM-dd dates
                            // ending today: today repeats today's date, the week preset starts at
                            // DateUtil2.getPastDate(0, ...), and the month preset starts at the
                            // first day of the month.
                            mErrorTime = String.format("%s - %s", DateUtil2.formatNow("yyyy-MM-dd"), DateUtil2.formatNow("yyyy-MM-dd"));
                            onRefresh(mRefreshLayout);
                        } else if (mRecordErrorTime.getTitle().equals("本周")) {
                            mErrorTime = String.format("%s - %s", DateUtil2.getPastDate(0, "yyyy-MM-dd"), DateUtil2.formatNow("yyyy-MM-dd"));
                            onRefresh(mRefreshLayout);
                        } else if (mRecordErrorTime.getTitle().equals("本月")) {
                            mErrorTime = String.format("%s - %s", DateUtil2.formatFirstDayOfMonth("yyyy-MM-dd"), DateUtil2.formatNow("yyyy-MM-dd"));
                            onRefresh(mRefreshLayout);
                        } else {
                            // Any other title, which covers the custom entry and a range already
                            // written into it, opens the date popup instead of reloading now.
                            timePopup.dismiss();
                            showSelectTime();
                        }
                        timePopup.dismiss();
                    }
                });
                // The popup anchors at mVSplite without a shadow; its callbacks color the time
                // label and flip its arrow while the popup is open.
                PopupFactory.PopupBuilder builder = new PopupFactory.PopupBuilder(this);
                builder.atView(mVSplite).hasShadowBg(Boolean.FALSE).setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.beforeDismiss(popupView);
                        mTvTimer.setTextColor(getResources().getColor(R.color.color_333));
                        ViewUtils.applyPopupStyle(SubjectWrongQuestionActivity.this, (int) getResources().getDimension(R.dimen._6dp), R.mipmap.ic_arrow_down, mTvTimer);
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        mTvTimer.setTextColor(getResources().getColor(R.color.color_5B8FFF));
                        ViewUtils.applyPopupStyle(SubjectWrongQuestionActivity.this, (int) getResources().getDimension(R.dimen._6dp), R.mipmap.ic_arrow_up, mTvTimer);
                    }
                });
                builder.asCustom(timePopup).show();
                break;
            //错题来源
            case R.id.tv_error_type:
                List<RecordBean> recordsType = mWrongFromTypes;
                if (null == recordsType || recordsType.size() <= 0) {
                    return;
                }
                CustomRecordPopup errorTypePopup = new CustomRecordPopup(SubjectWrongQuestionActivity.this, mWrongFromTypes, false);
                errorTypePopup.setOnCustomItemClickListener(new OnCustomItemClickListener<RecordBean>() {
                    @Override
                    public void onCustomItemClick(RecordBean select) {
                        // The chosen id is a server group; getRecord sends it as the group string,
                        // and 0, the all-sources row, as an empty group.
                        mSelectRecordBean = select;
                        mWrongFromId = mSelectRecordBean.getId();
                        onRefresh(mRefreshLayout);
                    }
                });
                PopupFactory.PopupBuilder typePopupBuilder = new PopupFactory.PopupBuilder(this);
                typePopupBuilder.atView(mVSplite).hasShadowBg(Boolean.FALSE).setPopupCallback(new PopupDismissListener() {

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.beforeDismiss(popupView);
                        ViewUtils.applyPopupStyle(SubjectWrongQuestionActivity.this, (int) getResources().getDimension(R.dimen._6dp), R.mipmap.ic_arrow_down, mTvErrorType);
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        ViewUtils.applyPopupStyle(SubjectWrongQuestionActivity.this, (int) getResources().getDimension(R.dimen._6dp), R.mipmap.ic_arrow_up, mTvErrorType);
                    }
                });
                typePopupBuilder.asCustom(errorTypePopup).show();
                break;
            //错题次数
            case R.id.tv_error_num:
                List<RecordBean> recordsTimes = mWrongTimes;
                if (null == recordsTimes || recordsTimes.size() <= 0) {
                    return;
                }
                CustomRecordPopup errorNumPopup = new CustomRecordPopup(SubjectWrongQuestionActivity.this, mWrongTimes, false);
                errorNumPopup.setOnCustomItemClickListener(new OnCustomItemClickListener<RecordBean>() {
                    @Override
                    public void onCustomItemClick(RecordBean select) {
                        // Stores the chosen wrong-count row and its id, then reloads from the
                        // first page.
                        mRecordErrorNum = select;
                        mErrorNumId = mRecordErrorNum.getId();
                        onRefresh(mRefreshLayout);
                    }
                });
                PopupFactory.PopupBuilder popupBuilder = new PopupFactory.PopupBuilder(this);
                popupBuilder.atView(mVSplite).hasShadowBg(Boolean.FALSE).setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.beforeDismiss(popupView);
                        mTvErrorNum.setTextColor(getResources().getColor(R.color.color_333));
                        ViewUtils.applyPopupStyle(SubjectWrongQuestionActivity.this, (int) getResources().getDimension(R.dimen._6dp), R.mipmap.ic_arrow_down, mTvErrorNum);
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        mTvErrorNum.setTextColor(getResources().getColor(R.color.color_5B8FFF));
                        ViewUtils.applyPopupStyle(SubjectWrongQuestionActivity.this, (int) getResources().getDimension(R.dimen._6dp), R.mipmap.ic_arrow_up, mTvErrorNum);
                    }
                });
                popupBuilder.asCustom(errorNumPopup).show();
                break;
            //错题知识
            case R.id.tv_wrong_knowledge:
                List<WrongKnowledgeBean> mWrongKnowledges = mWrongKnowledge;
                if (null == mWrongKnowledges || mWrongKnowledges.size() <= 0) {
                    return;
                }
                CustomWrongKnowledgePopup wrongKnowledgePopup = new CustomWrongKnowledgePopup(SubjectWrongQuestionActivity.this, mWrongKnowledge, false);
                wrongKnowledgePopup.setOnCustomItemClickListener(new OnCustomItemClickListener<WrongKnowledgeBean>() {
                    @Override
                    public void onCustomItemClick(WrongKnowledgeBean select) {
                        // The chosen knowledge id becomes node_id in getRecord for every type
                        // except 1.
                        mRecordKnowledge = select;
                        mKnowledgeId = mRecordKnowledge.getId();
                        onRefresh(mRefreshLayout);
                    }
                });
                PopupFactory.PopupBuilder popupWrongKnowledgeBuilder = new PopupFactory.PopupBuilder(this);
                popupWrongKnowledgeBuilder.atView(mVSplite).hasShadowBg(Boolean.FALSE).setPopupCallback(new PopupDismissListener() {

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.beforeDismiss(popupView);
                        ViewUtils.applyPopupStyle(SubjectWrongQuestionActivity.this, (int) getResources().getDimension(R.dimen._6dp), R.mipmap.ic_arrow_down, mTvWrongKnowledge);
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        ViewUtils.applyPopupStyle(SubjectWrongQuestionActivity.this, (int) getResources().getDimension(R.dimen._6dp), R.mipmap.ic_arrow_up, mTvWrongKnowledge);
                    }
                });
                popupWrongKnowledgeBuilder.asCustom(wrongKnowledgePopup).show();
                break;
            //年级选择
            case R.id.tv_class_sel:
                // Opens with the current grade name; choosing a grade reloads the list and stores
                // the id under KEY_SUPER_QUESTION_BOOK, which initView reads on the next launch
                // that has no grade extra.
                CustomClassSelPopup selPopup = new CustomClassSelPopup(SubjectWrongQuestionActivity.this, mSelClassName, false);
                selPopup.setItemClickListener(new CustomClassSelPopup.onItemsClickListener() {
                    @Override
                    public void onClickFinish() {

                    }

                    @Override
                    public void onClickGrade(int position, int gradeId, String gradeName) {
                        mSelClassName = gradeName;
                        mSelClassId = gradeId;
                        // The label is set from the list size before onRefresh clears the list, so
                        // it reflects the grade being left.
                        mTvSelQuesNum.setText(mSuperBeans.size() > 0 ? "打印预览" : "打印错题");
                        onRefresh(mRefreshLayout);
                        PreferenceStore.putInt(SubjectWrongQuestionActivity.this, "KEY_SUPER_QUESTION_BOOK", gradeId);
                    }

                });
                PopupFactory.PopupBuilder classPopupBuilder = new PopupFactory.PopupBuilder(this);
                classPopupBuilder.atView(vClassSplit).hasShadowBg(Boolean.FALSE).setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.beforeDismiss(popupView);
                        ViewUtils.applyPopupStyle(SubjectWrongQuestionActivity.this, (int) getResources().getDimension(R.dimen._6dp), R.mipmap.ic_arrow_down, mTvClassSel);
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        ViewUtils.applyPopupStyle(SubjectWrongQuestionActivity.this, (int) getResources().getDimension(R.dimen._6dp), R.mipmap.ic_arrow_up, mTvClassSel);
                    }
                });
                classPopupBuilder.asCustom(selPopup).show();
                break;
            //点击 打印多题 取消
            case R.id.fl_print_more:
                // Analytics is recorded only when the print status is 1.
                if (UserManager.getInstance().getPrintStatus() == 1) {
                    AnalyticsTracker.getInstance().trackEvent(SubjectWrongQuestionActivity.this, "xx_cuotiben_dy", "学习_超级错题本_打印错题");
                }
                // The first press enters print selection: the right text becomes 取消, the counter
                // reads 0/6, rvRight is hidden and the adapter switches to checkbox mode. Later
                // presses print the chosen items.
                if (!mFlPrintMore.isSelected()) {
                    mTvRight.setText("取消");
                    mTvSelQuesNum.setText("打印预览（0/6）");
                    mTvSelectAll.setVisibility(View.GONE);
                    rvRight.setVisibility(View.GONE);
                    mFlPrintMore.setSelected(!mFlPrintMore.isSelected());
                    mAdapter.setMorePrint(true);
                } else {
                    //选0道题
                    if (mSelQuestionNum == 0) {
                        ToastUtils.showToast("请选择题目");
                        return;
                    }
                    // Machine types 8 and 2 print only for VIP status 1 and otherwise open the VIP
                    // sheet; other machine types print directly.
                    final int machineType = AppHelper.getMachineType(this);
                    if (machineType == 8 || machineType == 2) {
                        PrinterHelper.getInstance().checkVipStatus(this, new OnCommonListener() {
                            @Override
                            public void onGetStatus(int vipStatus) {
                                //1:vip
                                if (vipStatus == 1) {
                                    printMore(machineType);
                                } else {
                                    PrinterHelper.getInstance().openVipSheet(SubjectWrongQuestionActivity.this);
                                }
                            }
                        });
                    } else {
                        printMore(machineType);
                    }
                }
                break;
            //全选
            case R.id.tv_select_all:
                // The toggle flips first and is flipped back when the adapter holds more than 6
                // items, since selecting them all would pass the limit. With 6 or fewer, every
                // item is marked, the count becomes the list size and the label shows size/6, so 4
                // items give 打印预览（4/6）.
                mTvSelectAll.setSelected(!mTvSelectAll.isSelected());
                if (mTvSelectAll.isSelected()) {
                    if (mAdapter.getData().size() > 6) {
                        mTvSelectAll.setSelected(false);
                        ToastUtils.showToast("最多可同时打印6道题");
                        return;
                    }
                    if (mAdapter.getData().size() <= 6) {
                        for (SuperBean.ListBean bean : mSuperBeans) {
                            bean.setSelect(true);
                        }
                        mSelQuestionNum = mSuperBeans.size();
                        mAdapter.notifyDataSetChanged();
                    }
                    mTvSelQuesNum.setText(mSuperBeans.size() == 6 ? "打印预览（6/6）" : "打印预览（" + mSuperBeans.size() + "/6）");
                } else {
                    // Clearing select-all unmarks every item and resets the count and label to
                    // 0/6.
                    for (SuperBean.ListBean bean : mSuperBeans) {
                        bean.setSelect(false);
                    }
                    mSelQuestionNum = 0;
                    mAdapter.notifyDataSetChanged();
                    mTvSelQuesNum.setText("打印预览（0/6）");
                }
                break;
            default:
                break;
        }
    }


    private void getRecord() {
        // Builds a fresh request from current state on each call: type 1 sends the launch node,
        // other types send the chosen knowledge id, the source group and the device fields, and
        // mSource 1 then overwrites the group. The response arrives in OnSuperIndexSuccess or
        // OnSuperIndexError.
        mSuperEntity = new SuperEntity();
        mSuperEntity.setPer_page(mPageNum);
        mSuperEntity.setSubject_id(mSubjectId);
        mSuperEntity.setClass_id(mSelClassId);
        if (mType == 1) {
            mSuperEntity.setNode_id(mNodeId);
        } else {
            mSuperEntity.setNode_id(mKnowledgeId);
            if (mWrongFromId == 0) {
                mSuperEntity.setGroup("");
            } else {
                mSuperEntity.setGroup(mWrongFromId + "");
            }

            if (AppHelper.getMachineType(this) == 5
                    && UserManager.getInstance().getDeviceId() != 0
                    && UserManager.getInstance().getPrintStatus() != 1) {
                mSuperEntity.setElectron(1);
                mSuperEntity.setDevice_id(UserManager.getInstance().getDeviceId());
            }
        }

        if (mSource == 1) {
            mSuperEntity.setGroup("40000");
        }

        mAiApi.getSuperIndex(mSuperEntity, SubjectWrongQuestionActivity.this);
    }

    private void isSelAll() {
        // Recounts selections from mSuperBeans instead of tracking deltas, so it stays right after
        // any mix of toggles. Select-all is lit only when the list has at most 6 items and the
        // count reaches 6 or the list size: 4 of 4 lights it, 6 of 10 does not.
        mSelQuestionNum = 0;
        for (SuperBean.ListBean bean : mSuperBeans) {
            if (bean.isSelect()) {
                mSelQuestionNum++;
            }
        }
        mTvSelQuesNum.setText("打印预览（" + mSelQuestionNum + "/6）");
        if (mSelQuestionNum == 6 || mSelQuestionNum == mSuperBeans.size()) {
            if (mSuperBeans.size() <= 6) {
                mTvSelectAll.setSelected(true);
            } else {
                mTvSelectAll.setSelected(false);
            }
        } else {
            mTvSelectAll.setSelected(false);
        }
    }

    private void printMore(int machineType) {
        // Does nothing for an empty list or an empty selection. Selected items go to PieceManager
        // and, as JSON with grade and subject, to the Flutter page mistakesBookPaperTypesetPage;
        // onResume clears the PieceManager list again.
        if (mSuperBeans == null || mSuperBeans.isEmpty()) {
            return;
        }
        ArrayList<SuperBean.ListBean> choseList = new ArrayList<>();
        for (SuperBean.ListBean bean : mSuperBeans) {
            if (bean.isSelect()) {
                choseList.add(bean);
            }
        }
        if (choseList.isEmpty()) {
            return;
        }
        int classId = mSelClassId;
        String className = mSelClassName;
        // A grade id at or below 0, such as the default -1, is sent as 0 with the name 全部.
        if (classId <= 0) {
            classId = 0;
            className = "全部";
        }

        PieceManager.getInstance().setBeanList(choseList);
        HashMap<String, Object> map = new HashMap<>();
        map.put("classId", classId);
        map.put("className", className);
        map.put("subjectId", mSubjectId);
        map.put("subjectName", mSubjectName);
        map.put("dataListJson", JsonUtils.getGson().toJson(choseList));
        FlutterUtils.getInstance().openPageWithMap("mistakesBookPaperTypesetPage", map);
    }

    /**
     * 点击 时间 render 自定义时间
     */
    private void showSelectTime() {
        // Seeds the popup with mDateBeans, so it reopens at the last chosen range. A null result
        // is ignored; an empty result clears the time filter and restores the custom title at
        // index 4; otherwise entries 0 and 1 are read as start and end, so the popup must return
        // at least two.
        CustomDatePopup customDatePopup = new CustomDatePopup(SubjectWrongQuestionActivity.this, mDateBeans, "自定义时间", new CustomDatePopup.OnSelectListener() {
            @Override
            public void onSelectDateClick(ArrayList<DateBean> datas) {
                if (datas == null) {
                    return;
                }
                if (datas.size() == 0) {
                    mErrorTime = "";
                    mWrongTime.get(4).setTitle("自定义");
                    onRefresh(mRefreshLayout);
                } else {
                    mDateBeans = datas;
                    // The short label joins month and day with a dot and no padding, and is kept
                    // in mTimeName.
                    String startLabel = String.format("%s.%s", datas.get(0).getMonth(), datas.get(0).getDay());
                    String endLabel = String.format("%s.%s", datas.get(1).getMonth(), datas.get(1).getDay());
                    mTimeName = String.format("%s—%s", startLabel, endLabel);
                    // Month and day below 10 get a leading zero, so month 3 and day 12 become 03
                    // and 12 in yyyy-MM-dd form; the combined range is also written as the custom
                    // entry's title, which the time popup later treats as a custom choice.
                    String startDate = String.format("%s-%s-%s", datas.get(0).getYear(),
                            datas.get(0).getMonth() < 10 ? ("0" + datas.get(0).getMonth()) : datas.get(0).getMonth(),
                            datas.get(0).getDay() < 10 ? ("0" + datas.get(0).getDay()) : datas.get(0).getDay());
                    String endDate = String.format("%s-%s-%s", datas.get(1).getYear(),
                            datas.get(1).getMonth() < 10 ? ("0" + datas.get(1).getMonth()) : datas.get(1).getMonth(),
                            datas.get(1).getDay() < 10 ? ("0" + datas.get(1).getDay()) : datas.get(1).getDay());
                    mErrorTime = String.format("%s - %s", startDate, endDate);
                    mWrongTime.get(4).setTitle(mErrorTime);
                    onRefresh(mRefreshLayout);
                }
            }
        });

        PopupFactory.PopupBuilder builder = new PopupFactory.PopupBuilder(this);
        // Dragging is disabled so the date popup closes only through its own controls or a
        // dismiss.
        builder.enableDrag(false)
                .hasShadowBg(Boolean.FALSE)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.beforeDismiss(popupView);
                        mTvTimer.setTextColor(getResources().getColor(R.color.color_333));
                        ViewUtils.applyPopupStyle(SubjectWrongQuestionActivity.this, (int) getResources().getDimension(R.dimen._6dp), R.mipmap.ic_arrow_down, mTvTimer);
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        mTvTimer.setTextColor(getResources().getColor(R.color.color_5B8FFF));
                        ViewUtils.applyPopupStyle(SubjectWrongQuestionActivity.this, (int) getResources().getDimension(R.dimen._6dp), R.mipmap.ic_arrow_up, mTvTimer);
                    }
                })
                .asCustom(customDatePopup).show();
    }

    private void updateTitle(String title) {
        // The grade selector shows the grade name followed by the count in parentheses, such as
        // the name with (12) for twelve items.
        mTvClassSel.setText(title);
    }

    @Override
    public void onActivityResult(int code, int resultCode, @Nullable Intent data) {
        // the stored request code is forwarded instead of the received one
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Releases the view bindings and the EventBus registration made in initView.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Single reload path: re-enables load-more, empties the list and selection count, resets
        // the page to 0 so the response replaces old data, and resets the counter label when print
        // mode is on; item selection flags are lost because items are refetched.
        mRefreshLayout.setEnableLoadMore(true);
        mSuperBeans.clear();
        mPageNum = 0;
        mSelQuestionNum = 0;
        if (mFlPrintMore.isSelected()) {
            mTvSelQuesNum.setText("打印预览（0/6）");
        }
        getRecord();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the page in mPageNum as left by the last response; load-more is switched off
        // once a page returns fewer than 20 items.
        getRecord();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventAyncObject event) {
        String ac = event.what;
        switch (ac) {
            // Reloads from the first page whenever this event reports changed wrong-question data.
            case "SUPER_WORNG_REFRESH_DATA"://更新错题列表
                onRefresh(mRefreshLayout);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventBusEntity event) {
        String ac = event.getId();
        switch (ac) {
            // Carries the id of a question whose selection changed elsewhere; the (int) cast needs
            // the data to be an Integer. The matching row is redrawn and counts recomputed; if no
            // row matches, position stays 0 and the first row is redrawn.
            case "EVENT_REFERSH_MORE_QUES_PRINT_SEL":
                int id = (int) event.getData();
                int position = 0;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    int itemId = mAdapter.getData().get(i).getId();
                    if (id == itemId) {
                        position = i;
                        break;
                    }
                }
                mAdapter.notifyItemChanged(position);
                isSelAll();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The empty view is removed on each resume; OnSuperIndexSuccess adds it back if the
        // reloaded list is empty.
        if (mAdapter != null && mAdapter.hasEmptyView()) {
            mAdapter.removeEmptyView();
        }
        /*因为首次进入该页面，会默认调用onRefresh 导致重复刷新，因此增加条件*/
        if (mType == 2 && isFirst) {
            if (isFirst) {
                isFirst = false;
                return;
            }
        }
        // Clears any list handed over by printMore before the screen continues.
        PieceManager.getInstance().setBeanList(null);
        // Outside print mode each resume reloads with a loading indicator; inside it the list is
        // only redrawn, so current selections survive.
        if (!mFlPrintMore.isSelected()) {
            showLoading(false);
            onRefresh(mRefreshLayout);
        } else {
            if (!isFirst) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void OnSuperInitSuccess(SuperInitBean bean) {
        // Builds the four filter lists from the init data, each with a first row meaning no
        // restriction. For type 2 it also selects the group 20000 source, stores it in
        // mWrongFromId and schedules a refresh 200 ms later, standing in for the refresh onResume
        // skips on first entry.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        mSuperInitBean = bean;
        if (mSuperInitBean != null) {
            //错题知识
            mWrongKnowledge = new ArrayList<>();
            WrongKnowledgeBean wrongKnowledgeAllBean = new WrongKnowledgeBean();
            wrongKnowledgeAllBean.setTitle("全部知识点");
            // The all-knowledge count is the sum of every node's num, so nodes with 3 and 5 give
            // 8.
            int allKnowledgeNumber = 0;
            for (int i = 0; i < mSuperInitBean.getNodes().size(); i++) {
                allKnowledgeNumber += mSuperInitBean.getNodes().get(i).getNum();
            }
            wrongKnowledgeAllBean.setErrorTime(allKnowledgeNumber);
            wrongKnowledgeAllBean.setSelect(true);
            mWrongKnowledge.add(wrongKnowledgeAllBean);

            for (int i = 0; i < mSuperInitBean.getNodes().size(); i++) {
                WrongKnowledgeBean wrongKnowledgeBean = new WrongKnowledgeBean();
                SuperInitBean.NodesBean nodesBean = mSuperInitBean.getNodes().get(i);
                wrongKnowledgeBean.setTitle(nodesBean.getTitle());
                //当做id用
                wrongKnowledgeBean.setId(nodesBean.getId());
                wrongKnowledgeBean.setErrorTime(nodesBean.getNum());
                mWrongKnowledge.add(wrongKnowledgeBean);
            }
            //错题来源
            mWrongFromTypes = new ArrayList<>();
            RecordBean recordAllSourceBean = new RecordBean();
            recordAllSourceBean.setTitle("全部来源");
            mWrongFromTypes.add(recordAllSourceBean);
            //专属错题本不选第一个
            if (mType != 2) {
                mWrongFromTypes.get(0).setSelect(true);
            }

            for (int i = 0; i < mSuperInitBean.getSources().size(); i++) {
                RecordBean sources = new RecordBean();
                SuperInitBean.SourcesBean sourcesBean = mSuperInitBean.getSources().get(i);
                sources.setTitle(sourcesBean.getTitle());
                sources.setId(sourcesBean.getGroup());
                //专属错题本默认选中来源 20000 并刷新
                if (mType == 2 && sourcesBean.getGroup() == 20000) {
                    sources.setSelect(true);
                    mWrongFromId = sources.getId();
                    ThreadUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showLoading(true);
                            onRefresh(mRefreshLayout);
                        }
                    }, 200);
                }
                mWrongFromTypes.add(sources);
            }
            //错题次数
            mWrongTimes = new ArrayList<>();
            RecordBean recordAllTimesBean = new RecordBean();
            recordAllTimesBean.setTitle("不限");
            recordAllTimesBean.setId(0);
            mWrongTimes.add(recordAllTimesBean);
            mWrongTimes.get(0).setSelect(true);

            for (int i = 0; i < mSuperInitBean.getWorngs().size(); i++) {
                RecordBean time = new RecordBean();
                SuperInitBean.WorngsBean worngsBean = mSuperInitBean.getWorngs().get(i);
                time.setTitle(worngsBean.getTitle());
                // Each row's id is the server's num value, copied into mErrorNumId when the row is
                // chosen.
                time.setId(worngsBean.getNum());
                mWrongTimes.add(time);
            }
            //初始化时间
            mDateBeans = new ArrayList<>();
            Calendar mCalendar = Calendar.getInstance();
            int mYear = mCalendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so 1 is added to get the calendar month the date popup
            // expects.
            int mMonth = mCalendar.get(Calendar.MONTH) + 1;
            int mDay = mCalendar.get(Calendar.DATE);
            DateBean dateBean = new DateBean(mYear, mMonth, mDay);
            DateBean dateBean2 = new DateBean(mYear, mMonth, mDay);
            mDateBeans.add(dateBean);
            mDateBeans.add(dateBean2);
            //时间
            mWrongTime = new ArrayList<>();
            RecordBean allTimerBean = new RecordBean();
            allTimerBean.setTitle("不限");
            mWrongTime.add(allTimerBean);

            RecordBean todayBean = new RecordBean();
            todayBean.setTitle("今日");
            mWrongTime.add(todayBean);
            RecordBean weekBean = new RecordBean();
            weekBean.setTitle("本周");
            mWrongTime.add(weekBean);
            RecordBean monthBean = new RecordBean();
            monthBean.setTitle("本月");
            mWrongTime.add(monthBean);
            RecordBean customBean = new RecordBean();
            customBean.setTitle("自定义");
            mWrongTime.add(customBean);
            mWrongTime.get(0).setSelect(true);
        }
    }

    @Override
    public void OnSuperIndexSuccess(SuperBean bean) {
        disLoading();
        try {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            if (mPageNum == 0) {
                mSuperBeans.clear();
                mAdapter.getData().clear();
            }

            if (bean != null) {
                if (bean.getList() != null && bean.getList().size() == 20) {
                    mPageNum++;
                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                if (bean.getList() != null && bean.getList().size() > 0) {
                    int size = mSuperBeans.size();
                    mSuperBeans.addAll(bean.getList());
                    mAdapter.addData(bean.getList());
                }
            }

            if (mSuperBeans != null && mSuperBeans.size() == 0) {
                if (mAdapter != null && !mAdapter.hasEmptyView()) {
                    // The empty view is added once while the list is empty; its hint text differs
                    // for machine type 5.
                    View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_error_nodatas, null);
                    TextView tvHint = emptyView.findViewById(R.id.tv_status);
                    if (AppHelper.getMachineType(SubjectWrongQuestionActivity.this) == 5) {
                        tvHint.setText("暂无错题");
                    } else {
                        tvHint.setText("当前年级还没有录入错题\n点击按钮体验极速录入错题吧");
                    }
                    tvHint.setTextColor(getResources().getColor(R.color.color_bbb));
                    mAdapter.setEmptyView(emptyView);
                }
            }
            // setList with mSuperBeans makes the adapter data match the backing list after the
            // addData above.
            mAdapter.setList(mSuperBeans);
            mTvHeadTitle.setText(mSubjectName);
            // Type 1 shows the server count in mTvNumber; other types put it into the grade title,
            // with 0 when the response is null.
            if (mType == 1) {
                mTvNumber.setText(bean != null ? ("" + bean.getCount()) : "0");
            } else {
                updateTitle(mSelClassName + String.format("(%s)", bean != null ? bean.getCount() : "0"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnSuperIndexError(int code) {
        // Only resets the super index status in UserManager to 0.
        UserManager.getInstance().setSuperIndexStatus(0);
    }


}
