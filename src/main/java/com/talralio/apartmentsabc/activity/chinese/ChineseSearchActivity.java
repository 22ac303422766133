/*
 * Hosts a search screen for classical texts: the user types in a clearable field, and each
 * non-empty trimmed entry is sent through WebApi, with the results replacing the contents of a
 * list adapter. initView binds the views, registers for events, creates the API client, inflates
 * the empty view and reads the entry-point flag. initData and initListener then wire the adapter
 * and the input callbacks to those objects, so they depend on initView having run first. Each
 * search logs an analytics event tagged with the entry point. onDestroy undoes the event
 * registration and the view binding.
 */
package com.talralio.apartmentsabc.activity.chinese;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.chinese.adapter.SearchChineseListAdapter;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.WebApi;
import com.talralio.common.bean.web.SearchChineseBean;
import com.talralio.common.listener.web.OnGetGushiDetailListener;
import com.lxj.xpopup.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventTracker;

public class ChineseSearchActivity extends MyActivity {

    /**
     * Lets outside code trigger a search on an already-running instance, since doSearch is
     * private.
     */
    public static void startSearch(ChineseSearchActivity activity, String value) {
        activity.doSearch(value);
    }

    /**
     * The "isHome" extra is read back in initView and only affects the analytics source label sent
     * by doSearch.
     */
    public static void newInstance(Context context, boolean isHome) {
        Intent intent = new Intent(context, ChineseSearchActivity.class);
        intent.putExtra("isHome", isHome);
        context.startActivity(intent);
    }

    @BindView(R.id.title)
    HomeHeaderView mTitleView;


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Unbinder mUnbinder;

    @BindView(R.id.et_search)
    ClearEditText etSearch;


    /**
     * Defaults to false when the extra is missing, which gives the list-page tracking label.
     */
    private boolean isHome;
    SearchChineseListAdapter listAdapter;

    /**
     * Inflated in initView without a parent and handed to the adapter, which displays it whenever
     * the data is set to null or is empty.
     */
    private View emptyView;

    private WebApi api;

    @Override
    public int setLayoutId() {
        return R.layout.activity_japanese_search;
    }

    @Override
    public void initData() {
        // Starts with an empty list, so the empty view shows until the first search returns. This
        // relies on initView having inflated emptyView already, or the adapter receives null.
        listAdapter = new SearchChineseListAdapter(this, new ArrayList<>());
        listAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
    }

    @Override
    public void initListener() {
        etSearch.setOnCleanClickListener(new ClearEditText.OnCleanClickListener() {
            @Override
            public void onCleanClick() {
                // Passing null clears the results, so clearing the field also empties the list.
                listAdapter.setNewData(null);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //输入法中的搜索键
                if(i== EditorInfo.IME_ACTION_SEARCH){
                    KeyboardUtils.hideSoftInput(etSearch);
                    String word = etSearch.getText().toString().trim();
                    if(!word.isEmpty()){
                        doSearch(word);
                    }else {
                        listAdapter.setNewData(null);
                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, so typing "abc" sends searches for "a", "ab" and "abc" in
                // turn, and whichever response arrives last fills the list.
                String word = etSearch.getText().toString().trim();
                if(!word.isEmpty()){
                    KeyboardUtils.hideSoftInput(etSearch);
                    if(!word.isEmpty()){
                        doSearch(word);
                    }
                }else {
                    // An emptied or whitespace-only field clears the results instead of searching.
                    listAdapter.setNewData(null);
                }
            }
        });
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        // Balanced by IEventBus.unRegister in onDestroy.
        IEventBus.register(this);
        api = new WebApi(this);

        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        if (getIntent() != null) {
            isHome = getIntent().getBooleanExtra("isHome", false);
        }
    }


    /**
     * Gives the event-bus registration a subscriber method. It ignores every message it receives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity message) {
    }

    private void doSearch(String word) {
        Map<String, Object> params = new HashMap<>();
        // Tags the event with the home-page label when started with isHome true, and the list-page
        // label otherwise.
        params.put("laiyuan",isHome?"首页":"列表页");
        EventTracker.getInstance().trackEvent("学习_古汉语_搜索", params);
        api.searchGushiByTitle(word, new OnGetGushiDetailListener() {
            @Override
            public void onGetSearchContent(List<SearchChineseBean> data) {
                // A null or empty response maps to setNewData(null), which shows the empty view
                // instead of stale rows.
                if (data != null && data.size() > 0) {
                    listAdapter.setNewData(data);
                } else {
                    listAdapter.setNewData(null);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
        // Null-checked so destruction does not fail if initView never bound the views.
        if (mUnbinder != null) mUnbinder.unbind();
    }
}
