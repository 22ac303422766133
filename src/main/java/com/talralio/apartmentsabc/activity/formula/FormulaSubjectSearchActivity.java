/*
 * Runs a formula search screen. Typed queries, hot-word taps and history taps all go through
 * onForumlaSearch, which requests page 1, puts each new non-empty query at the front of a JSON
 * history kept in preferences, and hides the keyboard. Results arrive in
 * OnGetCommonFormulaSearchResults, which replaces or appends rows and uses the page size to decide
 * whether more pages exist; onLoadMore then asks for the next page of the stored query. The
 * results list and the scroll view holding hot words and history are shown in turn, never
 * together.
 */
package com.talralio.apartmentsabc.activity.formula;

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

import androidx.core.widget.NestedScrollView;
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
import com.talralio.common.listener.formula.OnGetCommonFormulaSearchHotListener;
import com.talralio.common.listener.formula.OnGetCommonFormulaSearchResultsListener;
import com.talralio.common.sp.SPKey;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;
import unnamed.PreferenceStore;

public class FormulaSubjectSearchActivity extends MyActivity implements View.OnClickListener, TagStringAdapter.OnFormulaSearchItemClickListener, OnGetCommonFormulaSearchResultsListener, OnLoadMoreListener {

    private EditText etQuery;
    private RecyclerView lvData, lvHot, lvHistory;
    private ImageView ivClear;
    private FormulaApi api;
    private RelativeLayout rlHistory;
    private NestedScrollView scrollView;
    /**
     * Page of the last request. Each new search resets it to 1 and each load-more raises it by
     * one; the result callback treats 1 as a cue to drop old rows.
     */
    private int mPage = 1;
    private FormulaSearchListAdapter mAdapter;
    private TagStringAdapter hotAdapter, historyAdapter;
    /**
     * Past queries, newest first, shown by historyAdapter. initView hands this list to the
     * adapter, and initData may replace it with the list parsed from preferences.
     */
    private List<String> history = new ArrayList<>();
    public FormulaSubjectSearchActivity() {
    }

    @Override
    public void onBackPressed() {
        // While results are showing, back only swaps them for the hot-word and history view, so
        // leaving the screen takes a second back.
        if (lvData.getVisibility() == View.VISIBLE) {
            lvData.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        } else super.onBackPressed();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_our_formula_search;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        api = new FormulaApi(this);
        etQuery = findViewById(R.id.et_query);
        lvData = findViewById(R.id.act_lv_data);
        ivClear = findViewById(R.id.iv_clear);
        rlHistory = findViewById(R.id.rl_history);
        scrollView = findViewById(R.id.app_scroll_view);
        lvData.setLayoutManager(new LinearLayoutManager(FormulaSubjectSearchActivity.this));
        lvData.setAdapter(mAdapter = new FormulaSearchListAdapter(this, new ArrayList<>()));
        mAdapter.setAll(true);

        lvHot = findViewById(R.id.act_lv_list);// 热门
        lvHot.setLayoutManager(new GridLayoutManager(FormulaSubjectSearchActivity.this, 4));
        lvHot.setAdapter(hotAdapter = new TagStringAdapter(new ArrayList<>()));

        lvHistory = findViewById(R.id.act_lv_history);//历史
        lvHistory.setLayoutManager(new GridLayoutManager(FormulaSubjectSearchActivity.this, 4));
        lvHistory.setAdapter(historyAdapter = new TagStringAdapter(this.history));
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // History is stored as one JSON array string. An empty value, as the clear button writes,
        // means no history and skips parsing.
        String historyresult = PreferenceStore.getStringWithDefault(this, SPKey.FORMULA_SEARCH_HISTORY_ALL.getKey(), "");
        if (!TextUtils.isEmpty(historyresult))
            history = JsonUtils.parseList(historyresult, String.class);
        // The adapter keeps its initial list when stored history is missing or empty. The history
        // block is hidden when there is nothing to show.
        if (history != null && history.size() > 0) historyAdapter.setList(history);
        rlHistory.setVisibility(historyAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);

        api.getFormulaHotWord(new OnGetCommonFormulaSearchHotListener() {
            @Override
            public void OnGetCommonFormulaSearchHot(List<String> list) {
                if (list != null) hotAdapter.setList(list);
            }
        });
    }

    @Override
    public void initListener() {
        hotAdapter.setOnFormulaSearchItemClickListener(this);
        historyAdapter.setOnFormulaSearchItemClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        ivClear.setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnClickListener(this);
        // Any editor action submits the current text, not only the search action, and returning
        // true consumes it.
        etQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (v != null) {
                    query=v.getText().toString();
                    onForumlaSearch(query);
                }
                return true;
            }
        });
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
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    @Override
    public void OnGetCommonFormulaSearchResults(List<FormulaInfo> list) {
        // Page 1 means a new search, so earlier rows are dropped before the new ones are added.
        if (mPage == 1) {
            mAdapter.setList(new ArrayList<>());
        }
        if (list != null)
            mAdapter.addData(list);

        mAdapter.getLoadMoreModule().loadMoreComplete();
        // A full page of 20 rows keeps load-more on. Anything shorter, or null, ends paging; for
        // example, 20 rows on page 1 and then 7 on page 2 stops after page 2.
        if (list != null && list.size() == 20) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
        if (mAdapter.hasEmptyView()) {
            View empty = LayoutInflater.from(this).inflate(R.layout.view_no_data, null);
            mAdapter.setEmptyView(empty);
        }
        disLoading();
        // If any rows are present the results list is shown; otherwise the hot-word and history
        // view comes back.
        lvData.setVisibility(mAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        scrollView.setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.iv_clear:
                etQuery.setText("");
                break;
            case R.id.tv_clear:
                // Clearing writes an empty string, which initData reads as no history.
                history.clear();
                historyAdapter.setList(history);
                PreferenceStore.putString2(this, SPKey.FORMULA_SEARCH_HISTORY_ALL.getKey(), "");
                rlHistory.setVisibility(View.GONE);
                break;
        }
    }

    private String query;

    @Override
    public void onForumlaSearch(String query) {
        if (query == null) return;
        FormulaSubjectSearchActivity.this.query = query;
        // The query is echoed into the field, so a tapped tag looks as if it had been typed.
        etQuery.setText(query);
        showLoading(true);
        // mPage is reset to 1 inside the call, which drops paging state left from an earlier
        // query.
        api.searchCommonFormulas(query, 0, mPage = 1, FormulaSubjectSearchActivity.this);
        AppHelper.hideSoftKeyboard(this, etQuery);
        // Only non-empty queries are recorded. A query already in the list keeps its old position
        // rather than moving to the front.
        if (!TextUtils.isEmpty(query)) {
            history = history == null ? new ArrayList<>() : history;
            if (!history.contains(query)) {
                history.add(0, query);
                historyAdapter.notifyDataSetChanged();
                PreferenceStore.putString2(this, SPKey.FORMULA_SEARCH_HISTORY_ALL.getKey(), JsonUtils.toJson(history));
            }
        }
        rlHistory.setVisibility(historyAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMore() {
        // Nothing is requested until a query has been submitted. The page number is raised before
        // the call.
        if (!TextUtils.isEmpty(query)) api.searchCommonFormulas(query, 0, ++mPage, this);
    }
}
