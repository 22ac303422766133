/*
 * Shows a paged, filterable list of questions for one course and one catalogue or knowledge-point
 * id, and sends each question on to analysis, recommendation, a local print queue or one of
 * several print paths. At startup it runs five lookups in a chain: question types, difficulties,
 * areas, paper sources and years. Each callback stores its list, drops its cached popup and starts
 * the next lookup, and the last one triggers the first list refresh. Filter popups write into
 * shared filter fields and call autoRefresh, so onRefresh rebuilds the request from those fields
 * and onLoadMore reuses it with the current page. Queued questions are saved with LitePal and
 * counted back into a badge on resume and after each add animation.
 */
package com.talralio.apartmentsabc.activity.wiki;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.activity.question.QuestionPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.wiki.adapter.WikiQuesListAdapter;
import com.talralio.apartmentsabc.activity.wiki.dialog.CustomWikiSourceYearPopupView;
import com.talralio.apartmentsabc.activity.wiki.dialog.CustomWikiTopicTypePopupView;
import com.talralio.apartmentsabc.activity.wiki.dialog.DailyLimitPopupView;
import com.talralio.apartmentsabc.activity.wiki.dialog.AnalyzeWebDialog;
import com.talralio.apartmentsabc.activity.wiki.model.CollectInfo;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AnimationUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.TopicData;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.ai.CourseBean;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.question.PrintQuestionBean;
import com.talralio.common.bean.wiki.KeyValue;
import com.talralio.common.bean.zxxk.OnGetPaperListFilterEntity;
import com.talralio.common.bean.zxxk.OnGetPaperTypesEntity;
import com.talralio.common.bean.zxxk.OnGetQuestionListEntity;
import com.talralio.common.bean.zxxk.OnGetQuestionTypesEntity;
import com.talralio.common.bean.zxxk.QuestionChilds;
import com.talralio.common.bean.zxxk.request.OnGetQuestionListBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.wiki.OnGetPaperAreaListener;
import com.talralio.common.listener.wiki.OnGetPaperDiffListener;
import com.talralio.common.listener.wiki.OnGetPaperTypeListener;
import com.talralio.common.listener.wiki.OnGetPaperYearListener;
import com.talralio.common.listener.wiki.OnGetQuestionTypesListener;
import com.talralio.common.listener.wiki.OnGetXueQuestionListListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import unnamed.PopupDismissListener;
import unnamed.PopupBuilder;
import unnamed.QuestionHtml;
import unnamed.UserManager;
import unnamed.ToastUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.ViewUtils;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * Acts as its own listener for clicks, adapter row actions, each filter lookup, the question list,
 * pull-to-refresh, paging and the document upload result, so every asynchronous answer comes back
 * to this one instance and its shared fields.
 */
public class WikiQuesListActivity extends MyActivity implements View.OnClickListener, WikiQuesListAdapter.OnQuesItemClickListener, OnGetQuestionTypesListener, OnGetPaperDiffListener, OnGetPaperAreaListener, OnGetPaperYearListener, OnGetPaperTypeListener, OnGetXueQuestionListListener, OnRefreshListener, OnLoadMoreListener, IYinJiYunApi {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView lv_wiki;
    private WikiApi api;
    private WikiQuesListAdapter mAdapter;
    private boolean isShengxu = true;// true，升序，false，降序
    private ImageView iv_top;
    /**
     * Read from the intent, defaulting to true. When true, onRefresh sends mVersionId as a
     * catalogue id; when false, it sends it as a knowledge-point id.
     */
    private boolean isCapture = true;//是否是按目录子来做的，按知识点来做的就是直击考点
    private boolean isNotBookId = false;
    private LinearLayoutManager mManager;
    private TextView tv_tixing, tv_degree, tv_sub_type, tv_origin, tv_shengxu, tv_total;
    private String tixing = "0", origin = "0";//0是默认全部，区别值
    private int degree = 0, paixu = 0;
    private String subjectName;
    private int mCourseId, mVersionId;
    private LinearLayout ll_tixing, ll_degree, ll_sub_type, ll_origin, ll_total;
    private boolean isTrueQues = false, isGoodQues = false, isAlwaysQues = false, isYazhouQuesya = false, isWrongQuesya = false;
    private RelativeLayout rlPrintKnowledge;
    private TextView tvPrintKnowledge;
    private String mTitle;
    private TextView tvTitle;
    /**
     * Last question acted on by analyze, print or recommend. onActivityResult reuses it together
     * with html to continue a print after the result comes back.
     */
    private OnGetQuestionListEntity.DataBean item;
    private CustomWikiTopicTypePopupView<OnGetQuestionTypesEntity> mTopicTypePopup;
    private List<OnGetQuestionTypesEntity> mQuestionTypesList;
    private CustomWikiTopicTypePopupView<OnGetPaperListFilterEntity> mTopicDiffPopup;
    private List<OnGetPaperListFilterEntity> mPaperDiffList;
    private CustomWikiTopicTypePopupView<OnGetPaperListFilterEntity> mTopicAreaPopup;
    private List<OnGetPaperListFilterEntity> mPaperAreaList;
    private CustomWikiSourceYearPopupView mSourceYearPopup;
    /**
     * Index of the next page to request. onRefresh resets it to 1; it goes up after each non-empty
     * response and after an empty first page; it is held at 10 once more than ten pages are
     * counted.
     */
    private int page = 1;
    /**
     * Request built by onRefresh. onLoadMore reuses it and changes only the page index. It is null
     * before the first refresh, and in that case load-more only closes the indicators.
     */
    private OnGetQuestionListBean bean;
    private List<OnGetPaperListFilterEntity> mPaperYearList;
    private List<OnGetPaperTypesEntity> mPaperTypesList;
    /**
     * A year of 0 leaves the year out of the request. Any other value is sent as a plain number,
     * not wrapped in an array like the other filters.
     */
    private int mPaperYear;
    private int mPaperSource;// 试卷来源
    private int mPaperDiff;// 试卷难度
    /**
     * The value "0", and for the area also an empty string, leaves that filter out of the request.
     * Any other id is sent as a one-element JSON array string.
     */
    private String mPaperArea = "0";// 试卷地区
    private String mPaperType = "0";// 试卷题型
    /**
     * Row indexes last chosen in the source/year popup. They are written back into a reused popup
     * before it is shown again, and the empty-list reset sets both to 0.
     */
    private int mPaperSourcePosition;
    private int mPaperYearPosition;
    private DailyLimitPopupView limitDialog;
    private CourseBean courseBean;
    /**
     * HTML of the last question sent to print. It is handed to the A4 preview and reused by
     * onActivityResult.
     */
    private String html;
    private AnalyzeWebDialog printItemDialog;
    /**
     * File built from the last box-print path. onUploadDocCallback reads its name for the job
     * title, so doBoxPrint sets it before starting any upload.
     */
    private File mFile;

    @Override
    public int setLayoutId() {
        return 2131558875;
    }

    @Override
    public void initView() {
        // WikiApi is bound to this activity, and every lookup below reports back through a
        // listener interface that this class implements.
        api = new WikiApi(this);
        mRefreshLayout = findViewById(2131365654);
        lv_wiki = findViewById(2131365250);
        tvTitle = findViewById(2131367736);
        tv_tixing = findViewById(2131368545);
        tv_degree = findViewById(2131368037);
        tv_sub_type = findViewById(2131368445);
        tv_origin = findViewById(2131368272);
        ll_tixing = findViewById(2131364900);
        ll_degree = findViewById(2131364658);
        ll_sub_type = findViewById(2131364851);
        ll_origin = findViewById(2131364754);
        tv_shengxu = findViewById(2131368417);
        tv_total = findViewById(2131368551);
        iv_top = findViewById(2131363884);
        ll_total = findViewById(2131364905);

        // The layout manager is kept in a field so the scroll listener can inspect the first
        // attached child.
        mManager = new LinearLayoutManager(this);
        lv_wiki.setLayoutManager(mManager);
        boolean openDialog4A4wrong = PreferenceStore.getBoolean(WikiQuesListActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // The adapter starts with no data; rows arrive later from onGetXueQuestionListCallback.
        mAdapter = new WikiQuesListAdapter(null);
        lv_wiki.setAdapter(mAdapter);
        // All four filter labels start with the same idle end icon and colour. Each popup's
        // onDismiss restores exactly this pair.
        int padding = (int) getResources().getDimension(R.dimen._4dp);
        ViewUtils.setEndDrawable(this, padding, 2131691558, tv_tixing);
        ViewUtils.setEndDrawable(this, padding, 2131691558, tv_degree);
        ViewUtils.setEndDrawable(this, padding, 2131691558, tv_sub_type);
        ViewUtils.setEndDrawable(this, padding, 2131691558, tv_origin);
        tv_tixing.setTextColor(getResources().getColor(2131099959));
        tv_degree.setTextColor(getResources().getColor(2131099959));
        tv_sub_type.setTextColor(getResources().getColor(2131099959));
        tv_origin.setTextColor(getResources().getColor(2131099959));
        // Registers with EventBus for onEvent. onDestroy unregisters, which keeps the two calls
        // paired over the activity's lifetime.
        IEventBus.register(this);
        showA4Batch();
    }

    @Override
    public void initData() {
        // Reads the launch extras and starts the lookup chain. Without an intent nothing is
        // fetched and the list stays empty.
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra("activity_title");
            subjectName = intent.getStringExtra("WIKI_COURSE_NAME");
            if (!TextUtils.isEmpty(mTitle)) {
                tvTitle.setText(mTitle);
            }
            mCourseId = intent.getIntExtra("courseId", 0);
            mVersionId = intent.getIntExtra("versionId", 0);
            isCapture = intent.getBooleanExtra("wiki_is_capture", true);
            isNotBookId = intent.getBooleanExtra("WIKI_NOTBOOKID", false);
            // Read from getIntent() again, which returns the same intent checked above.
            courseBean = (CourseBean) getIntent().getSerializableExtra("WIKI_COURSE_BEAN");
            // First link of the lookup chain: types, then difficulty, areas, paper sources and
            // years, then autoRefresh. Each callback issues the next call itself.
            api.getQuestionTypes(mCourseId, mVersionId, this);
        }
    }

    @Override
    public void initListener() {
        // The view that onClick maps to the batch print list. addPrint's fly-in animation also
        // targets this view.
        findViewById(2131365733).setOnClickListener(this);
        findViewById(2131363457).setOnClickListener(this);
        mAdapter.setOnQuesItemClickListener(this);
        ll_tixing.setOnClickListener(this);
        ll_origin.setOnClickListener(this);
        ll_degree.setOnClickListener(this);
        ll_sub_type.setOnClickListener(this);
        iv_top.setOnClickListener(this);
        tv_shengxu.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The back-to-top button is shown only while the list scrolls upward, and it is hidden
        // once the list sits at its top.
        lv_wiki.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger2.log("newState:" + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // If the first attached row's top is at y 0, the button is hidden whatever the
                // scroll direction. The return skips the direction check below.
                if (mManager.getChildCount() > 0 && mManager.getChildAt(0).getY() == 0) {
                    iv_top.setVisibility(View.GONE);
                    return;
                }
                // A negative dy shows the button and a positive dy hides it. For example, dy of
                // -12 while dragging back toward the top makes it visible, and dy of 8 hides it.
                iv_top.setVisibility(dy < 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Each filter case builds its popup once, caches it, then shows it.
        switch (v.getId()) {
            case 2131365733:
                FlutterUtils.getInstance().openBatchPrintList(this);
                break;
            case 2131363457:
                finish();
                break;
            case 2131363884:
                if (lv_wiki != null) {
                    lv_wiki.scrollToPosition(0);
                }
                break;
            case 2131368417:
                // Flips the order flag, updates the label text and end icon to match, then
                // autoRefresh reloads from page 1 through onRefresh.
                isShengxu = !isShengxu;
                tv_shengxu.setText(isShengxu ? "按难度升序" : "按难度倒序");
                Drawable positive = getResources().getDrawable(2131691414);
                Drawable reverse = getResources().getDrawable(2131692110);
                tv_shengxu.setCompoundDrawablesWithIntrinsicBounds(null, null, isShengxu ? positive : reverse, null);
                mRefreshLayout.autoRefresh();
                break;

            case 2131364900:
                // Built lazily and cached. The lookup callbacks and the empty-list reset set the
                // cache to null, so the next click rebuilds it with the current list.
                if (mTopicTypePopup == null) {
                    mTopicTypePopup = new CustomWikiTopicTypePopupView<>(this, mQuestionTypesList, new OnCustomItemClickListener<OnGetQuestionTypesEntity>() {
                        @Override
                        public void onCustomItemClick(int position, OnGetQuestionTypesEntity bean) {
                            // The chosen type id becomes the filter, and the label shows its name.
                            // onRefresh skips the filter when the id is "0".
                            mPaperType = bean.getTypeId();
                            tv_tixing.setText(bean.getName());
                            mRefreshLayout.autoRefresh();
                        }
                    });
                    new PopupBuilder.Builder(this)
                            .atView(ll_tixing)
                            .isClickThrough(false)
                            .setPopupCallback(new PopupDismissListener() {
                                // While a popup is open, its label switches to the active icon and
                                // colour; onDismiss puts back the idle pair set in initView. The
                                // same pattern repeats for each filter below.
                                @Override
                                public void beforeShow(BasePopupView popupView) {
                                    super.beforeShow(popupView);
                                    int padding = (int) WikiQuesListActivity.this.getResources().getDimension(R.dimen._4dp);
                                    ViewUtils.setEndDrawable(WikiQuesListActivity.this, padding, 2131691559, tv_tixing);
                                    tv_tixing.setTextColor(WikiQuesListActivity.this.getResources().getColor(2131099779));
                                }

                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    int padding = (int) WikiQuesListActivity.this.getResources().getDimension(R.dimen._4dp);
                                    ViewUtils.setEndDrawable(WikiQuesListActivity.this, padding, 2131691558, tv_tixing);
                                    tv_tixing.setTextColor(WikiQuesListActivity.this.getResources().getColor(2131099959));
                                }
                            })
                            .popupPosition(PopupPosition.Bottom)
                            .asCustom(mTopicTypePopup);
                }
                mTopicTypePopup.show();
                break;

            case 2131364658:
                if (mTopicDiffPopup == null) {
                    mTopicDiffPopup = new CustomWikiTopicTypePopupView<>(this, mPaperDiffList, new OnCustomItemClickListener<OnGetPaperListFilterEntity>() {
                        @Override
                        public void onCustomItemClick(int position, OnGetPaperListFilterEntity bean) {
                            // The id string is parsed to an int, so a non-numeric id throws
                            // NumberFormatException. A parsed 0 removes the difficulty filter from
                            // the next request.
                            mPaperDiff = Integer.valueOf(bean.getId());
                            tv_degree.setText(bean.getName());
                            mRefreshLayout.autoRefresh();
                        }
                    });
                    new PopupBuilder.Builder(this)
                            .atView(ll_degree)
                            .isClickThrough(false)
                            .setPopupCallback(new PopupDismissListener() {
                                @Override
                                public void beforeShow(BasePopupView popupView) {
                                    super.beforeShow(popupView);
                                    int padding = (int) WikiQuesListActivity.this.getResources().getDimension(R.dimen._4dp);
                                    ViewUtils.setEndDrawable(WikiQuesListActivity.this, padding, 2131691559, tv_degree);
                                    tv_degree.setTextColor(WikiQuesListActivity.this.getResources().getColor(2131099779));
                                }

                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    int padding = (int) WikiQuesListActivity.this.getResources().getDimension(R.dimen._4dp);
                                    ViewUtils.setEndDrawable(WikiQuesListActivity.this, padding, 2131691558, tv_degree);
                                    tv_degree.setTextColor(WikiQuesListActivity.this.getResources().getColor(2131099959));
                                }
                            })
                            .popupPosition(PopupPosition.Bottom)
                            .asCustom(mTopicDiffPopup);
                }
                mTopicDiffPopup.show();
                break;

            case 2131364851:
                if (mTopicAreaPopup == null) {
                    mTopicAreaPopup = new CustomWikiTopicTypePopupView<>(this, mPaperAreaList, new OnCustomItemClickListener<OnGetPaperListFilterEntity>() {
                        @Override
                        public void onCustomItemClick(int position, OnGetPaperListFilterEntity bean) {
                            // The area id is kept as a string and sent only when it is non-empty
                            // and not "0". This popup's choice is shown on tv_sub_type.
                            mPaperArea = bean.getId();
                            tv_sub_type.setText(bean.getName());
                            mRefreshLayout.autoRefresh();
                        }
                    });
                    new PopupBuilder.Builder(this)
                            .atView(ll_sub_type)
                            .isClickThrough(false)
                            .setPopupCallback(new PopupDismissListener() {
                                @Override
                                public void beforeShow(BasePopupView popupView) {
                                    super.beforeShow(popupView);
                                    int padding = (int) WikiQuesListActivity.this.getResources().getDimension(R.dimen._4dp);
                                    ViewUtils.setEndDrawable(WikiQuesListActivity.this, padding, 2131691559, tv_sub_type);
                                    tv_sub_type.setTextColor(WikiQuesListActivity.this.getResources().getColor(2131099779));
                                }

                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    int padding = (int) WikiQuesListActivity.this.getResources().getDimension(R.dimen._4dp);
                                    ViewUtils.setEndDrawable(WikiQuesListActivity.this, padding, 2131691558, tv_sub_type);
                                    tv_sub_type.setTextColor(WikiQuesListActivity.this.getResources().getColor(2131099959));
                                }
                            })
                            .popupPosition(PopupPosition.Bottom)
                            .asCustom(mTopicAreaPopup);
                }
                mTopicAreaPopup.show();
                break;
            case 2131364754:
                if (mSourceYearPopup == null) {
                    // One callback sets both paper source and year and keeps their row positions.
                    // This popup does not change the tv_origin text.
                    mSourceYearPopup = new CustomWikiSourceYearPopupView(this, mPaperTypesList, mPaperYearList, new CustomWikiSourceYearPopupView.OnWikiSourceYearItemClickListener() {
                        @Override
                        public void onCustomItemClick(int sourceId, int sourcePosition, int yearId, int yearPosition) {
                            mPaperSourcePosition = sourcePosition;
                            mPaperYearPosition = yearPosition;
                            mPaperSource = sourceId;
                            mPaperYear = yearId;
                            mRefreshLayout.autoRefresh();
                        }
                    });
                    new PopupBuilder.Builder(this)
                            .atView(ll_origin)
                            .isClickThrough(false)
                            .setPopupCallback(new PopupDismissListener() {
                                @Override
                                public void beforeShow(BasePopupView popupView) {
                                    super.beforeShow(popupView);
                                    int padding = (int) WikiQuesListActivity.this.getResources().getDimension(R.dimen._4dp);
                                    ViewUtils.setEndDrawable(WikiQuesListActivity.this, padding, 2131691559, tv_origin);
                                    tv_origin.setTextColor(WikiQuesListActivity.this.getResources().getColor(2131099779));
                                }

                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    int padding = (int) WikiQuesListActivity.this.getResources().getDimension(R.dimen._4dp);
                                    ViewUtils.setEndDrawable(WikiQuesListActivity.this, padding, 2131691558, tv_origin);
                                    tv_origin.setTextColor(WikiQuesListActivity.this.getResources().getColor(2131099959));
                                }
                            })
                            .popupPosition(PopupPosition.Bottom)
                            .asCustom(mSourceYearPopup);
                } else {
                    // A reused popup is given back the last committed positions before it opens,
                    // so it highlights the current selection.
                    mSourceYearPopup.setPaperSourceYearPosition(mPaperSourcePosition, mPaperYearPosition);
                }

                mSourceYearPopup.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnalyzeClick(int position, OnGetQuestionListEntity.DataBean item) {
        this.item = item;

        // Adapter positions start at 0, so the analysis screen receives a question number starting
        // at 1; row 0 becomes question 1.
        ZxxkAnalyzeActivity.newInstance(this, position + 1, item, subjectName, mCourseId, mVersionId, courseBean);
    }

    @Override
    public void onBoxPrintClick(String path) {
        // For machine type 8, the file goes to the Flutter preview with the saved device address,
        // or an empty address if none is saved. Any other type uploads it through doBoxPrint.
        if (AppHelper.getMachineType(this) == 8) {
            DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            com.talralio.apartmentsabc.flutter.FlutterBoostRouter.openFilePreview(this, path, 0, devInfo != null ? devInfo.getAddress() : "", "知识点训练");
        } else {
            doBoxPrint(path);
        }
    }

    @Override
    public void onPrintClick(OnGetQuestionListEntity.DataBean item, String html) {
        // Stored first so that onActivityResult can finish the same print if it resumes later.
        this.item = item;
        this.html = html;
        int machineType = AppHelper.getMachineType(this);
        // Machine type 2 skips the print-mode chooser. With no stored box user it shows the login
        // popup; otherwise it opens the question print preview at once.
        if (machineType == 2) {
            BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
            if (bindUserEntity == null) {
                loginPopup();
            } else {
                // 已登录
                showPrintDialog(item, html);
            }
            return;
        }
        // choosePrintMode takes two listeners. The first opens the Flutter question preview for
        // this item; the second runs the device checks below.
        PrinterHelper.getInstance().choosePrintMode(this, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean t) {
                item.setApi_version();
                com.talralio.apartmentsabc.flutter.FlutterBoostRouter.openQuestionPreview(WikiQuesListActivity.this, 10, mCourseId, item.getQuesId(), item);
            }
        }, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean t) {
                // Checks run in order. An A4 printer goes straight to the A4 preview. Model 5
                // without model support gets a switch-machine popup. Otherwise a connection is
                // required before any print starts.
                if (PrinterHelper.getInstance().isA4Printer(WikiQuesListActivity.this)) {
                    //a4打印机
                    doA4Print(html);
                } else if ((PrinterHelper.getInstance().getMachineModel(WikiQuesListActivity.this) == 5) && !PrintManager2.getInstance().isModelSupported()) {
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(WikiQuesListActivity.this, 103);
                    new PopupBuilder.Builder(WikiQuesListActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
                } else if (PrintManager2.getInstance().checkConnection(WikiQuesListActivity.this)) {
                    if (PrinterHelper.getInstance().needSwitchMachine(WikiQuesListActivity.this, 4)) {
                        // Model 3 gets switch popup type 100, and any other model gets 102, the
                        // same choice onActivityResult makes.
                        int type = PrinterHelper.getInstance().getMachineModel(WikiQuesListActivity.this) == 3 ? 100 : 102;
                        CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(WikiQuesListActivity.this, type);
                        new PopupBuilder.Builder(WikiQuesListActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
                    } else {
                        boolean openDialog4A4wrong = PreferenceStore.getBoolean(WikiQuesListActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        // The A4 preview is chosen when machine type is 3 or the A4-wrong switch
                        // is on, in both cases only while the stored hint flag is false. For
                        // example, type 3 with the flag true opens the question print preview
                        // instead.
                        if ((machineType == 3 && !openDialog4A4wrong)
                                || (PrintManager2.getInstance().isA4WrongSwitchOn() && !openDialog4A4wrong)) {
                            doA4Print(html);
                        } else {
                            showPrintDialog(item, html);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onGetRecommend(int position, OnGetQuestionListEntity.DataBean item) {
        this.item = item;
        // -1 when no child id is stored, and it is passed to the VIP check unchanged.
        long childId = PreferenceStore.getLong(WikiQuesListActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
        ServerApi serverApi = new ServerApi(this);
        // A recommendation needs the first returned ability to be usable. A null bean or an empty
        // ability list does nothing; a non-usable ability shows the VIP dialog.
        serverApi.getUserVipByTypes(childId, "wrong_more_analysis", new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String message) {
                if (userVipInfoBean != null && userVipInfoBean.getAbilities() != null && !userVipInfoBean.getAbilities().isEmpty()) {
                    if (userVipInfoBean.getAbilities().get(0).isCan_use()) {
                        List<Integer> kpoint_ids = item.getKpoint_ids();
                        // The stored question text is cleared first and filled again only in the
                        // branch without knowledge-point ids.
                        PreferenceStore.putString2(WikiQuesListActivity.this, "KEY_WIKI_SIMPLE_TEXT", "");

                        // With knowledge-point ids present, the whole item is handed to
                        // WikiSampleActivity. Otherwise ids and text are pulled out below.
                        if (!kpoint_ids.isEmpty()) {
                            WikiSampleActivity.launch(WikiQuesListActivity.this, item, courseBean, subjectName);
                        } else {
                            // 没有知识点 id 时取题目知识点的第一个 key
                            List<KeyValue> keyValueList = QuestionHtml.parseKeyValues(item.getKnowledge());
                            // Stays "0" when the knowledge field yields no pairs. Otherwise it
                            // takes the first key, which Integer.parseInt later needs to be
                            // numeric.
                            String kpointId = "0";
                            if (!keyValueList.isEmpty()) {
                                kpointId = keyValueList.get(0).getKey();
                            }
                            String questionText = item.getQuesBody();
                            PreferenceStore.putString2(WikiQuesListActivity.this, "KEY_WIKI_SIMPLE_TEXT", questionText);
                            // Launches with the original and current question ids, the parsed
                            // knowledge-point id and the saved question text.
                            WikiSampleActivity.launch(WikiQuesListActivity.this, item.getOriginalQuesId(), item.getQuesId() + "", Integer.parseInt(kpointId), questionText, courseBean, subjectName);
                        }
                    } else {
                        WikiQuesListActivity.this.disLandscapeLoading();
                        PrinterHelper.getInstance().showVipDialog(WikiQuesListActivity.this);
                    }
                }
            }
        });
    }

    @Override
    public void onGetQuestionTypesCallback(List<OnGetQuestionTypesEntity> list) {
        // The next lookup starts before this result is stored, so the chain goes on even when this
        // list is null or empty.
        api.getPaperDiff(this);
        this.mQuestionTypesList = list;
        // Dropping the cached popup makes the next click build a new one bound to this list.
        mTopicTypePopup = null;
        Logger2.d(JsonUtils.toJson(list));
        if (list != null) {
            if (list.size() == 0) {
                Logger2.d("暂无相关题型");
            }
        } else {
            Logger2.d("获取题型失败");
        }
    }

    @Override
    public void onGetPaperDiffCallback(List<OnGetPaperListFilterEntity> list) {
        // Difficulty step: it continues the chain with areas and replaces the difficulty popup's
        // data.
        api.getAreas(this);
        this.mPaperDiffList = list;
        mTopicDiffPopup = null;
        if (list != null) {
            if (list.size() == 0) {
                Logger2.d("暂无相关难度");
            }
        } else {
            Logger2.d("获取难度失败");
        }
    }

    @Override
    public void onGetPaperAreaCallback(List<OnGetPaperListFilterEntity> list) {
        // Area step: it continues to paper sources for the current course.
        api.getPaperTypes(mCourseId, this);
        this.mPaperAreaList = list;
        mTopicAreaPopup = null;
        if (list != null) {
            if (list.size() == 0) {
                Logger2.d("暂无相关难度");
            }
        } else {
            Logger2.d("获取难度失败");
        }
    }

    @Override
    public void onGetPaperTypeCallback(List<OnGetPaperTypesEntity> list) {
        // Paper-source step: it continues to years. The source/year popup is dropped here and
        // again when the years arrive.
        api.getPaperYear(this);
        this.mPaperTypesList = list;
        mSourceYearPopup = null;
        if (list != null) {
            if (list.size() == 0) {
                Logger2.d("暂无相关来源");
            }
        } else {
            Logger2.d("获取来源失败");
        }
    }

    @Override
    public void onGetPaperYearCallback(List<OnGetPaperListFilterEntity> list) {
        // End of the chain. Both source/year inputs are now set, so the cached popup is dropped
        // and the first list load starts.
        this.mPaperYearList = list;
        mSourceYearPopup = null;
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onGetXueQuestionListCallback(List<OnGetQuestionListEntity.DataBean> list) {
        Logger2.d("list = " + list);
        Logger2.d("list size= " + list.size());
        // Both indicators are closed first, whichever of refresh or load-more sent the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // An empty page after the first ends paging and returns before page is advanced, the total
        // is updated or the loading indicator is dismissed.
        if (list.size() == 0 && page > 1) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // Incremented before the empty check, so an empty first page still moves page from 1 to 2.
        page++;
        if (list.size() == 0) {
            //无数据
            if (!mAdapter.hasEmptyView()) {
                View view = LayoutInflater.from(this).inflate(2131560616, null);
                view.findViewById(2131368423).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPaperType = "0";//题型
                        mPaperDiff = 0;//难度
                        mPaperArea = "0";//地区
                        mPaperSource = 0;//来源
                        mPaperYear = 0;//年份
                        mPaperSourcePosition = 0;
                        mPaperYearPosition = 0;
                        tv_tixing.setText("题型");
                        tv_degree.setText("难度");
                        tv_sub_type.setText("地区");
                        tv_origin.setText("筛选");
                        mTopicTypePopup = null;
                        mTopicDiffPopup = null;
                        mTopicAreaPopup = null;
                        mSourceYearPopup = null;
                        mRefreshLayout.autoRefresh();
                    }
                });
                mAdapter.setEmptyView(view);
            }
            // The list stays visible so the adapter's empty view can show in its place.
            lv_wiki.setVisibility(View.VISIBLE);
            // Load-more stays closed until the next onRefresh turns it back on.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (page == 1) {
                mAdapter.setList(list);
            } else {
                mAdapter.addData(list);
            }
            // 最多加载 10 页
            if (page > 10) {
                // After the tenth non-empty page, page reaches 11, is clamped to 10 and load-more
                // ends, so at most ten pages are shown.
                page = 10;
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // The total shown is the number of rows loaded so far in the adapter, not a count reported
        // by the server.
        int size = mAdapter.getData().size();
        tv_total.setText(String.valueOf(size));
        // Clears the loading state in every path that does not return early.
        disLoading();
    }

    @Override
    public void addPrint(int position, OnGetQuestionListEntity.DataBean item, View v) {
        Map<String, Object> param = new HashMap<>();
        param.put("laiyuan", "列表");
        EventTracker.getInstance().onEvent("学习_知识点训练_添加", param);
        // The queue is all stored PrintQuestionBean rows. With 10 or more, the add is refused with
        // a toast and nothing is saved.
        List<PrintQuestionBean> questionBeans = LitePal.findAll(PrintQuestionBean.class);
        if (questionBeans != null && questionBeans.size() >= 10) {
            ToastUtils.show("最多加入10道题");
            return;
        }
        item.setApi_version();
        PrintQuestionBean questionBean = new PrintQuestionBean();
        // The whole item is stored as JSON alongside its id, title, course, mVersionId as node id
        // and type 1.
        questionBean.setQuestion(JsonUtils.toJson(item));
        questionBean.setQuestionId(item.getQuesId());
        questionBean.setTitle(mTitle);
        questionBean.setCourseId(mCourseId);
        questionBean.setNodeId(mVersionId);
        questionBean.setType(1);
        // Creation and update times share one timestamp taken at save time.
        long time = System.currentTimeMillis();
        questionBean.setCreateTime(time);
        questionBean.setUpdateTime(time);
        questionBean.save();
        // The badge count is refreshed only when the fly-in animation toward the batch entry
        // finishes.
        AnimationUtil.getInstance().startAddAnimation(this, findViewById(2131365733), v, new AnimationUtil.OnAddAnimationListener() {
            @Override
            public void onAnimationFinish() {
                showPrintNum();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts the stored queue every time the screen comes back to the front.
        showPrintNum();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10001 continues a print with the stored item and html. showA4Batch runs whatever
        // the result code is.
        if (requestCode == 10001) {
            showA4Batch();
            if (resultCode == RESULT_OK) {
                if (PrinterHelper.getInstance().needSwitchMachine(WikiQuesListActivity.this, 4)) {
                    // 需要切换机器
                    int tag = 100;
                    if (PrinterHelper.getInstance().getMachineModel(WikiQuesListActivity.this) == 3) {
                        tag = 100;
                    } else {
                        tag = 102;
                    }
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, tag);
                    new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
                } else {
                    // When canPrint refuses, nothing more happens here.
                    if (!PrinterHelper.getInstance().canPrint(WikiQuesListActivity.this)) {
                        return;
                    }
                    int machineType = AppHelper.getMachineType(WikiQuesListActivity.this);
                    boolean openDialog4A4wrong = PreferenceStore.getBoolean(WikiQuesListActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    // The same A4 rule as onPrintClick: type 3 or the A4-wrong switch, only while
                    // the hint flag is false.
                    if ((machineType == 3 && !openDialog4A4wrong)
                            || (PrintManager2.getInstance().isA4WrongSwitchOn() && !openDialog4A4wrong)) {
                        doA4Print(html);
                        return;
                    }
                    showPrintDialog(item, html);
                }
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the rows and turns load-more back on after an empty page or the ten-page cap
        // turned it off.
        mAdapter.setList(null);
        mRefreshLayout.setEnableLoadMore(true);
        page = 1;
        // A fresh bean is built each time, so a filter reset to "0" or 0 is simply absent rather
        // than carried over.
        bean = new OnGetQuestionListBean();
        Gson gson = new Gson();
        bean.setCourse_id(mCourseId);
        // Each list filter is sent as a JSON array string holding one id; for example, area "11"
        // becomes ["11"].
        if (!TextUtils.isEmpty(mPaperArea) && !"0".equals(mPaperArea)) {
            List<String> areaIds = new ArrayList<>();
            areaIds.add(mPaperArea);
            bean.setArea_ids(gson.toJson(areaIds));
        }
        // The same mVersionId fills either catalogue ids or knowledge-point ids, never both. A
        // value of 0 sends neither.
        if (isCapture) {
            if (mVersionId != 0) {
                List<String> catalogIds = new ArrayList<>();
                catalogIds.add(String.valueOf(mVersionId));
                bean.setCatalog_ids(gson.toJson(catalogIds));
            }
        } else {
            if (mVersionId != 0) {
                List<String> kpointIds = new ArrayList<>();
                kpointIds.add(String.valueOf(mVersionId));
                bean.setKpoint_ids(gson.toJson(kpointIds));
            }
        }
        if (!mPaperType.equals("0")) {
            List<String> typeIds = new ArrayList<>();
            typeIds.add(String.valueOf(mPaperType));
            bean.setType_ids(gson.toJson(typeIds));
        }
        if (mPaperYear != 0) {
            bean.setYear(mPaperYear);
        }
        if (mPaperSource != 0) {
            List<String> paperTypeIds = new ArrayList<>();
            paperTypeIds.add(String.valueOf(mPaperSource));
            bean.setPaper_type_ids(gson.toJson(paperTypeIds));
        }
        if (mPaperDiff != 0) {
            List<String> difficultyLevels = new ArrayList<>();
            difficultyLevels.add(String.valueOf(mPaperDiff));
            bean.setDifficulty_levels(gson.toJson(difficultyLevels));
        }
        // Always page 1 at this point, because page was reset above.
        bean.setPage_index(page);
        api.getXueQuestionList(bean, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Logger2.d("page:" + page);
        // Reuses the last refresh request with the current page index. Without one, only the
        // indicators close.
        if (bean != null) {
            bean.setPage_index(page);
            api.getXueQuestionList(bean, this);
        } else {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent msgEvent) {
        if (msgEvent.getEventCode() == 10069) {
            try {
                CollectInfo info = (CollectInfo) msgEvent.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity uploadDocEntity) {
        // A non-null result opens box print settings with the uploaded page count, file ids and
        // URL. The title falls back to a default when the file name is empty.
        if (uploadDocEntity != null) {
            UserManager.getInstance().setBoxPrintSource("知识点训练");
            BoxPrintSettingActivity.launch(this, !TextUtils.isEmpty(mFile.getName()) ? mFile.getName() : "知识点打印", uploadDocEntity.getTotalPage(),
                    210, 1, uploadDocEntity.getFileIds(), uploadDocEntity.getUrl(),
                    "hz_click_knowledge_learn_print", "学习-知识点训练-打印");
        } else {
            showToast("请求失败");
        }
        // Clears the loading shown by doBoxPrint, whether the upload succeeded or not.
        disLoading();
    }

    private void showA4Batch() {
        // Also sets rlPrintKnowledge, which showPrintNum relies on. showPrintNum may hide it again
        // when the queue is empty.
        rlPrintKnowledge = findViewById(2131365733);
        rlPrintKnowledge.setVisibility(View.VISIBLE);
    }


    private void showLimitDialog() {
        // Created once and reused, and shown only when it is not already showing.
        if (limitDialog == null) {
            limitDialog = new DailyLimitPopupView(this);
            limitDialog.showLimitMessage("choose");
        }
        if (!limitDialog.isShowing()) {
            limitDialog.show();
        }
    }

    private void showPrintDialog(OnGetQuestionListEntity.DataBean item, String html) {
        Intent dialogIntent = new Intent();
        dialogIntent.setClass(WikiQuesListActivity.this, QuestionPrintPreviewActivity.class);
        // Copies the question and each child question field by field into TopicData for the print
        // preview. A null item sends an empty TopicData.
        TopicData topicData = new TopicData();
        if (item != null) {
            topicData.setContent(item.getQuesBody());
            topicData.setOptions(item.getOption());
            List<QuestionChilds> childsList = item.getQuestionChilds();
            // A null or empty child list leaves the child questions unset.
            if (childsList != null && childsList.size() > 0) {
                List<TopicData.QuestionChilds> childsList2 = new ArrayList<>();
                for (QuestionChilds child : childsList) {
                    TopicData.QuestionChilds child2 = new TopicData.QuestionChilds();
                    child2.setNum(child.getNum());
                    child2.setQuesAnswer(child.getQuesAnswer());
                    child2.setQuesBody(child.getQuesBody());
                    child2.setQuesId(child.getQuesId());
                    child2.setQuesNumber(child.getQuesNumber());
                    child2.setQuesParse(child.getQuesParse());
                    child2.setOption(child.getOption());
                    childsList2.add(child2);
                }
                topicData.setQuesChilds(childsList2);
            }
        }
        dialogIntent.putExtra("question_result_info", topicData);
        dialogIntent.putExtra("question_print_has_title", true);
        dialogIntent.putExtra("isAnalyze", true);
        startActivity(dialogIntent);
    }

    private void showPrintNum() {
        // The badge view is looked up on first use. Both it and the batch entry are hidden when
        // the queue is empty.
        if (tvPrintKnowledge == null) {
            tvPrintKnowledge = (TextView) findViewById(2131367362);
        }
        List<PrintQuestionBean> questionBeans = LitePal.findAll(PrintQuestionBean.class);
        if (questionBeans != null && questionBeans.size() > 0) {
            tvPrintKnowledge.setText(questionBeans.size() + "");
            tvPrintKnowledge.setVisibility(View.VISIBLE);
            rlPrintKnowledge.setVisibility(View.VISIBLE);
        } else {
            tvPrintKnowledge.setVisibility(View.INVISIBLE);
            rlPrintKnowledge.setVisibility(View.INVISIBLE);
        }
    }

    private void doBoxPrint(String txtPath) {
        // mFile is set before the login check, so the name is known once an upload result arrives.
        mFile = new File(txtPath);

        BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
        if (bindUserEntity == null) {
            loginPopup();
            return;
        }
        // Loading stays up until onUploadDocCallback calls disLoading.
        showLoading(true);
        YinJiYunApiClient client = new YinJiYunApiClient(this);
        UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
        dataBean.setUserId(bindUserEntity.getEngi_uuid());
        // Fixed file type, landscape orientation and source values go with the document. The
        // result comes back to this activity through onUploadDocCallback.
        dataBean.setFileTypeNo(213);
        dataBean.setLandscape(true);
        dataBean.setSource(1);

        client.uploadDocument(mFile, dataBean, this);
    }

    /**
     * 打开 A4 打印预览
     *
     * @param info
     */
    private void doA4Print(String info) {
        // Records the print source, then passes the question HTML as the result info with
        // title-only and analyze flags and edit model 19.
        UserManager.getInstance().setA4PrintSource("知识点训练");
        Intent printIntent = new Intent();
        printIntent.setClass(WikiQuesListActivity.this, A4SearchPrintPreviewActivity.class);
        printIntent.putExtra("box_umeng_evenid", "a4_click_wiki_list_title_print");
        printIntent.putExtra("box_umeng_describe", "首页-题目列表-打印");
        printIntent.putExtra("question_result_info", info);
        printIntent.putExtra("question_print_has_title", true);
        printIntent.putExtra("isAnalyze", true);
        printIntent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
        printIntent.putExtra("editModel", 19);
        startActivity(printIntent);
    }
}
