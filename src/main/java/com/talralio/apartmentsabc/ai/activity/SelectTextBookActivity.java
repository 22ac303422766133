/*
 * Lets the user pick a grade, then a subject, then a textbook version, then a textbook. Each level
 * is loaded from WikiApi only after the level above is tapped, and is shown in its own section
 * that stays hidden until data arrives. Every tap records its choice in mSelectBookInfoCacheBean
 * and clears all lower levels, so no version or book from an earlier choice stays listed under a
 * new one. When started with a previous selection, initView sends the fetches at once, and the
 * callbacks highlight the matching rows while mShowCache is true. With type 2 the flow ends at the
 * subject; otherwise a textbook tap saves the selection to preferences and either notifies Flutter
 * or returns it as the activity result.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.adapter.ChgBooksFilterAdapter;
import com.talralio.apartmentsabc.activity.wiki.adapter.ChgBooksVersionFilterAdapter;
import com.talralio.apartmentsabc.ai.adapter.ChgGradeFilterAdapter;
import com.talralio.apartmentsabc.ai.adapter.ChgSubjectFilterAdapter;
import com.talralio.apartmentsabc.ai.widget.FlowLayoutManager;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.ai.GradeBean;
import com.talralio.common.bean.ai.SelectBookInfoCacheBean;
import com.talralio.common.bean.zxxk.OnGetCourseEntity;
import com.talralio.common.bean.zxxk.OnGetTextBookEntity;
import com.talralio.common.bean.zxxk.OnGetTextBookVersionEntity;
import com.talralio.common.listener.wiki.OnGetCourseListener;
import com.talralio.common.listener.wiki.OnGetTextBookListener;
import com.talralio.common.listener.wiki.OnGetTextBookVersionListener;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.JsonUtils;
import unnamed.SubjectDetailStore;
import unnamed.Logger;
import unnamed.PreferenceStore;

/***
 * @description 选择 年级、科目、教材版本和教材
 */
public class SelectTextBookActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnGetTextBookListener, OnGetTextBookVersionListener, OnGetCourseListener {


    /**
     * Holds the ButterKnife binding created in initView; onDestroy releases it so the view fields
     * are nulled.
     */
    private Unbinder unbinder;

    @BindView(R.id.headerView)
    HomeHeaderView mHeaderView;
    @BindView(R.id.rv_select_book_version_list)
    RecyclerView4ScrollView mRvTextBooksVersion;
    @BindView(R.id.rv_select_book_list)
    RecyclerView4ScrollView mRvTextBooks;
    @BindView(R.id.rv_select_grade_list)
    RecyclerView4ScrollView mRvClass;
    @BindView(R.id.rv_select_subject_list)
    RecyclerView4ScrollView mRvSubject;
    @BindView(R.id.lv_select_subject)
    LinearLayout mLvSubject;
    @BindView(R.id.lv_select_textbook_version)
    LinearLayout mLvTextBookVersion;
    @BindView(R.id.lv_select_textbook)
    LinearLayout mLvTextBook;
    private List<GradeBean> mGradeBeanList;
    private ChgGradeFilterAdapter mGradeAdapter;
    /**
     * Stage value of the tapped grade, passed to getCourseByStage.
     */
    private int mGradeId;
    private List<OnGetCourseEntity> mGetCourseEntities;
    private ChgSubjectFilterAdapter mSubjecAdapter;
    private List<OnGetTextBookVersionEntity> mTextBookVersionList;
    private int mCategoryId;
    private ChgBooksVersionFilterAdapter mVersionAdapter;
    private List<OnGetTextBookEntity> mTextBookList;
    private ChgBooksFilterAdapter mAdapter;

    private OnGetTextBookEntity mCurrentBook;

    private int mTextbookPosition;

    private int mVersionPosition;

    private WikiApi mWikiApi;
    /**
     * Intent extra "type", 0 when absent. A value of 2 makes the subject tap the final step, and
     * then only grade and subject are needed to restore.
     */
    private int mType;

    private SelectBookInfoCacheBean mSelectBookInfoCacheBean;
    /**
     * True while a cached selection is being restored. Every user tap sets it false, so later
     * callbacks stop highlighting cached rows.
     */
    private boolean mShowCache;
    /**
     * These flags are set just before the restore requests go out. The first version or textbook
     * callback afterwards clears its flag. If the user has tapped something by then (mShowCache
     * false), that response is dropped instead of shown.
     */
    private boolean mRestoreVersionPending;
    private boolean mRestoreTextBookPending;
    /**
     * When non-empty, the textbook tap reports through mMethodChannel instead of putting the
     * selection in the result intent.
     */
    public String mJumpType;
    MethodChannel mMethodChannel;


    @Override
    public int setLayoutId() {
        return R.layout.vna_wiki_activity_select_text_book;
    }

    @Override
    public void initView() {
        // Built on the application's Flutter engine executor, so invokeMethod calls on
        // "knowledgeRefresh" go to the Dart side of that engine.
        mMethodChannel = new MethodChannel(MyApplication.getFlutterEngine().getDartExecutor(), "knowledgeRefresh");
        // Must run before any @BindView field is used below; until then mLvSubject and the lists
        // are null.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(R.color.color_f9f9f9)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        mJumpType = getIntent().getStringExtra("jump_type");
        mWikiApi = new WikiApi(this);
        // Previous selection passed in by the caller. When none was given, a new empty bean is
        // used so the click handlers can always write into it.
        mSelectBookInfoCacheBean = (SelectBookInfoCacheBean) getIntent().getSerializableExtra("select_book_info");
        if (mSelectBookInfoCacheBean == null){
            mSelectBookInfoCacheBean = new SelectBookInfoCacheBean();
        }
        // The three lower levels start hidden and appear only when their callback returns a
        // non-empty list.
        mLvSubject.setVisibility(View.GONE);
        mLvTextBookVersion.setVisibility(View.GONE);
        mLvTextBook.setVisibility(View.GONE);
        mType = getIntent().getIntExtra("type",0);
        mGradeBeanList = new ArrayList<>();
        SubjectDetailStore.init(this);
        // Grades come from SubjectDetailStore rather than a WikiApi request, so this is the only
        // list filled without a callback.
        mGradeBeanList.addAll(SubjectDetailStore.getGradeList());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRvClass.setLayoutManager(gridLayoutManager);
        mGradeAdapter = new ChgGradeFilterAdapter(mGradeBeanList);
        // -1 means no grade is highlighted until the user taps one or a cached grade is matched
        // below.
        mGradeAdapter.setCurrentPosition(-1);
        mGradeAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<GradeBean>() {
            @Override
            public void onCustomItemClick(int position, GradeBean item) {
                mSelectBookInfoCacheBean.setGradeBean(item);
                mGradeId = item.getStage();
                showLoading(false);
                // Wipes the subject, version and book lists and their selections before the new
                // course request, so rows from the previous grade cannot be tapped while it loads.
                mGetCourseEntities.clear();
                mSubjecAdapter.setCurrentPosition(-1);
                mSubjecAdapter.setList(null);
                mTextBookVersionList.clear();
                mVersionAdapter.setCurrentPosition(-1);
                mVersionAdapter.setList(null);
                mTextBookList.clear();
                mAdapter.setCurrentPosition(-1);
                mAdapter.setList(null);
                mLvSubject.setVisibility(View.GONE);
                mLvTextBookVersion.setVisibility(View.GONE);
                mLvTextBook.setVisibility(View.GONE);
                mShowCache = false;
                showLoading(false);
                // The result arrives in onGetCourseCallback.
                mWikiApi.getCourseByStage(mGradeId, SelectTextBookActivity.this);
            }
        });
        mRvClass.setAdapter(mGradeAdapter);
        mGetCourseEntities = new ArrayList<>();
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        mRvSubject.setLayoutManager(gridLayoutManager2);
        mSubjecAdapter = new ChgSubjectFilterAdapter(mGetCourseEntities);
        mSubjecAdapter.setCurrentPosition(-1);
        mSubjecAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<OnGetCourseEntity>() {
            @Override
            public void onCustomItemClick(int position, OnGetCourseEntity item) {
                mSelectBookInfoCacheBean.setOnGetCourseEntity(item);
                //如果选择科目直接跳转
                if (mType == 2){
                    Intent intent = new Intent();
                    intent.putExtra("select_book_info",mSelectBookInfoCacheBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    mTextBookVersionList.clear();
                    mVersionAdapter.setCurrentPosition(-1);
                    mVersionAdapter.setList(null);
                    mTextBookList.clear();
                    mAdapter.setCurrentPosition(-1);
                    mAdapter.setList(null);
                    mLvTextBookVersion.setVisibility(View.GONE);
                    mLvTextBook.setVisibility(View.GONE);
                    mShowCache = false;
                    showLoading(false);
                    // The result arrives in onGetTextBookVersionCallback.
                    mWikiApi.getTextBookVersions(item.getCourseId(), SelectTextBookActivity.this);
                }
            }
        });
        mRvSubject.setAdapter(mSubjecAdapter);
        mTextBookVersionList = new ArrayList<>();
        // Versions use a flow layout; the grade, subject and book lists use 3-column grids.
        FlowLayoutManager flowLayoutManager3 = new FlowLayoutManager();
        mRvTextBooksVersion.setLayoutManager(flowLayoutManager3);
        mVersionAdapter = new ChgBooksVersionFilterAdapter(mTextBookVersionList);
        mVersionAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<OnGetTextBookVersionEntity>() {
            @Override
            public void onCustomItemClick(int position, OnGetTextBookVersionEntity item) {
                mSelectBookInfoCacheBean.setOnGetTextBookVersionEntity(item);
                mTextBookList.clear();
                mAdapter.setCurrentPosition(-1);
                mAdapter.setList(null);
                mLvTextBook.setVisibility(View.GONE);
                mShowCache = false;
                showLoading(false);
                // Both the course id and the version id come from the tapped version entity; the
                // result arrives in onGetTextBookCallback.
                mWikiApi.getTextBooks(item.getCourseId(), item.getVersionId(), SelectTextBookActivity.this);
            }
        });
        mRvTextBooksVersion.setAdapter(mVersionAdapter);
        mTextBookList = new ArrayList<>();
        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(this, 3);
        mRvTextBooks.setLayoutManager(gridLayoutManager4);
        mAdapter = new ChgBooksFilterAdapter(mTextBookList);
        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<OnGetTextBookEntity>() {
            @Override
            public void onCustomItemClick(int position, OnGetTextBookEntity item) {
                mSelectBookInfoCacheBean.setOnGetTextBookEntity(item);
                // Persists the whole selection as JSON under CACHE_BOOK_INFO, and blanks
                // CACHE_KNOWLEDGE_NAME_INFO whenever a book is chosen.
                PreferenceStore.putString2(SelectTextBookActivity.this,SPKey.CACHE_BOOK_INFO.getKey(),new Gson().toJson(mSelectBookInfoCacheBean));
                PreferenceStore.putString2(SelectTextBookActivity.this,SPKey.CACHE_KNOWLEDGE_NAME_INFO.getKey(),"");
                Intent intent = new Intent();
                if (!TextUtils.isEmpty(mJumpType)) {
                    HashMap<String, String> map = new HashMap<>();
                    // bookName joins the stage name, subject alias and volume with full-width
                    // commas, e.g. "Grade 7，Math，Vol 1". paperName is the stage name and alias
                    // with no separator, e.g. "Grade 7Math".
                    map.put("bookName",mSelectBookInfoCacheBean.getGradeBean().getStageName() + "，" + mSelectBookInfoCacheBean.getOnGetCourseEntity().getAlias() + "，" + mSelectBookInfoCacheBean.getOnGetTextBookEntity().getVolume());
                    map.put("paperName",mSelectBookInfoCacheBean.getGradeBean().getStageName() +  mSelectBookInfoCacheBean.getOnGetCourseEntity().getAlias());
                    mMethodChannel.invokeMethod("subjectData",map);
                    // Reports the chosen textbook id under the "ai_zu_juan" tag.
                    new ServerApi(SelectTextBookActivity.this).reportTextbookUse("ai_zu_juan",item.getTextBookId());
                }else {
                    intent.putExtra("select_book_info", mSelectBookInfoCacheBean);
                }
                Logger.d("return bookName" + JsonUtils.toJson(mSelectBookInfoCacheBean));
                // RESULT_OK is set in both branches; in the Flutter branch the intent carries no
                // extras.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRvTextBooks.setAdapter(mAdapter);

        // Restoring needs a cached grade and subject for type 2, and a cached textbook as well for
        // other types. If any part is missing, the screen stays at the bare grade list.
        if(mType==2){
            if (mSelectBookInfoCacheBean != null && mSelectBookInfoCacheBean.getGradeBean()!=null&&mSelectBookInfoCacheBean.getOnGetCourseEntity() != null) {
                mShowCache = true;
                int stage = mSelectBookInfoCacheBean.getGradeBean().getStage();
                // Highlights the first grade whose stage equals the cached one. If none matches,
                // nothing is highlighted, but the course request still goes out.
                for (int i = 0; i < mGradeBeanList.size(); i++) {
                    if (mGradeBeanList.get(i).getStage() == stage){
                        mGradeAdapter.setCurrentPosition(i);
                        mGradeAdapter.setList(mGradeBeanList);
                        mGradeAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                showLoading(false);
                mWikiApi.getCourseByStage(stage, SelectTextBookActivity.this);
            }else {
                return;
            }
        }else{
            if (mSelectBookInfoCacheBean != null && mSelectBookInfoCacheBean.getGradeBean()!=null&&mSelectBookInfoCacheBean.getOnGetCourseEntity() != null && mSelectBookInfoCacheBean.getOnGetTextBookEntity() != null) {
                mShowCache = true;
                int stage = mSelectBookInfoCacheBean.getGradeBean().getStage();
                for (int i = 0; i < mGradeBeanList.size(); i++) {
                    if (mGradeBeanList.get(i).getStage() == stage){
                        mGradeAdapter.setCurrentPosition(i);
                        mGradeAdapter.setList(mGradeBeanList);
                        mGradeAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                showLoading(false);
                // The three requests are sent together rather than chained through taps. The
                // version request uses the cached subject's course id, while the book request uses
                // the course and version ids stored on the cached book.
                mRestoreVersionPending = true;
                mRestoreTextBookPending = true;
                mWikiApi.getCourseByStage(stage, SelectTextBookActivity.this);
                mWikiApi.getTextBookVersions(mSelectBookInfoCacheBean.getOnGetCourseEntity().getCourseId(), SelectTextBookActivity.this);
                mWikiApi.getTextBooks(mSelectBookInfoCacheBean.getOnGetTextBookEntity().getCourseId(), mSelectBookInfoCacheBean.getOnGetTextBookEntity().getVersionId(), SelectTextBookActivity.this);
            }else {
                return;
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onLeftClick() {
        // Finishes without calling setResult, so the caller gets RESULT_CANCELED.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Replaces the subject list with the response. During a restore it highlights the first
     * subject whose alias equals the cached alias. A null or empty response hides the subject
     * section.
     */
    @Override
    public void onGetCourseCallback(List<OnGetCourseEntity> mCourseEntities) {
        // Ends the loading indicator that the grade tap or the restore started.
        disLoading();
        mGetCourseEntities.clear();
        if (mCourseEntities != null && mCourseEntities.size() > 0) {
            mGetCourseEntities.addAll(mCourseEntities);
            if (mShowCache && mSelectBookInfoCacheBean != null) {
                String alias = mSelectBookInfoCacheBean.getOnGetCourseEntity().getAlias();
                for (int i = 0; i < mGetCourseEntities.size(); i++) {
                    if (mGetCourseEntities.get(i).getAlias().equals(alias)){
                        mSubjecAdapter.setCurrentPosition(i);
                        break;
                    }
                }
            }
            mSubjecAdapter.setList(mGetCourseEntities);
            mSubjecAdapter.notifyDataSetChanged();
            mLvSubject.setVisibility(View.VISIBLE);
        } else {
            mLvSubject.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetTextBookVersionCallback(List<OnGetTextBookVersionEntity> mTextBookVersionEntities) {
        // Only the first version response after a restore checks the pending flag; later responses
        // go straight through.
        if (mRestoreVersionPending) {
            mRestoreVersionPending = false;
            if (!mShowCache) {
                return;
            }
        }
        // A null response is replaced with an empty list, so this field is not set to null here.
        this.mTextBookVersionList = mTextBookVersionEntities != null ? mTextBookVersionEntities : new ArrayList<OnGetTextBookVersionEntity>();
        disLoading();
        if (mTextBookVersionEntities != null && mTextBookVersionEntities.size() > 0) {
            if (null != mLvTextBookVersion) {
                mLvTextBookVersion.setVisibility(View.VISIBLE);
            }
            if (mShowCache && mSelectBookInfoCacheBean != null) {
                // Matches rows by versionId against the version stored in the cached bean.
                int versionId = mSelectBookInfoCacheBean.getOnGetTextBookVersionEntity().getVersionId();
                for (int i = 0; i < mTextBookVersionList.size(); i++) {
                    if (mTextBookVersionList.get(i).getVersionId() == versionId){
                        mVersionAdapter.setCurrentPosition(i);
                        break;
                    }
                }
            }
            if (null != mVersionAdapter) {
                mVersionAdapter.setList(mTextBookVersionEntities);
            }
        } else {
            mLvTextBookVersion.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetTextBookCallback(List<OnGetTextBookEntity> mTextBookEntities) {
        // Same one-shot guard as for versions: while a restore is pending, a response that arrives
        // after a user tap is discarded.
        if (mRestoreTextBookPending) {
            mRestoreTextBookPending = false;
            if (!mShowCache) {
                return;
            }
        }
        this.mTextBookList = mTextBookEntities != null ? mTextBookEntities : new ArrayList<OnGetTextBookEntity>();
        disLoading();
        if (mTextBookEntities != null && mTextBookEntities.size() > 0) {
            mLvTextBook.setVisibility(View.VISIBLE);
            if (mShowCache && mSelectBookInfoCacheBean != null) {
                // Matches rows by textBookId against the book stored in the cached bean.
                int textBookId = mSelectBookInfoCacheBean.getOnGetTextBookEntity().getTextBookId();
                for (int i = 0; i < mTextBookList.size(); i++) {
                    if (mTextBookList.get(i).getTextBookId() == textBookId){
                        mAdapter.setCurrentPosition(i);
                        break;
                    }
                }
            }
            mAdapter.setList(mTextBookEntities);
        } else {
            mLvTextBook.setVisibility(View.GONE);
        }
    }
}
