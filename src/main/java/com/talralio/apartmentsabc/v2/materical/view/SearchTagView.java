/*
 * Search panel showing a grid of suggested tags and a grid of past searches, four columns each.
 * Clicks in either adapter come back through onMateSearchClick and are passed to the host's
 * listener. History is a JSON list of strings kept in preferences under a key built from the
 * current user id, so each user has separate history. It is loaded in initView, added to by
 * addHistory and wiped by clearHistory, and each change is written back at once.
 */
package com.talralio.apartmentsabc.v2.materical.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.materical.adapter.SearchHistoryAdapter;
import com.talralio.apartmentsabc.v2.materical.adapter.SearchTagAdapter;
import com.talralio.apartmentsabc.v2.materical.listener.OnMateSearchClickListener;
import com.talralio.common.bean.material.MateialTagBean;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.view.head.MBaseView;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;
import unnamed.PreferenceStore;
import unnamed.UserManager;

public class SearchTagView extends MBaseView implements OnMateSearchClickListener, View.OnClickListener {

    private SearchTagAdapter tagAdapter;
    private SearchHistoryAdapter historyAdapter;
    private RecyclerView tagRecycler;

    private RecyclerView historyRecycler;
    private OnMateSearchClickListener clickListener;

    /**
     * Shown only when there is stored or newly added history to list.
     */
    private LinearLayout historyLayout;

    /**
     * In-memory copy of the stored history, kept in the order entries were added.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Preference key for the current user's history. It is fixed when the view initialises, so a
     * later change of user keeps the old key.
     */
    private String historyKey;

    public SearchTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(Context context, @Nullable AttributeSet attrs) {
        tagRecycler = findViewById(R.id.tag_recycler);
        historyRecycler = findViewById(R.id.history_recycler);
        historyLayout = findViewById(R.id.history_layout);

        tagRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        historyRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        findViewById(R.id.clear_button).setOnClickListener(this);
        historyKey = SPKey.MATERIAL_HISTORY_CACHE.getKey(String.valueOf(UserManager.getInstance().getUserId()));
        String history = PreferenceStore.getStringWithDefault(context, historyKey, "");
        // An empty stored string means no history, so the panel stays hidden and no history
        // adapter is made here.
        if (!TextUtils.isEmpty(history)) {
            historyList = JsonUtils.fromJsonList(history, String.class);
            if (historyList != null && historyList.size() > 0) {
                historyLayout.setVisibility(VISIBLE);
                if (historyAdapter == null) {
                    historyAdapter = new SearchHistoryAdapter(context, historyList);
                    historyAdapter.setOnMateSearchClickListener(this);
                    historyRecycler.setAdapter(historyAdapter);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_tag;
    }

    @Override
    public void onMateSearchClick(String content) {
        if (clickListener != null) {
            clickListener.onMateSearchClick(content);
        }
    }

    public void setOnMateSearchClickListener(OnMateSearchClickListener onMateSearchClickListener) {
        this.clickListener = onMateSearchClickListener;
    }

    /**
     * Null or empty input does nothing. Removing the -1 tag edits the caller's list in place. The
     * adapter is built on the first non-empty call only, and later calls with another list leave
     * the grid as it was.
     */
    public void setTags(List<MateialTagBean.MateialTag> mateialTags) {
        if (mateialTags != null && mateialTags.size() > 0) {
            //去掉 id 为 -1 的首个标签
            if (mateialTags.get(0).getId() == -1) {
                mateialTags.remove(0);
            }
            if (tagAdapter == null) {
                tagAdapter = new SearchTagAdapter(getContext(), mateialTags);
                tagAdapter.setOnMateSearchClickListener(this);
                tagRecycler.setAdapter(tagAdapter);
            }
        }
    }

    public void addHistory(String search) {
        // When the in-memory list is empty, the stored history is read again first, so a new entry
        // is added to it rather than replacing it.
        if (historyList == null || historyList.size() == 0) {
            String history = PreferenceStore.getStringWithDefault(getContext(), historyKey, "");
            historyList = JsonUtils.fromJsonList(history, String.class);
        }
        // If parsing gives null, a fresh list is used instead.
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        // Duplicates are ignored: searching "sofa" twice stores it once and does not rewrite
        // preferences. New entries go at the end.
        if (!historyList.contains(search)) {
            historyList.add(search);
            if (historyAdapter == null) {
                historyAdapter = new SearchHistoryAdapter(getContext(), historyList);
                historyAdapter.setOnMateSearchClickListener(this);
                historyRecycler.setAdapter(historyAdapter);
            } else {
                historyAdapter.update(historyList);
            }
            if (historyLayout.getVisibility() == GONE) {
                historyLayout.setVisibility(VISIBLE);
            }
            // The whole list is rewritten as JSON on every new entry, for example ["sofa","lamp"].
            String jsonData = JsonUtils.toJson(historyList);
            PreferenceStore.putString2(getContext(), historyKey, jsonData);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clear_button) {
            clearHistory();
        }
    }

    public void clearHistory() {
        if (historyList == null) {
            historyList = new ArrayList<>();
        } else {
            historyList.clear();
        }
        historyAdapter.update(historyList);
        historyLayout.setVisibility(GONE);
        // Stores the empty string rather than an empty JSON list. initView treats it as no
        // history, and addHistory reads it again before adding.
        PreferenceStore.putString2(getContext(), historyKey, "");
    }
}
