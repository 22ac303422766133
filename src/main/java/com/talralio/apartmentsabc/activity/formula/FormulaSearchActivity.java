/*
 * Searches common formulas within one subject id, shows paged results and keeps a persisted list
 * of past queries. A search starts from the keyboard action or a history tag, resets page to 1 and
 * calls FormulaApi with this activity as listener, and onLoadMore asks for the next page of the
 * same query. OnGetCommonFormulaSearchResults replaces or appends results and decides whether more
 * pages may follow. History is held newest first without duplicates and saved as JSON in
 * preferences whenever a query is added or cleared.
 */
package com.talralio.apartmentsabc.activity.formula;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.formula.adapter.FormulaSearchListAdapter;
import com.talralio.apartmentsabc.activity.formula.adapter.TagStringAdapter;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.FormulaApi;
import com.talralio.common.bean.formula.FormulaInfo;
import com.talralio.common.listener.formula.OnGetCommonFormulaSearchResultsListener;
import com.talralio.common.sp.SPKey;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;
import unnamed.PreferenceStore;

/**
 * 公式搜索页面
 */
public class FormulaSearchActivity extends MyActivity implements View.OnClickListener, OnGetCommonFormulaSearchResultsListener, OnLoadMoreListener {

    private RelativeLayout rlHistory;
    private ImageView ivClear;
    private EditText etQuery;
    private FormulaApi api;
    /**
     * 1-based page of the current query: reset to 1 on each new search and pre-incremented by
     * onLoadMore, and the result callback reads it to choose replace or append.
     */
    private int page = 1;
    private FormulaSearchListAdapter mAdapter;
    /**
     * Last submitted query, kept so that load-more fetches further pages of the same search even
     * if the text box has changed since.
     */
    private String query = "";
    /**
     * Subject filter from the start intent; it is 0 when the extra is absent.
     */
    private int subId;
    /**
     * Newest-first list of distinct non-empty queries, mirrored to preferences as JSON.
     */
    private List<String> history = new ArrayList<>();
    private TagStringAdapter historyAdapter;

    public static void start(Context context, int commonFormulaSubId) {
        Intent intent = new Intent(context, FormulaSearchActivity.class);
        intent.putExtra("formula_subject_id", commonFormulaSubId);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return 2131558613;
    }

    @Override
    public void initView() {
        api = new FormulaApi(this);
        rlHistory = findViewById(R.id.rlHistory);
        ivClear = findViewById(R.id.ivClear);
        etQuery = findViewById(R.id.etQuery);

        RecyclerView rvSearchResult = findViewById(R.id.rvSearchResult);
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FormulaSearchListAdapter(this, new ArrayList<>());
        // Shown in the result list when the adapter holds no results.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(2131559269, null));
        rvSearchResult.setAdapter(mAdapter);
        // Load-more requests come back to this activity through onLoadMore.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

        RecyclerView rvHistory = findViewById(R.id.rvHistory);
        rvHistory.setLayoutManager(new GridLayoutManager(this,4));
        historyAdapter = new TagStringAdapter(history);
        rvHistory.setAdapter(historyAdapter);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        subId = intent.getIntExtra("formula_subject_id", 0);
        // An empty stored string means no history, and nothing is parsed then.
        String historyStr = PreferenceStore.getStringWithDefault(this, SPKey.FORMULA_SEARCH_HISTORY.getKey(), "");
        if (!TextUtils.isEmpty(historyStr)) {
            // The parsed list replaces the field, so later additions and clears act on it.
            history = JsonUtils.fromJson(historyStr, String.class);
            if (history != null && history.size() > 0) {
                historyAdapter.setList(history);
            }
        }
        // The history panel is visible only when stored queries exist.
        rlHistory.setVisibility(historyAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        //返回
        findViewById(R.id.llBack).setOnClickListener(this);
        ivClear.setOnClickListener(this);
        findViewById(R.id.tvDeleteAll).setOnClickListener(this);

        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                ivClear.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
            }
        });
        etQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action starts a search, and returning true consumes it.
                if (v != null) {
                    query = v.getText().toString();
                    showLoading(true);
                    // page = 1 both resets paging and passes 1 to the request, so the callback
                    // treats the results as a fresh list.
                    api.searchCommonFormulas(query, subId, page = 1, FormulaSearchActivity.this);
                    AppHelper.hideSoftKeyboard(FormulaSearchActivity.this, etQuery);
                    // An empty query is still sent but is never stored in history.
                    if (!TextUtils.isEmpty(query)) {
                        history = history == null ? new ArrayList<>() : history;
                        if (!history.contains(query)) {
                            // New queries go to the front; a repeated query keeps its old position
                            // and nothing is saved again.
                            history.add(0,query);
                            historyAdapter.notifyDataSetChanged();
                            PreferenceStore.putString(FormulaSearchActivity.this, SPKey.FORMULA_SEARCH_HISTORY.getKey(), JsonUtils.toJson(history));
                        }
                    }
                }
                return true;
            }
        });
        historyAdapter.setOnFormulaSearchItemClickListener(new TagStringAdapter.OnFormulaSearchItemClickListener() {
            @Override
            public void onForumlaSearch(String item) {
                if (item!=null){
                    query = item;
                    etQuery.setText(item);
                    showLoading(true);
                    // A history tap searches within subId, like typed searches and load-more.
                    // The rest of the history handling matches the editor-action
                    // handler.
                    api.searchCommonFormulas(item, subId, page = 1, FormulaSearchActivity.this);
                    AppHelper.hideSoftKeyboard(FormulaSearchActivity.this, etQuery);
                    if (!TextUtils.isEmpty(query)) {
                        history = history == null ? new ArrayList<>() : history;
                        if (!history.contains(query)) {
                            history.add(0,query);
                            historyAdapter.notifyDataSetChanged();
                            PreferenceStore.putString(FormulaSearchActivity.this, SPKey.FORMULA_SEARCH_HISTORY.getKey(), JsonUtils.toJson(history));
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back first re-shows hidden history when some exists, so leaving takes a second press;
        // llBack routes here too.
        if (rlHistory.getVisibility()==View.GONE && historyAdapter.getData().size()>0){
            rlHistory.setVisibility(View.VISIBLE);
        }else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                onBackPressed();
                break;
            case R.id.ivClear:
                etQuery.setText("");
                break;
            case R.id.tvDeleteAll:
                history.clear();
                historyAdapter.setList(history);
                // Clearing stores an empty string, which initData reads as no history.
                PreferenceStore.putString(FormulaSearchActivity.this, SPKey.FORMULA_SEARCH_HISTORY.getKey(), "");
                rlHistory.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void OnGetCommonFormulaSearchResults(List<FormulaInfo> commonFormulaInfos) {
        // A first page replaces whatever results were shown, and later pages append.
        if (page == 1) {
            mAdapter.setList(new ArrayList<>());
        }
        if (commonFormulaInfos != null) {
            mAdapter.addData(commonFormulaInfos);
        }
        mAdapter.getLoadMoreModule().loadMoreComplete();
        // Exactly 20 items means another page may exist; e.g. pages of 20, 20 and 5 keep load-more
        // on twice and then end it, and a null result ends it at once.
        if (commonFormulaInfos != null && commonFormulaInfos.size() == 20) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // Results replace the history panel, and onBackPressed can bring it back.
        rlHistory.setVisibility(View.GONE);//显示搜索结果历史记录隐藏
        disLoading();
    }

    @Override
    public void onLoadMore() {
        // No load-more request is sent for an empty query.
        if (!TextUtils.isEmpty(query)) {
            api.searchCommonFormulas(query, subId, ++page, this);
        }
    }
}
