/*
 * Searches wiki questions for a subject, keeps a persisted search history, shows hot keywords and
 * pages results into a list. A query comes from the editor action, a history tag or a hot tag, and
 * each asks searchWiki for page 1 and reports the keyword. Results arrive in onWikiSearch, which
 * swaps the search panel for the results panel, turns each WikiQues into an adapter row, and
 * either replaces or appends by page index. Every search response also records a "search" event,
 * and the daily-limit popup appears when the returned count is not positive. Printing either goes
 * through printer checks or uploads a file and opens box print settings.
 */
package com.talralio.apartmentsabc.activity.wiki;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.activity.wiki.adapter.WikiQuesListAdapter;
import com.talralio.apartmentsabc.activity.wiki.dialog.AnalyzeWebDialog;
import com.talralio.apartmentsabc.activity.wiki.dialog.DailyLimitPopupView;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.WikiApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.wiki.SearchData;
import com.talralio.common.bean.wiki.WikiQues;
import com.talralio.common.bean.zxxk.OnGetQuestionListEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.wiki.OnGetHotKeyListener;
import com.talralio.common.listener.wiki.OnRecordCountListener;
import com.talralio.common.listener.wiki.OnWikiSearchListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.view.IEditText;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.CollectIdStore;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.UserManager;
import unnamed.SearchTagAdapter;
import unnamed.KeyboardUtils;

public class WikiSearchActivity extends MyActivity implements View.OnClickListener, OnLoadMoreListener, HomeHeaderView.OnHomeHeadLeftClickListener, TextView.OnEditorActionListener, OnWikiSearchListener, WikiQuesListAdapter.OnQuesItemClickListener, IYinJiYunApi {

    private String sub_en;
    private int subject_id;
    private LinearLayout ll_search;
    private LinearLayout ll_data;
    private LinearLayout ll_empty;
    private IEditText etQuery;
    private HomeHeaderView head_view;
    private RelativeLayout rl_history;
    private TagFlowLayout tag_history,tag_hot;
    /**
     * Newest-first past queries, stored as JSON under WIKI_SEARCH_HISTORY_CACHE. historyTagAdapter
     * is built over this same instance, so it is changed in place rather than replaced.
     */
    private List<String> history = new ArrayList<>();
    private List<String> hot_keys = new ArrayList<>();
    private RecyclerView lv_search;
    private WikiApi api;
    /**
     * Last non-null search response. Its page index drives onLoadMore and the end-of-list check.
     */
    private SearchData searchData;
    private LinearLayoutManager manager;
    private WikiQuesListAdapter mAdapter;
    /**
     * Current query. onLoadMore reuses it for later pages, and it fills the results title.
     */
    private String queryStr;
    private ImageView iv_top;
    private int curPos = 0;
    private SearchTagAdapter historyTagAdapter;
    private SearchTagAdapter hotAdapter;
    /**
     * html and item are saved by onPrintClick so onActivityResult can resume the print flow with
     * them.
     */
    private String html;
    private OnGetQuestionListEntity.DataBean item;
    private AnalyzeWebDialog printItemDialog;
    /**
     * Set by doBoxPrint. onUploadDocCallback reads its name as the document title.
     */
    private File mFile;
    /**
     * Created lazily on the first limit hit and reused afterwards.
     */
    private DailyLimitPopupView limitDialog;

    @Override
    public int setLayoutId() {
        return R.layout.activity_wiki_search;
    }

    @Override
    public void initData() {
        // This loading indicator is dismissed when the hot-key callback returns.
        showLoading(true);
        subject_id = CollectIdStore.getInstance().getSubjectId();
        sub_en = getIntent().getStringExtra("subject_en");
        // An empty default means no saved history, which hides both history views.
        String histStr = PreferenceStore.getStringWithDefault(this, SPKey.WIKI_SEARCH_HISTORY_CACHE.getKey(), "");
        rl_history.setVisibility(TextUtils.isEmpty(histStr)?View.GONE:View.VISIBLE);
        tag_history.setVisibility(TextUtils.isEmpty(histStr)?View.GONE:View.VISIBLE);
        if (!TextUtils.isEmpty(histStr)) history = JsonUtils.parseList(histStr, String.class);
        // parseList may yield null, so an empty list is used to keep later add and contains calls
        // working.
        if (history == null) history = new ArrayList<>();
        historyTagAdapter = new SearchTagAdapter(this, history);
        tag_history.setAdapter(historyTagAdapter);
        tag_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Ignores tag positions past the end of the list.
                if (history.size() > position){
                    showLoading(true);
                    KeyboardUtils.hideSoftInput(WikiSearchActivity.this);
                    queryStr = history.get(position);
                    // A history or hot tag tap searches page 1 but, unlike the editor action, does
                    // not add the query to history.
                    api.searchWiki(sub_en,queryStr,1,WikiSearchActivity.this);
                    api.reportKeyword(subject_id,sub_en,queryStr);
                }
                return true;
            }
        });
        tag_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (hot_keys != null && hot_keys.size() > position){
                    showLoading(true);
                    KeyboardUtils.hideSoftInput(WikiSearchActivity.this);
                    queryStr = hot_keys.get(position);
                    api.searchWiki(sub_en,queryStr,1,WikiSearchActivity.this);
                    api.reportKeyword(subject_id,sub_en,queryStr);
                }
                return true;
            }
        });
        KeyboardUtils.showSoftInput(this, etQuery);
        // The hot section is shown only when at least one key comes back. Loading is dismissed
        // either way.
        api.getHotKeys(subject_id, new OnGetHotKeyListener() {
            @Override
            public void onGetHotKey(List<String> hotKeys) {
                if (hotKeys != null && hotKeys.size() > 0){
                    findViewById(R.id.ll_hot).setVisibility(View.VISIBLE);
                    hot_keys = hotKeys;
                    hotAdapter = new SearchTagAdapter(WikiSearchActivity.this, hotKeys);
                    tag_hot.setAdapter(hotAdapter);
                }
                disLoading();
            }
        });
    }

    @Override
    public void initListener() {
        // The API client is created here, not in initView. initData depends on it, so initListener
        // must run before initData. The mAdapter used below comes from initView.
        api = new WikiApi(this);
        IEventBus.register(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnClickListener(this);
        findViewById(R.id.iv_top).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        etQuery.setOnEditorActionListener(this);
        head_view.setOnHomeHeadLeftClickListener(this);
        mAdapter.setOnQuesItemClickListener(this);
        lv_search.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger2.debug("newState:" + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger2.debug("dy:" + dy);
                // If the first laid-out child sits exactly at the top edge, the list is at its
                // start and the button is hidden.
                int nums = manager.getChildCount();
                if (nums > 0){
                    View childView = manager.getChildAt(0);
                    Objects.requireNonNull(childView);
                    if (childView.getY() == 0){
                        iv_top.setVisibility(View.GONE);
                        return;
                    }
                }
                // Otherwise the button shows only while scrolling up. For example, dy -12 shows it
                // and dy 8 hides it.
                iv_top.setVisibility(dy < 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initView() {
        ll_data = findViewById(R.id.ll_data);
        ll_empty = findViewById(R.id.ll_empty);
        ll_search = findViewById(R.id.ll_search);
        etQuery = findViewById(R.id.et_query);
        head_view = findViewById(R.id.head_view);
        tag_hot = findViewById(R.id.tag_hot);
        rl_history = findViewById(R.id.rl_history);
        tag_history = findViewById(R.id.tag_history);
        iv_top = findViewById(R.id.iv_top);
        lv_search = findViewById(R.id.lv_search);
        manager = new LinearLayoutManager(this);
        lv_search.setLayoutManager(manager);
        // The adapter starts with no data. Rows arrive through onWikiSearch, and paging triggers
        // onLoadMore.
        mAdapter = new WikiQuesListAdapter(null);
        lv_search.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_top:
                if (lv_search != null){
                    lv_search.scrollToPosition(0);
                }
                break;
            case R.id.tv_clear:
                // Stores an empty string, which initData reads as no history on the next launch.
                PreferenceStore.putString(this, SPKey.WIKI_SEARCH_HISTORY_CACHE.getKey(), "");
                history.clear();
                if (historyTagAdapter != null){
                    historyTagAdapter.notifyDataChanged();
                }
                rl_history.setVisibility(View.GONE);
                tag_history.setVisibility(View.GONE);
                break;
            case R.id.iv_search:
                // The search icon acts as back: it returns to the search panel or leaves the
                // screen.
                onBackClick();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Runs for any editor action. Empty text starts no search, but the event is still consumed
        // by returning true.
        queryStr = etQuery.getText().toString();
        if (!TextUtils.isEmpty(queryStr)){
            showLoading(true);
            api.searchWiki(sub_en,queryStr,1,this);
            api.reportKeyword(subject_id,sub_en,queryStr);
            if (rl_history.getVisibility() == View.GONE){
                rl_history.setVisibility(View.VISIBLE);
                tag_history.setVisibility(View.VISIBLE);
            }
            if (history == null) history = new ArrayList<>();
            // A new query goes to the front and is persisted. For example, [a, b] plus c becomes
            // [c, a, b]. A repeated query is neither re-added nor moved.
            if (!history.contains(queryStr)){
                history.add(0,queryStr);
                String histStr = JsonUtils.toJson(history);
                PreferenceStore.putString(this, SPKey.WIKI_SEARCH_HISTORY_CACHE.getKey(),histStr);
            }
            if (historyTagAdapter == null) historyTagAdapter = new SearchTagAdapter(this, history);
            // The adapter is re-applied so the tag layout redraws with the changed list.
            tag_history.setAdapter(historyTagAdapter);
        }
        return true;
    }

    @Override
    public void onLeftClick() {
        ll_search.setVisibility(View.VISIBLE);
        ll_data.setVisibility(View.GONE);
    }

    @Override
    public void onBackClick() {
        // Back is two-level: from the results panel it returns to the search panel, and only from
        // the search panel does it leave.
        if (ll_search.getVisibility() == View.VISIBLE){
            super.onBackClick();
        } else {
            ll_search.setVisibility(View.VISIBLE);
            ll_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last response's index, or page 1 if there is none yet. For
        // example, pageIndex 2 requests page 3.
        int page = 1;
        if (searchData != null) page += searchData.getPageIndex();
        if (!TextUtils.isEmpty(queryStr)){
            api.searchWiki(sub_en,queryStr,page,this);
        }
    }

    @Override
    public void onWikiSearch(SearchData data) {
        // A null response shows the empty view and fails a pending load-more. searchData keeps the
        // previous response.
        if (data == null || data.getData() == null) {
            ll_empty.setVisibility(View.VISIBLE);
            if (mAdapter.getLoadMoreModule().isLoading()) mAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            searchData = data;
            if (data.getData().size() > 0){
                // Switches panels and sets the header title from queryStr only on the first
                // successful result.
                if (ll_search.getVisibility() == View.VISIBLE){
                    ll_search.setVisibility(View.GONE);
                    ll_data.setVisibility(View.VISIBLE);
                    head_view.setTitle(String.format("搜索\"%s\"",queryStr));
                }
                ll_empty.setVisibility(View.GONE);
                // Marks each question as collected when its ID is in the stored collect list.
                List<String> collectIds = CollectIdStore.getInstance().getCollectIds();
                if (collectIds != null && collectIds.size() > 0){
                    for (WikiQues question : data.getData()) {
                        boolean isContains = collectIds.contains(question.getID());
                        question.setCollect(isContains);
                    }
                }
                // A row shows the question body under its type name.
                List<OnGetQuestionListEntity.DataBean> list = new ArrayList<>();
                for (WikiQues question : data.getData()) {
                    OnGetQuestionListEntity.DataBean bean = new OnGetQuestionListEntity.DataBean();
                    bean.setQuesBody(question.getContent());
                    bean.setQuesTypeName(question.getCateName());
                    list.add(bean);
                }
                // A page index of 1 or less replaces the list, and later pages are appended.
                if (data.getPageIndex() <= 1) {
                    mAdapter.setList(list);
                } else {
                    mAdapter.addData(list);
                }
                mAdapter.getLoadMoreModule().loadMoreComplete();
                // Load-more is turned off when the current page equals the total. For example,
                // page 3 of 3 stops paging, while page 2 of 3 keeps it on.
                if (searchData.getPageIndex() == searchData.getTotalPage()){
                    mAdapter.getLoadMoreModule().setEnableLoadMore(false);
                } else {
                    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                }
                etQuery.setText("");
            } else {
                ll_empty.setVisibility(View.VISIBLE);
                // An empty page during load-more ends paging.
                if (mAdapter.getLoadMoreModule().isLoading()) mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        // Recorded for every response, including null and empty ones. The returned count is
        // stored, and zero or less opens the limit popup.
        api.recordEvent("search", new OnRecordCountListener() {
            @Override
            public void onRecordCount(int count) {
                CollectIdStore.getInstance().setRecordCount(count);
                if (count <= 0){
                    showLimitDialog();
                }
            }
        });
        disLoading();
    }

    @Override
    public void onGetRecommend(int pos, OnGetQuestionListEntity.DataBean item) {
        curPos = pos;
        Intent intent = new Intent(this, WikiAnalyzeActivity.class);
        // The title uses the 1-based position, so pos 0 yields 题1.
        intent.putExtra("activity_title", String.format("题%s", pos + 1));
        intent.putExtra("fragment_tab", 1);
        startActivity(intent);
    }

    @Override
    public void onAnalyzeClick(int position, OnGetQuestionListEntity.DataBean dataBean) {

    }

    @Override
    public void onPrintClick(OnGetQuestionListEntity.DataBean item, String html) {
        this.item = item;
        this.html = html;
        // Nothing happens unless PrintManager2 reports ready. When PrinterHelper allows printing,
        // a machine-switch popup opens with a device type picked from the machine type. Otherwise
        // the device must be available before the print dialog.
        if (PrintManager2.getInstance().checkPrintReady(this)) {
            if(PrinterHelper.getInstance().isPrintAllowed(this)) {
                int deviceType = PrinterHelper.getInstance().getMachineType(this) == 3 ? 100 : 102;
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, deviceType);
                new PopupFactory.PopupBuilder(this).setDismissOnTouchOutside(Boolean.FALSE).setContent(popup).show();
            } else {
                if(!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                    return;
                }
                showPrintDialog(item, html);
            }
        }
    }

    @Override
    public void onBoxPrintClick(String html) {
        doBoxPrint(html);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 with an OK result resumes printing, using the item and html
        // saved by onPrintClick.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                return;
            }
            showPrintDialog(item, html);
        }
    }

    private void showPrintDialog(OnGetQuestionListEntity.DataBean item, String html) {
    }

    private void showLimitDialog() {
        // The message is set once at creation. Later calls only show the popup again if it is not
        // already showing.
        if (limitDialog == null) {
            limitDialog = new DailyLimitPopupView(this);
            limitDialog.showLimitMessage("search");
        }
        if (!limitDialog.isShowing()) {
            limitDialog.show();
        }
    }

    private void doBoxPrint(String html) {
        // The html string is treated as a file path. The bound box user comes from preferences
        // under "boxUserInfo", and the upload result returns to onUploadDocCallback through this
        // activity.
        mFile = new File(html);
        BindUserEntity boxUserInfo = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
        showLoading(true);
        YinJiYunApiClient yjyApiClient = new YinJiYunApiClient(this);
        UploadDocBean.DataBean uploadDocBean = new UploadDocBean.DataBean();
        uploadDocBean.setUserId(boxUserInfo.getEngi_uuid());
        uploadDocBean.setFileTypeNo(213);
        uploadDocBean.setLandscape(true);
        uploadDocBean.setSource(1);
        yjyApiClient.uploadDocument(mFile, uploadDocBean,this);
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity uploadDoc) {
        if (uploadDoc != null) {
            // The file name becomes the document title, with a default label when it is empty. The
            // upload's page count, file IDs and URL are passed to the box print settings screen.
            UserManager.getInstance().setPrintSource("知识点训练");
            BoxPrintSettingActivity.launch(this,
                    !TextUtils.isEmpty(mFile.getName())? mFile.getName() : "知识点打印",
                    uploadDoc.getTotalPage(),
                    210, 1,
                    uploadDoc.getFileIds(), uploadDoc.getUrl(),
                    "hz_click_knowledge_learn_print",
                    "学习-知识点训练-打印");
        } else {
            showToast("请求失败");
        }
        // Loading is dismissed after both success and failure.
        disLoading();
    }
}
