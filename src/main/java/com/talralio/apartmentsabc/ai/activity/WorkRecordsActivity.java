/*
 * Pages through history records fetched from AiApi in one of two modes, chosen by the
 * recording_questions_type extra. Mode 2 shows HistoryIndexBean items in a linear list with sticky
 * headers. Mode 3 shows HistoryCropIndexBean items in a three-column grid. The filters (class,
 * subject, status, date range and search text) live in fields, and requestRecordData packs them
 * into a request entity; AiApi answers through the listener callbacks, which append each page and
 * decide whether load-more stays enabled. A manage mode lets the user select items and
 * batch-delete them by id, after which the list reloads from the first page. initView creates the
 * lists, adapters and AiApi instance that every callback and click handler uses, and it starts the
 * first load.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.words.widget.StickHeaderDecoration;
import com.talralio.apartmentsabc.ai.adapter.WorkRecordPaperAdapter;
import com.talralio.apartmentsabc.ai.adapter.WorkRecordsAdapter;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.ai.widget.SwitchGradePopup;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomDatePopup;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomRecordPopup;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomTipDialog;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.BatchDelOriginalEntity;
import com.talralio.common.bean.ai.CorrectHomeBean;
import com.talralio.common.bean.ai.DateBean;
import com.talralio.common.bean.ai.HistoryCropIndexBean;
import com.talralio.common.bean.ai.HistoryCropIndexEntity;
import com.talralio.common.bean.ai.HistoryIndexBean;
import com.talralio.common.bean.ai.HistoryIndexEntity;
import com.talralio.common.bean.ai.RecordBean;
import com.talralio.common.bean.ai.SubjectInitBean;
import com.talralio.common.listener.ai.OnBatchDelOriginalListener;
import com.talralio.common.listener.ai.OnHistoryCropIndexListener;
import com.talralio.common.listener.ai.OnHistoryIndexListener;
import com.talralio.common.listener.ai.OnSubjectInitListener;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.PopupDismissListener;
import unnamed.Popups;
import unnamed.ViewUtils;

/**
 * Implements the refresh and load-more listeners and four AiApi result listeners, so the activity
 * passes itself as the callback to every request and to the refresh layout.
 */
public class WorkRecordsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, OnHistoryIndexListener, OnBatchDelOriginalListener, OnHistoryCropIndexListener, OnSubjectInitListener {

    /**
     * ButterKnife fills these view fields when initView binds the activity, so no handler may
     * touch them before that bind.
     */
    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.iv_manage)
    ImageView mIvManage;
    @BindView(R.id.layout_manage)
    LinearLayout mLayoutManage;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_go_volume)
    TextView mTvGoVolume;
    @BindView(R.id.tv_records_state)
    TextView mTvRecordsState;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.tv_select_number)
    TextView mTvSelectNumber;
    @BindView(R.id.tv_subject)
    TextView mTvSubject;
    @BindView(R.id.tv_timer)
    TextView mTvTimer;
    @BindView(R.id.v_splite)
    View mVSplite;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.et_search_account)
    ClearEditText mEtAccount;
    @BindView(R.id.ll_delete_select)
    LinearLayout mLlDeleteSelect;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    /**
     * Both adapters are always created in initView, but only the one matching mRecordingType is
     * attached to the RecyclerView: the grid adapter for mode 3 and the paper adapter for mode 2.
     */
    private WorkRecordsAdapter mAdapter;
    private WorkRecordPaperAdapter mPaperAdapter;
    /**
     * Holds two entries: index 0 is read as the start of the range and index 1 as the end. Both
     * start as today's date and are replaced by the date popup's result.
     */
    private ArrayList<DateBean> mDateBeans;
    /**
     * Sent with each request and compared with the size of each returned page. A page of exactly
     * 18 items keeps load-more enabled; any other size ends paging.
     */
    private int mPageSize = 18;
    /**
     * Zero-based page counter. onRefresh and refreshDate reset it, and a success callback advances
     * it only after a full page arrives.
     */
    private int mPageNum = 0;
    /**
     * An empty string means no status filter; otherwise it holds the chosen status id as text ("1"
     * or "0"). Only the mode 3 request sends it.
     */
    private String mStatus = "";
    /**
     * An empty string means all subjects; otherwise it holds the chosen subject's course id as
     * text. Only the non-mode-3 request sends it.
     */
    private String mSubject = "";
    private String mSearchContent;
    /**
     * Stays null until the date popup delivers a result; it then holds a "start - end" range
     * string, or an empty string when the selection is cleared.
     */
    private String mSelectTime;
    /**
     * The initial values match the defaults that initView passes to getIntExtra when the launching
     * intent lacks these extras.
     */
    private int mUnitId = 1;
    private int mGradeId = 2;
    private String mGradeName = "";
    private AiApi mAiApi;
    /**
     * True while selection (manage) mode is on. The manage icon and the header's left text each
     * flip it, and setRefresh uses it to lock pull-to-refresh.
     */
    private boolean isOnClickRight;
    /**
     * These lists accumulate every loaded page and are handed to the adapters through setList.
     * onRefresh and a successful batch delete empty them.
     */
    private List<HistoryIndexBean> mHistoryIndexBeanList;
    private List<HistoryCropIndexBean> mHistoryCropIndexList;
    /**
     * Stays null until OnSubjectInitSuccess first runs, which is why the subject click checks it
     * for null before opening the popup.
     */
    private List<RecordBean> mRecordsSubjectList;
    /**
     * Read from the intent with a default of 1. Only 2 and 3 get an adapter and a layout manager;
     * every value except 3 goes to the history-index request.
     */
    private int mRecordingType;
    private boolean isSelectAll;
    /**
     * Fixed status choices built in initView: id -1 for all, then ids 1 and 0. The id becomes the
     * mStatus filter text.
     */
    private List<RecordBean> mRecordsStateList;
    private Unbinder unbinder;

    /**
     * Starts the screen with an explicit mode, grade, class and grade name. Note that the uintId
     * argument travels under the "class_id" key.
     */
    public static void newInstance(Context context, int type, int grade, int uintId, String gradeName) {
        Intent intent = new Intent(context, WorkRecordsActivity.class);
        intent.putExtra("recording_questions_type", type);
        intent.putExtra("gradeId", grade);
        intent.putExtra("grade_name", gradeName);
        intent.putExtra("class_id", uintId);
        context.startActivity(intent);
    }

    /**
     * Passes only the mode, so initView falls back to grade 2 and class 1, and getStringExtra
     * returns null for the grade name.
     */
    public static void newInstance(Context context, int type) {
        Intent intent = new Intent(context, WorkRecordsActivity.class);
        intent.putExtra("recording_questions_type", type);
        context.startActivity(intent);
    }

    /**
     * Runs after a batch delete succeeds. It empties the current mode's list because refreshDate
     * only resets the page counter and does not clear the list itself.
     */
    @Override
    public void OnBatchDelOriginalSuccess(String message) {
        if (mRecordingType == 2) {
            mHistoryIndexBeanList.clear();
        } else if (mRecordingType == 3) {
            mHistoryCropIndexList.clear();
        }
        // Resets the delete count and the select-all label, since every selected item has just
        // been removed.
        mTvDelete.setText("删除(0)");
        mTvSelectAll.setText("全选");
        refreshDate();
    }

    /**
     * Handles one page of mode 3 results. It appends the page to mHistoryCropIndexList instead of
     * replacing the list, so a fresh load depends on the caller having cleared it first.
     */
    @Override
    public void OnHistoryCropIndexSuccess(List<HistoryCropIndexBean> historyCropIndexBeans) {
        if (historyCropIndexBeans == null || historyCropIndexBeans.size() == 0) {
            mRefreshLayout.setEnableLoadMore(false);
        }
        // With mPageSize 18, a page of 18 enables load-more and moves mPageNum from 0 to 1. A page
        // of 5, or null, disables load-more and leaves mPageNum where it was.
        if (historyCropIndexBeans != null && historyCropIndexBeans.size() == mPageSize) {
            mRefreshLayout.setEnableLoadMore(true);
            mPageNum++;
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
        // Both finish calls run on every answer, because the same callback serves pull-to-refresh
        // and load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (historyCropIndexBeans != null) {
            mHistoryCropIndexList.addAll(historyCropIndexBeans);
        }
        mAdapter.setList(mHistoryCropIndexList);
        // After a select-all, a newly loaded page arrives unselected, so the flag and the label
        // are reset here. The explicit dataset notification runs only on the other branch.
        if (isSelectAll) {
            isSelectAll = false;
            mTvSelectAll.setText("全选");
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Hides the loading indicator that doSearch or the delete confirmation showed.
        disLoading();
    }

    /**
     * Handles one page of mode 2 results. Paging works as in the mode 3 callback, but this one
     * also clears the list on page 0.
     */
    @Override
    public void OnHistoryIndexSuccess(List<HistoryIndexBean> historyIndexBeans) {
        if (historyIndexBeans != null && historyIndexBeans.size() == mPageSize) {
            mRefreshLayout.setEnableLoadMore(true);
            mPageNum++;
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // This check runs after the increment. If page 0 returns 18 items, mPageNum becomes 1 and
        // nothing is cleared. If page 0 returns 5 items, mPageNum stays 0, and the list is cleared
        // and then refilled with those 5.
        if (mPageNum == 0) {
            mHistoryIndexBeanList.clear();
        }
        if (historyIndexBeans != null) {
            mHistoryIndexBeanList.addAll(historyIndexBeans);
        }
        mPaperAdapter.setList(mHistoryIndexBeanList);
        if (isSelectAll) {
            isSelectAll = false;
            mTvSelectAll.setText("全选");
        } else {
            mPaperAdapter.notifyDataSetChanged();
        }
        disLoading();
    }

    /**
     * Rebuilds the subject popup entries from the server list. It is called once at start and
     * again after each grade switch.
     */
    @Override
    public void OnSubjectInitSuccess(List<SubjectInitBean> subjectInitBeans, boolean isExamSubject) {
        // A null answer keeps the previous entries and label. An empty answer leaves only the
        // all-subjects entry.
        if (subjectInitBeans == null) {
            return;
        }
        mRecordsSubjectList = new ArrayList<>();
        // The all-subjects entry comes first and is preselected. Its id of -1 is what the subject
        // click handler maps to an empty filter.
        RecordBean recordBean = new RecordBean();
        recordBean.setSelect(true);
        recordBean.setId(-1);
        recordBean.setTitle("全部学科");
        mRecordsSubjectList.add(recordBean);
        for (SubjectInitBean subjectInitBean : subjectInitBeans) {
            RecordBean subjectRecord = new RecordBean();
            subjectRecord.setTitle(subjectInitBean.getIcon_name());
            subjectRecord.setId(subjectInitBean.getId());
            subjectRecord.setCourseId(subjectInitBean.getCourseId());
            mRecordsSubjectList.add(subjectRecord);
        }
        // Resets the label and the filter together, so a subject from the previous grade is not
        // kept as the active filter.
        mTvSubject.setText("" + recordBean.getTitle());
        mSubject = "";
    }

    /**
     * Left empty because all setup happens in initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Binds the views, styles the header, reads the intent extras, builds the adapter and filter
     * data for the chosen mode, creates AiApi and triggers the first subject and record loads.
     */
    @Override
    public void initView() {
        // Binds only once, so a repeated call does not create a second Unbinder.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        mGradeId = getIntent().getIntExtra("gradeId", 2);
        mUnitId = getIntent().getIntExtra("class_id", 1);
        mGradeName = getIntent().getStringExtra("grade_name");
        mHeaderView.setRightText("" + mGradeName);
        mHeaderView.setLeftTitleVisibility(View.GONE);
        mHeaderView.setRightImg(R.drawable.home_switch_img);
        // The cast requires the header's right TextView to sit inside a LinearLayout; any other
        // parent type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderView.getRightTextView().getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        // Tapping the header's left text leaves manage mode: it restores the header and the filter
        // row, then shows or hides the controls by mode.
        mHeaderView.OnHomeHeadLeftTextClickListener(new HomeHeaderView.OnHomeHeadLeftTextClickListener() {
            @Override
            public void onLeftTextClick() {
                isOnClickRight = !isOnClickRight;
                mIvManage.setVisibility(View.VISIBLE);
                mLayoutManage.setVisibility(View.VISIBLE);
                mHeaderView.setLeftImgVisibility(View.VISIBLE);
                mHeaderView.setLeftTitleVisibility(View.GONE);
                mHeaderView.setTitleVisibility(View.VISIBLE);
                mHeaderView.setRightVisibility(View.VISIBLE);
                mTvSubject.setVisibility(View.INVISIBLE);
                mTvRecordsState.setVisibility(View.INVISIBLE);
                // The delete bar follows the flag just flipped, so it shows only if this tap
                // turned selection mode on.
                mLlDeleteSelect.setVisibility(isOnClickRight ? View.VISIBLE : View.GONE);
                if (mRecordingType == 2) {
                    mPaperAdapter.setShowSelected(isOnClickRight);
                    mTvSubject.setVisibility(View.VISIBLE);
                    mTvRecordsState.setVisibility(View.INVISIBLE);
                } else if (mRecordingType == 3) {
                    mAdapter.setShowSelected(isOnClickRight);
                    mTvSubject.setVisibility(View.GONE);
                    mTvRecordsState.setVisibility(View.VISIBLE);
                }
                // Re-enables or disables refresh to match the new flag. updateSelectStatus(false)
                // then clears every item's selection and resets the counters.
                setRefresh(isOnClickRight);
                updateSelectStatus(false);
            }
        });
        //设置右侧文字点击监听
        mHeaderView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int position) {
                // Opens the grade switcher. The builder below turns off drag, back-press dismissal
                // and outside-touch dismissal, so the popup closes only through its own buttons.
                SwitchGradePopup switchGradePopup = new SwitchGradePopup(WorkRecordsActivity.this, mGradeName, true);
                switchGradePopup.setItemClickListener(new SwitchGradePopup.onItemsClickListener() {
                    @Override
                    public void onClickFinish() {

                    }

                    @Override
                    public void onClickGrade(int gradeId, int unitId, String gradeName) {
                        mGradeName = gradeName;
                        mGradeId = gradeId;
                        mUnitId = unitId;
                        mHeaderView.setRightText("" + gradeName);
                        mAiApi.getSubjectInit(mGradeId, true, WorkRecordsActivity.this);
                        onRefresh(mRefreshLayout);
                    }
                });
                new Popups.PopupBuilder(WorkRecordsActivity.this)
                        .enableDrag(false)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(switchGradePopup)
                        .show();
            }
        });
        // The lists must exist before the first request, because the success callbacks call clear
        // and addAll on them.
        mHistoryCropIndexList = new ArrayList<>();
        mHistoryIndexBeanList = new ArrayList<>();
        mRecordingType = getIntent().getIntExtra("recording_questions_type", 1);
        mPaperAdapter = new WorkRecordPaperAdapter(null);
        mAdapter = new WorkRecordsAdapter(null);
        // A single inflated empty view serves as the placeholder for whichever adapter this mode
        // attaches.
        View view = LayoutInflater.from(this).inflate(R.layout.item_empty_layout, null);
        TextView textView = view.findViewById(R.id.tv_empty);
        textView.setText("当前暂无相关记录哦～");
        // The status filter is offered only in mode 3 and the subject filter only in the other
        // modes, matching the fields each request actually sends.
        mTvRecordsState.setVisibility(mRecordingType == 3 ? View.VISIBLE : View.GONE);
        mTvSubject.setVisibility(mRecordingType == 3 ? View.GONE : View.VISIBLE);
        // The search bar is always hidden here. requestRecordData still reads its text for the
        // non-mode-3 request.
        mLlSearch.setVisibility(View.GONE);
        // Mode 2 uses a vertical list with sticky section headers drawn by StickHeaderDecoration,
        // whose text padding is set to 11.
        if (mRecordingType == 2) {
            StickHeaderDecoration decoration = new StickHeaderDecoration(this, getResources().getColor(R.color.color_EEEDF5), getResources().getColor(R.color.color_4D4D4D));
            decoration.setTextPaddingLeftint(11);
            mRecyclerView.addItemDecoration(decoration);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mPaperAdapter);
            mPaperAdapter.setEmptyView(view);
            mPaperAdapter.setOnItemListener(new WorkRecordPaperAdapter.OnItemListener() {
                @Override
                public void onItemClick(int pos, HistoryIndexBean historyIndexBean) {
                    CorrectHomeBean correctHomeBean = new CorrectHomeBean();
                    correctHomeBean.setSubjectId(historyIndexBean.getSubject_id());
                    correctHomeBean.setType(1);
                    List<Integer> rawList = new ArrayList<>();
                    rawList.add(historyIndexBean.getId());
                    correctHomeBean.setCategory(historyIndexBean.getCategory());
                    correctHomeBean.setRawIdList(rawList);
                    correctHomeBean.setHistoryIndexBean(historyIndexBean);
                    correctHomeBean.setmGradeId(mGradeId);
                    correctHomeBean.setTeacherEnter(false);
                    correctHomeBean.setSubjectName(historyIndexBean.getSubject_name());
                    CorrectHomeworkActivity.newInstance(WorkRecordsActivity.this, correctHomeBean);
                }

                @Override
                public void onItemSelect(boolean isSelect) {
                    isSelectAll = isSelect;
                    mTvSelectAll.setSelected(isSelectAll);
                    if (isSelectAll) {
                        mTvSelectAll.setText("取消全选");
                    } else {
                        mTvSelectAll.setText("全选");
                    }
                    // The labels are written on each pass of the loop, so they end at the total
                    // number of selected items.
                    int selectCount = 0;
                    for (HistoryIndexBean historyIndexBean : mPaperAdapter.getData()) {
                        if (historyIndexBean.isSelect()) {
                            selectCount++;
                        }
                        mTvSelectNumber.setText("(已选" + selectCount + ")");
                        mTvDelete.setText("删除  (" + selectCount + ")");
                    }
                }
            });
        } else if (mRecordingType == 3) {
            // Mode 3 shows three items per row. Its item click builds the same bean as mode 2, but
            // without a subject name.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setEmptyView(view);
            mAdapter.setOnItemListener(new WorkRecordsAdapter.OnItemListener() {
                @Override
                public void onItemClick(int pos, HistoryCropIndexBean historyCropIndexBean) {
                    CorrectHomeBean correctHomeBean = new CorrectHomeBean();
                    correctHomeBean.setSubjectId(historyCropIndexBean.getSubject_id());
                    List<Integer> rawList = new ArrayList<>();
                    rawList.add(historyCropIndexBean.getId());
                    correctHomeBean.setCategory(historyCropIndexBean.getCategory());
                    correctHomeBean.setType(1);
                    correctHomeBean.setmGradeId(mGradeId);
                    correctHomeBean.setRawIdList(rawList);
                    correctHomeBean.setHistoryCropIndexBean(historyCropIndexBean);
                    correctHomeBean.setTeacherEnter(false);
                    CorrectHomeworkActivity.newInstance(WorkRecordsActivity.this, correctHomeBean);
                }

                @Override
                public void onItemSelect(boolean isSelect) {
                    isSelectAll = isSelect;
                    mTvSelectAll.setSelected(isSelectAll);
                    if (isSelectAll) {
                        mTvSelectAll.setText("取消全选");
                    } else {
                        mTvSelectAll.setText("全选");
                    }
                    int selectCount = 0;
                    for (HistoryCropIndexBean historyCropIndexBean : mAdapter.getData()) {
                        if (historyCropIndexBean.isSelect()) {
                            selectCount++;
                        }
                        mTvSelectNumber.setText("(已选" + selectCount + ")");
                        mTvDelete.setText("删除  (" + selectCount + ")");
                    }
                }
            });
        }
        // Status choices: -1 maps to an empty filter, and 1 and 0 are sent as text. Only the first
        // entry is preselected.
        mRecordsStateList = new ArrayList<>();
        RecordBean stateRecord = new RecordBean();
        stateRecord.setSelect(true);
        stateRecord.setId(-1);
        stateRecord.setTitle("全部");
        RecordBean stateRecord1 = new RecordBean();
        stateRecord1.setTitle("已框题");
        stateRecord1.setId(1);
        RecordBean stateRecord2 = new RecordBean();
        stateRecord2.setTitle("未框题");
        stateRecord2.setId(0);
        mRecordsStateList.add(stateRecord);
        mRecordsStateList.add(stateRecord1);
        mRecordsStateList.add(stateRecord2);
        mDateBeans = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        // Both entries start as today. Calendar.MONTH is zero-based, hence the +1, so the stored
        // month runs from 1 to 12.
        DateBean eDateBean = new DateBean((year), (month), (day));
        DateBean sDateBean = new DateBean((year), (month), (day));
        mDateBeans.add(eDateBean);
        mDateBeans.add(sDateBean);
        mAiApi = new AiApi(WorkRecordsActivity.this);
        // Requests subjects for the current grade, passing false here, while the grade switch
        // passes true. The result arrives in OnSubjectInitSuccess.
        mAiApi.getSubjectInit(mGradeId, false, this);
        // The listeners must be registered before any autoRefresh call, because the filter popups
        // rely on autoRefresh to reach onRefresh.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The first load runs directly from initView, without waiting for a pull gesture.
        onRefresh(mRefreshLayout);
        //设置搜索按钮
        mEtAccount.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtAccount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, send, or a hardware Enter key all count as a search request. Any other
                // editor action falls through to return false.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
                        (actionId == EditorInfo.IME_ACTION_SEND)
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    long curTime = System.currentTimeMillis();
                    // A search runs only when the action arrives 2 seconds or more after the last
                    // search. A press inside that window is consumed without searching.
                    if (curTime - mLocalSearchTime >= 2 * 1000) {
                        mLocalSearchTime = System.currentTimeMillis();
                        doSearch();
                    } else {
                        return true;
                    }
                }
                // Returning false after a search lets the editor run its default handling for the
                // action as well.
                return false;
            }
        });
        // Clearing the box empties mSearchContent but does not reload; the next request reads the
        // box again anyway.
        mEtAccount.setOnCleanClickListener(new ClearEditText.OnCleanClickListener() {
            @Override
            public void onCleanClick() {
                mSearchContent = "";
            }
        });
    }

    /**
     * Time of the last accepted search, in milliseconds. It starts at 0, so the first search
     * always passes the 2-second gate.
     */
    long mLocalSearchTime;

    /**
     * Takes the trimmed search text. Empty text shows a toast and stops, without showing the
     * loading indicator or reloading.
     */
    private void doSearch() {
        mSearchContent = mEtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(mSearchContent)) {
            showToast("请输入您要搜索的内容");
            return;
        }
        showLoading(true);
        onRefresh(mRefreshLayout);
    }

    /**
     * One handler serves every filter, selection, delete and navigation control. Clicks that
     * ClickUtils reports as too fast for the same view id are dropped first.
     */
    @OnClick({R.id.tv_subject, R.id.tv_records_state, R.id.tv_timer, R.id.tv_select_all, R.id.tv_delete, R.id.tv_go_volume, R.id.iv_manage})
    public void onClickListener(View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_subject:
                // The subject popup opens only once OnSubjectInitSuccess has filled the list.
                if (mRecordsSubjectList != null && mRecordsSubjectList.size() > 0) {
                    CustomRecordPopup customRecordPopup = new CustomRecordPopup(this, mRecordsSubjectList, false);
                    customRecordPopup.setOnCustomItemClickListener(new OnCustomItemClickListener<RecordBean>() {
                        @Override
                        public void onCustomItemClick(RecordBean recordBean) {
                            mTvSubject.setText("" + recordBean.getTitle());
                            // The entry with id -1 sends an empty subject filter. Any other entry
                            // sends its course id as decimal text.
                            mSubject = recordBean.getId() == -1 ? "" : recordBean.getCourseId() + "";
                            // autoRefresh reaches onRefresh through the registered listener, so
                            // the list is cleared and reloaded from page 0 with the new subject.
                            mRefreshLayout.autoRefresh();
                        }
                    });
                    new Popups.PopupBuilder(this)
                            .atView(mVSplite)
                            .hasShadowBg(true)
                            .setPopupCallback(new PopupDismissListener() {
                                // While the popup is open, the filter label turns highlighted with
                                // an up arrow; beforeDismiss restores black text and the down
                                // arrow.
                                @Override
                                public void beforeShow(BasePopupView popupView) {
                                    super.beforeShow(popupView);
                                    mTvSubject.setTextColor(getResources().getColor(R.color.color_FF379DFF));
                                    ViewUtils.setTextViewDrawable(WorkRecordsActivity.this, 0, R.drawable.ai_open_up_icon, mTvSubject);
                                }

                                @Override
                                public void beforeDismiss(BasePopupView popupView) {
                                    super.beforeDismiss(popupView);
                                    mTvSubject.setTextColor(getResources().getColor(R.color.black));
                                    ViewUtils.setTextViewDrawable(WorkRecordsActivity.this, 0, R.drawable.ai_down_icon, mTvSubject);
                                }
                            })
                            .hasShadowBg(false)
                            .asCustom(customRecordPopup)
                            .show();
                }
                break;
            case R.id.tv_records_state:
                if (mRecordsStateList != null && mRecordsStateList.size() > 0) {
                    CustomRecordPopup customRecordPopup = new CustomRecordPopup(this, mRecordsStateList, false);
                    customRecordPopup.setOnCustomItemClickListener(new OnCustomItemClickListener<RecordBean>() {
                        @Override
                        public void onCustomItemClick(RecordBean recordBean) {
                            // Id -1 yields an empty string (no status filter); ids 1 and 0 become
                            // "1" and "0".
                            mStatus = recordBean.getId() == -1 ? "" + "" : recordBean.getId() + "";
                            mRefreshLayout.autoRefresh();
                        }
                    });
                    new Popups.PopupBuilder(this)
                            .atView(mVSplite)
                            .hasShadowBg(true)
                            .setPopupCallback(new PopupDismissListener() {
                                @Override
                                public void beforeShow(BasePopupView popupView) {
                                    super.beforeShow(popupView);
                                    mTvRecordsState.setTextColor(getResources().getColor(R.color.color_FF379DFF));
                                    ViewUtils.setTextViewDrawable(WorkRecordsActivity.this, 0, R.drawable.ai_open_up_icon, mTvRecordsState);
                                }

                                @Override
                                public void beforeDismiss(BasePopupView popupView) {
                                    super.beforeDismiss(popupView);
                                    mTvRecordsState.setTextColor(getResources().getColor(R.color.black));
                                    ViewUtils.setTextViewDrawable(WorkRecordsActivity.this, 0, R.drawable.ai_down_icon, mTvRecordsState);
                                }
                            })
                            .hasShadowBg(false)
                            .asCustom(customRecordPopup)
                            .show();
                }
                break;
            case R.id.tv_timer:
                // The popup receives the current two-entry range. Its callback either applies a
                // new range or clears the filter.
                CustomDatePopup customDatePopup = new CustomDatePopup(this, mDateBeans, new CustomDatePopup.OnSelectListener() {
                    @Override
                    public void onSelectDateClick(ArrayList<DateBean> dateBeans) {
                        // A non-null result must hold at least two entries, because indexes 0 and
                        // 1 are read below.
                        if (dateBeans != null && dateBeans.size() > 0) {
                            mDateBeans = dateBeans;
                            // The label shows month.day without padding, for example 3.7 for month
                            // 3 and day 7.
                            String sMonth = String.format("%s.%s", dateBeans.get(0).getMonth(), dateBeans.get(0).getDay());
                            String eMonth = String.format("%s.%s", dateBeans.get(1).getMonth(), dateBeans.get(1).getDay());
                            mTvTimer.setText(String.format("%s—%s", sMonth, eMonth));
                            int startMonth = dateBeans.get(0).getMonth();
                            int startDay = dateBeans.get(0).getDay();
                            int endMonth = dateBeans.get(1).getMonth();
                            int endDay = dateBeans.get(1).getDay();
                            // Single-digit months and days get a leading zero for the request
                            // text, so 3 becomes 03 while 12 stays 12.
                            String sMon = startMonth < 10 ? "0" + startMonth : startMonth + "";
                            String sDay = startDay < 10 ? "0" + startDay : startDay + "";
                            String eMon = endMonth < 10 ? "0" + endMonth : endMonth + "";
                            String eDay = endDay < 10 ? "0" + endDay : endDay + "";
                            // Builds "year-MM-DD - year-MM-DD" from the start entry and the end
                            // entry, joined by a spaced hyphen.
                            mSelectTime = String.format("%s-%s-%s", dateBeans.get(0).getYear(), sMon, sDay) + " - " +
                                    String.format("%s-%s-%s", dateBeans.get(1).getYear(), eMon, eDay);
                            mRefreshLayout.autoRefresh();
                        } else {
                            mTvTimer.setText("时间筛选");
                            mSelectTime = "";
                            mRefreshLayout.autoRefresh();
                        }
                    }
                });
                new Popups.PopupBuilder(this)
                        .enableDrag(false)
                        .setPopupCallback(new PopupDismissListener() {
                            @Override
                            public void beforeShow(BasePopupView popupView) {
                                super.beforeShow(popupView);
                                mTvTimer.setTextColor(getResources().getColor(R.color.color_FF379DFF));
                                ViewUtils.setTextViewDrawable(WorkRecordsActivity.this, 0, R.drawable.ai_open_up_icon, mTvTimer);
                            }

                            @Override
                            public void beforeDismiss(BasePopupView popupView) {
                                super.beforeDismiss(popupView);
                                mTvTimer.setTextColor(getResources().getColor(R.color.black));
                                ViewUtils.setTextViewDrawable(WorkRecordsActivity.this, 0, R.drawable.ai_down_icon, mTvTimer);
                            }
                        })
                        .hasShadowBg(false)
                        .asCustom(customDatePopup)
                        .show();
                break;
            case R.id.tv_select_all:
                // Flips the select-all state and applies it to every loaded item of the current
                // mode.
                isSelectAll = !isSelectAll;
                updateSelectStatus(isSelectAll);
                break;
            case R.id.tv_delete:
                // Nothing can be deleted when the current mode's adapter holds no data, so the
                // dialog is skipped.
                if (mRecordingType == 2) {
                    if (mPaperAdapter.getData() == null || mPaperAdapter.getData().size() == 0) {
                        return;
                    }
                }
                if (mRecordingType == 3) {
                    if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                        return;
                    }
                }

                CustomTipDialog customTipDialog = new CustomTipDialog(this);
                customTipDialog.show();
                customTipDialog.setContentWithButtons("确认删除所选历史记录？", false);
                customTipDialog.setOnClickListener(new CustomTipDialog.OnClickListener() {
                    @Override
                    public void onClickTrue() {
                        // Gathers the ids of the selected items in the current mode's adapter.
                        List<Integer> rawList = new ArrayList<>();
                        if (mRecordingType == 2) {
                            List<HistoryIndexBean> list = mPaperAdapter.getData();
                            List<HistoryIndexBean> selectList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                HistoryIndexBean show = list.get(i);
                                if (show.isSelect()) {
                                    selectList.add(show);
                                }
                            }
                            for (int i = 0; i < selectList.size(); i++) {
                                rawList.add(selectList.get(i).getId());
                            }
                        } else if (mRecordingType == 3) {
                            List<HistoryCropIndexBean> list = mAdapter.getData();
                            List<HistoryCropIndexBean> selectList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                HistoryCropIndexBean show = list.get(i);
                                if (show.isSelect()) {
                                    selectList.add(show);
                                }
                            }
                            for (int i = 0; i < selectList.size(); i++) {
                                rawList.add(selectList.get(i).getId());
                            }
                        }
                        // Stops before showing the loading indicator if nothing is selected.
                        if (rawList.size() == 0) {
                            return;
                        }
                        showLoading(false);
                        BatchDelOriginalEntity delOriginalEntity = new BatchDelOriginalEntity();
                        delOriginalEntity.setRaw_ids(rawList);
                        // The success answer arrives in OnBatchDelOriginalSuccess, which clears
                        // the list and reloads from page 0.
                        mAiApi.batchDeleteOriginal(delOriginalEntity, WorkRecordsActivity.this);
                        isSelectAll = false;
                    }
                });
                break;
            case R.id.tv_go_volume:
                // Hands navigation to FlutterBoostRouter; no state on this screen changes.
                FlutterBoostRouter.openSmartVolumeAuto(this);
                break;
            case R.id.iv_manage:
                // Manage mode opens only when the current mode has records to select.
                if (mRecordingType == 2) {
                    if (mPaperAdapter.getData() == null || mPaperAdapter.getData().size() == 0) {
                        return;
                    }
                }
                if (mRecordingType == 3) {
                    if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                        return;
                    }
                }
                // Entering manage mode hides the manage icon, the header title and the filters,
                // and shows the delete bar when the flag is now true.
                isOnClickRight = !isOnClickRight;
                mLayoutManage.setVisibility(View.GONE);
                mIvManage.setVisibility(View.GONE);
                mHeaderView.setLeftImgVisibility(View.GONE);
                mHeaderView.setLeftTitleVisibility(View.VISIBLE);
                mHeaderView.setTitleVisibility(View.GONE);
                mHeaderView.setRightVisibility(View.GONE);
                mLlDeleteSelect.setVisibility(isOnClickRight ? View.VISIBLE : View.GONE);
                if (mRecordingType == 2) {
                    mTvSubject.setVisibility(View.INVISIBLE);
                    mTvRecordsState.setVisibility(View.INVISIBLE);
                    mPaperAdapter.setShowSelected(isOnClickRight);
                } else if (mRecordingType == 3) {
                    mAdapter.setShowSelected(isOnClickRight);
                    mTvSubject.setVisibility(View.INVISIBLE);
                    mTvRecordsState.setVisibility(View.INVISIBLE);
                }
                // While selecting, pull-to-refresh and load-more are disabled, so the item list
                // cannot change underneath the selection.
                setRefresh(isOnClickRight);
                break;
        }
    }

    /**
     * Sets the label and the selected flag of every loaded item in the current mode. When
     * selecting, both counters show the full item count, for example 36 after two full pages;
     * otherwise they show 0.
     */
    private void updateSelectStatus(boolean isSelectAll) {
        mTvSelectAll.setSelected(isSelectAll);
        if (isSelectAll) {
            mTvSelectAll.setText("取消全选");
        } else {
            mTvSelectAll.setText("全选");
        }
        if (mRecordingType == 2) {
            for (HistoryIndexBean historyIndexBean : mPaperAdapter.getData()) {
                historyIndexBean.setSelect(isSelectAll);
            }
            mTvSelectNumber.setText("(已选" + (isSelectAll ? mPaperAdapter.getData().size() : 0) + ")");
            mTvDelete.setText("删除  (" + (isSelectAll ? mPaperAdapter.getData().size() : 0) + ")");
            mPaperAdapter.notifyDataSetChanged();
        } else if (mRecordingType == 3) {
            for (HistoryCropIndexBean historyCropIndexBean : mAdapter.getData()) {
                historyCropIndexBean.setSelect(isSelectAll);
            }
            mTvSelectNumber.setText("(已选" + (isSelectAll ? mAdapter.getData().size() : 0) + ")");
            mTvDelete.setText("删除  (" + (isSelectAll ? mAdapter.getData().size() : 0) + ")");
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int setLayoutId() {
        // Layout resource that BaseActivity inflates for this screen.
        return R.layout.activity_work_records_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings created in initView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        requestRecordData();
    }

    /**
     * Restarts paging: resets the counter, empties the current mode's list so the callback starts
     * fresh, and re-enables load-more before the request.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNum = 0;
        if (mRecordingType == 2) {
            mHistoryIndexBeanList.clear();
        } else if (mRecordingType == 3) {
            mHistoryCropIndexList.clear();
        }
        mRefreshLayout.setEnableLoadMore(true);
        refreshDate();
    }

    @Override
    public void onRestart() {
        // Reloads from page 0 whenever the activity comes back to the foreground, for example
        // after returning from CorrectHomeworkActivity.
        super.onRestart();
        onRefresh(mRefreshLayout);
    }

    /**
     * 请求数据
     */
    public void refreshDate() {
        // Resets only the page counter; callers that need an empty list clear it themselves first.
        mPageNum = 0;
        requestRecordData();
    }

    /**
     * Mode 3 sends class, status and time filters; every other mode sends class, subject, time and
     * the search title.
     */
    private void requestRecordData() {
        if (mRecordingType == 3) {
            HistoryCropIndexEntity entity = new HistoryCropIndexEntity();
            entity.setSearch_time(mSelectTime);
            entity.setStatus(mStatus);
            // setPage receives the page size (18) and setPer_page receives the zero-based page
            // counter.
            entity.setPage(mPageSize);
            entity.setPer_page(mPageNum);
            entity.setClass_id(mUnitId);
            mAiApi.getHistoryCropIndex(entity, this);
        } else {
            HistoryIndexEntity entity = new HistoryIndexEntity();
            entity.setSearch_time(mSelectTime);
            entity.setPage(mPageSize);
            entity.setSubject_id(mSubject);
            entity.setPer_page(mPageNum);
            entity.setClass_id(mUnitId);
            // Re-reads the search box on each request, so load-more and refresh keep whatever text
            // is currently typed.
            mSearchContent = mEtAccount.getText().toString().trim();
            entity.setTitle(mSearchContent);
            mAiApi.getHistoryIndex(entity, this);
        }
    }

    /**
     * True disables both refresh and load-more; false enables both, even when the last page
     * already turned load-more off.
     */
    public void setRefresh(boolean isOnClickRight) {
        if (isOnClickRight) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableRefresh(true);
        }
    }

    /**
     * These static helpers read or write the private state of a given instance, and some also call
     * its private methods, from code outside the class.
     */
    public static AiApi getAiApi(WorkRecordsActivity workRecordsActivity) {
        return workRecordsActivity.mAiApi;
    }

    public static int getGradeId(WorkRecordsActivity workRecordsActivity) {
        return workRecordsActivity.mGradeId;
    }

    public static String getGradeName(WorkRecordsActivity workRecordsActivity) {
        return workRecordsActivity.mGradeName;
    }

    public static void setGradeId(WorkRecordsActivity workRecordsActivity, int mGradeId) {
        workRecordsActivity.mGradeId = mGradeId;
    }

    public static void setGradeName(WorkRecordsActivity workRecordsActivity, String mGradeName) {
        workRecordsActivity.mGradeName = mGradeName;
    }

    public static void setUnitId(WorkRecordsActivity workRecordsActivity, int mUnitId) {
        workRecordsActivity.mUnitId = mUnitId;
    }

    public static void setSelectAll(WorkRecordsActivity workRecordsActivity, boolean selectAll) {
        workRecordsActivity.isSelectAll = selectAll;
    }

    /**
     * Takes a raw ArrayList, so the element type is not checked; the date handler expects DateBean
     * entries at indexes 0 and 1.
     */
    public static void setDateBeans(WorkRecordsActivity workRecordsActivity, ArrayList dateBeans) {
        workRecordsActivity.mDateBeans = dateBeans;
    }

    public static WorkRecordsAdapter getAdapter(WorkRecordsActivity workRecordsActivity) {
        return workRecordsActivity.mAdapter;
    }

    public static WorkRecordPaperAdapter getPaperAdapter(WorkRecordsActivity workRecordsActivity) {
        return workRecordsActivity.mPaperAdapter;
    }

    public static boolean isSelectAll(WorkRecordsActivity workRecordsActivity) {
        return workRecordsActivity.isSelectAll;
    }

    public static boolean isOnClickRight(WorkRecordsActivity workRecordsActivity) {
        return workRecordsActivity.isOnClickRight;
    }

    public static int getRecordingType(WorkRecordsActivity workRecordsActivity) {
        return workRecordsActivity.mRecordingType;
    }

    public static void setOnClickRight(WorkRecordsActivity workRecordsActivity, boolean onClickRight) {
        workRecordsActivity.isOnClickRight = onClickRight;
    }

    /**
     * Runs the same selection update as the select-all button, including the counter labels and
     * adapter notification.
     */
    public static void updateSelectStatusFor(WorkRecordsActivity workRecordsActivity, boolean isSelectAll) {
        workRecordsActivity.updateSelectStatus(isSelectAll);
    }

    public static void setSubject(WorkRecordsActivity workRecordsActivity, String mSubject) {
        workRecordsActivity.mSubject = mSubject;
    }

    public static void setStatus(WorkRecordsActivity workRecordsActivity, String mStatus) {
        workRecordsActivity.mStatus = mStatus;
    }

    public static void setSearchContent(WorkRecordsActivity workRecordsActivity, String mSearchContent) {
        workRecordsActivity.mSearchContent = mSearchContent;
    }

    public static void setSelectTime(WorkRecordsActivity workRecordsActivity, String mSelectTime) {
        workRecordsActivity.mSelectTime = mSelectTime;
    }

    /**
     * Goes through doSearch, so the empty-text check and its toast apply here as well.
     */
    public static void triggerSearch(WorkRecordsActivity workRecordsActivity) {
        workRecordsActivity.doSearch();
    }
}
