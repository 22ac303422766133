/*
 * Searches formulas through FormulaApi.searchMyFormulas and pages the results through the
 * adapter's load-more module, keeping past queries as a JSON list in preferences. A query is
 * submitted either by a keyboard action or by tapping a history tag. Both paths reset page to 1,
 * send the request with this activity as listener, and put a new non-empty query at the front of
 * the history. onGetMyFormulaDetail fills the results and hides the history panel, and onLoadMore
 * fetches the next page for the same query. Back first brings the history panel back before it
 * leaves the screen.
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
import com.talralio.common.listener.formula.OnGetMyFormulaListListener;
import com.talralio.common.sp.SPKey;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;
import unnamed.PreferenceStore;

/**
 * 我的公式搜索Activity
 */
public class MyFormulaSearchActivity extends MyActivity implements View.OnClickListener, OnGetMyFormulaListListener, OnLoadMoreListener {

    //页码
    private int page = 1;
    /**
     * Created in initView; every search and load-more request goes through it.
     */
    private FormulaApi api;
    private ImageView ivClear;
    private EditText etQuery;
    /**
     * History panel; hidden while results are showing and whenever the history is empty.
     */
    private RelativeLayout rlHistory;
    private FormulaSearchListAdapter mAdapter;
    private TagStringAdapter historyAdapter;
    /**
     * Last submitted query; onLoadMore reuses it so that later pages match the first one.
     */
    private String query = "";
    /**
     * Handed to historyAdapter at construction and replaced from preferences in initData; it can
     * become null if parsing returns null, which is why the search handlers null-check it.
     */
    private List<String> history = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, MyFormulaSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.formula_search;
    }

    @Override
    public void initData() {
        // The empty default means nothing is stored; a stored value is the JSON array of query
        // strings that the search handlers write.
        String data = PreferenceStore.getStringWithDefault(this, SPKey.MY_FORMULA_SEARCH_HISTORY.getKey(),"");
        if (!TextUtils.isEmpty(data)) {
            history = JsonUtils.parseList(data, String.class);
            if (history != null && history.size() > 0) historyAdapter.setList(history);
        }
        // The panel shows only when the adapter ended up with entries, so on first launch it stays
        // hidden.
        rlHistory.setVisibility(historyAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        ivClear.setOnClickListener(this);
        findViewById(R.id.rl_history_clear).setOnClickListener(this);
        findViewById(R.id.rl_search_back).setOnClickListener(this);
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // The clear icon shows only while there is text; tapping it in onClick empties the
                // field, and this callback then hides the icon again.
                ivClear.setVisibility(TextUtils.isEmpty(string) ? View.GONE : View.VISIBLE);
            }
        });
        etQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action submits the query, not just a search action id; an empty query
                // is still sent but is not stored in history.
                if (v != null) {
                    query = v.getText().toString();
                    showLoading(true);
                    // The assignment page = 1 inside the call resets paging, so the reply replaces
                    // the old results.
                    api.searchMyFormulas(query, 0, page = 1, MyFormulaSearchActivity.this);
                    AppHelper.hideSoftKeyboard(MyFormulaSearchActivity.this, etQuery);
                    if (!TextUtils.isEmpty(query)) {
                        //排重后添加到搜索历史首位
                        history = history == null ? new ArrayList<>() : history;
                        // Duplicates are not moved: history [a, b] with query c becomes [c, a, b],
                        // while query b leaves it unchanged and does not write it again.
                        if (!history.contains(query)) {
                            history.add(0, query);
                            historyAdapter.notifyDataSetChanged();
                            PreferenceStore.putString2(MyFormulaSearchActivity.this, SPKey.MY_FORMULA_SEARCH_HISTORY.getKey(), JsonUtils.toJson(history));
                        }
                    }
                }
                return true;
            }
        });
        // Same flow as the keyboard path; setText also fills the field, which makes the clear icon
        // appear.
        historyAdapter.setOnFormulaSearchItemClickListener(new TagStringAdapter.OnFormulaSearchItemClickListener() {
            @Override
            public void onForumlaSearch(String data) {
                if (data != null) {
                    query = data;
                    etQuery.setText(data);
                    showLoading(true);
                    api.searchMyFormulas(data, 0, page = 1, MyFormulaSearchActivity.this);
                    AppHelper.hideSoftKeyboard(MyFormulaSearchActivity.this, etQuery);
                    if (!TextUtils.isEmpty(data)) {
                        history = history == null ? new ArrayList<>() : history;
                        if (!history.contains(data)) {
                            history.add(0, data);
                            historyAdapter.notifyDataSetChanged();
                            PreferenceStore.putString2(MyFormulaSearchActivity.this, SPKey.MY_FORMULA_SEARCH_HISTORY.getKey(), JsonUtils.toJson(history));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        api = new FormulaApi(this);
        ivClear = findViewById(R.id.iv_clear);
        etQuery = findViewById(R.id.et_search_query);
        rlHistory = findViewById(R.id.rl_formula_history);

        RecyclerView rvList = findViewById(R.id.rv_my_formula_tab_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FormulaSearchListAdapter(this, new ArrayList<>());
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.formula_list_search_empty, null));
        rvList.setAdapter(mAdapter);
        // Load-more requests from the results list arrive at onLoadMore in this class.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

        RecyclerView rvHistory = findViewById(R.id.formula_history);
        // History tags are laid out four per row.
        rvHistory.setLayoutManager(new GridLayoutManager(this, 4));
        historyAdapter = new TagStringAdapter(history);
        rvHistory.setAdapter(historyAdapter);
    }

    @Override
    public void onBackPressed() {
        // While results are showing and history exists, the first back press reveals the history
        // instead of closing the screen.
        if (rlHistory.getVisibility() == View.GONE && historyAdapter.getData().size() > 0) {
            rlHistory.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_history_clear:
                // Clears the in-memory list, the adapter and the stored value; the stored empty
                // string is what initData treats as no history.
                history.clear();
                historyAdapter.setList(history);
                PreferenceStore.putString2(this, SPKey.MY_FORMULA_SEARCH_HISTORY.getKey(), "");
                rlHistory.setVisibility(View.GONE);
                return;
            case R.id.iv_clear:
                etQuery.setText("");
                return;
            case R.id.rl_search_back:
                // The on-screen back control follows the same rule as the system back key.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onGetMyFormulaDetail(List<FormulaInfo> items) {
        // Page 1 starts from an empty list, so a null reply on page 1 leaves no rows and the empty
        // view shows; later pages append to what is there.
        if (page == 1) {
            mAdapter.setList(new ArrayList<>());
        }
        if (items != null) mAdapter.addData(items);

        mAdapter.getLoadMoreModule().loadMoreComplete();
        // A full page of 20 keeps load-more enabled; 13 items or null disables it and shows the
        // end state.
        if (items != null && items.size() == 20) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // Hidden after every reply, including load-more pages.
        rlHistory.setVisibility(View.GONE);

        disLoading();
    }

    @Override
    public void onLoadMore() {
        // With no stored query no request is made, for example after an empty search.
        if (!TextUtils.isEmpty(query)) {
            // Pre-increment: page goes from 1 to 2 before the request, so the reply is appended.
            api.searchMyFormulas(query, 0, ++page, MyFormulaSearchActivity.this);
        }
    }
}
