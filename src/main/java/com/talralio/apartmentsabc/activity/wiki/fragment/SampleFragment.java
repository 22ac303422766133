/*
 * Lists questions similar to one question id, next to an index list that follows the scroll
 * position of the question list. A request is made only while the fragment is visible and no
 * samples are held yet, from initData or setUserVisibleHint, whichever sees both the api and the
 * visibility flag ready. onGetSample stores the result, marks collected items, fills the count
 * label and index list, then records a "similar" usage event whose remaining count can bring up a
 * daily-limit dialog. Tapping an index entry scrolls the question list there. The analyze action
 * hands the samples to WikiCache and opens AnalyzeListActivity.
 */
package com.talralio.apartmentsabc.activity.wiki.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.activity.wiki.AnalyzeListActivity;
import com.talralio.apartmentsabc.activity.wiki.adapter.QuesInfoCountListAdapter;
import com.talralio.apartmentsabc.activity.wiki.adapter.SampleListAdapter;
import com.talralio.apartmentsabc.activity.wiki.dialog.AnalyzeWebDialog;
import com.talralio.apartmentsabc.activity.wiki.dialog.DailyLimitPopupView;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.wiki.QuesInfo;
import com.talralio.common.listener.wiki.OnGetSampleListener;
import com.talralio.common.listener.wiki.OnRecordCountListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.LogUtil;
import unnamed.WikiCache;

/**
 * 题库类似
 */

public class SampleFragment extends MyFragment implements OnGetSampleListener, SampleListAdapter.OnQuesItemClickListener, QuesInfoCountListAdapter.OnCountItemClickListener {

    //wiki api
    private WikiApi api;
    //获取id
    private String ques_id;

    /**
     * Positions in lv_count match positions in lv_ques one to one, so each index can be used in
     * either list.
     */
    private RecyclerView lv_ques, lv_count;
    private TextView tv_count;
    //top
    private ImageView iv_top;
    /**
     * Kept as a field so the scroll listener can ask which positions are visible.
     */
    private LinearLayoutManager manager;
    //adapter
    private SampleListAdapter mAdapter;
    private QuesInfoCountListAdapter countListAdapter;
    //是否可见
    private boolean isVisibleToUser;

    //分析dialog
    private AnalyzeWebDialog printItemDialog;
    //超限提示 dialog
    private DailyLimitPopupView limitDialog;

    /**
     * A null value means nothing has loaded yet. It gates new requests, so a null result leaves it
     * null and the next time the fragment becomes visible it fetches again.
     */
    private List<QuesInfo> samples;
    //学科
    private String sub_en;
    private QuesInfo info;
    private String html;

    /**
     * The id is stored under the key that initData reads back.
     */
    public static SampleFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("wiki_ques_id", id);
        SampleFragment fragment = new SampleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fr_wiki_sample;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            ques_id = bundle.getString("wiki_ques_id");
            // The subject comes from the shared WikiCache, not from the arguments.
            sub_en = WikiCache.getInstance().getSubjectEn();
            // setUserVisibleHint can run before this, so the stored flag decides whether to load
            // now.
            if (isVisibleToUser) {
                if (samples == null) {
                    showLoading(true);
                    api.getSamples(sub_en, ques_id, this);
                }
            }
        }
    }

    @Override
    public void initListener() {
        mAdapter.setOnQuesItemClickListener(this);
        countListAdapter.setOnCountItemClickListener(this);
        lv_ques.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.debug("newState:" + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lv_count == null) {
                        return;
                    }
                    // The first fully visible row is preferred, with the first partly visible row
                    // as the fallback. For example, if row 3 is cut off at the top and row 4 is
                    // whole, index 4 is highlighted.
                    int completeItem = manager.findFirstCompletelyVisibleItemPosition();
                    int item = manager.findFirstVisibleItemPosition();
                    if (completeItem != RecyclerView.NO_POSITION) {
                        lv_count.scrollToPosition(completeItem);
                        countListAdapter.setPos(completeItem);
                    } else if (item != RecyclerView.NO_POSITION) {
                        lv_count.scrollToPosition(item);
                        countListAdapter.setPos(item);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int childCount = manager.getChildCount();
                // The back-to-top button is hidden while the first attached row sits at y 0.
                // Otherwise it shows only during an upward scroll (dy < 0).
                if (childCount > 0 && Objects.requireNonNull(manager.getChildAt(0)).getY() == 0) {
                    iv_top.setVisibility(View.GONE);
                } else {
                    iv_top.setVisibility(dy < 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
        // Resets both lists and the index highlight together, so they stay in step.
        iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lv_ques != null) {
                    lv_ques.scrollToPosition(0);
                }
                if (lv_count != null) {
                    lv_count.scrollToPosition(0);
                    if (countListAdapter != null) {
                        countListAdapter.setPos(0);
                    }
                }
            }
        });
    }

    @Override
    public void initView(View rootView) {
        api = new WikiApi(getContext());
        tv_count = rootView.findViewById(R.id.tv_count);
        iv_top = rootView.findViewById(R.id.iv_top);
        lv_count = rootView.findViewById(R.id.lv_count);
        lv_count.setLayoutManager(new LinearLayoutManager(getContext()));
        lv_ques = rootView.findViewById(R.id.lv_ques);
        manager = new LinearLayoutManager(getContext());
        lv_ques.setLayoutManager(manager);
        // Both adapters start empty; the index adapter is filled once the data arrives.
        countListAdapter = new QuesInfoCountListAdapter(new ArrayList<>());
        lv_count.setAdapter(countListAdapter);
        mAdapter = new SampleListAdapter(getContext(), new ArrayList<>());
        lv_ques.setAdapter(mAdapter);
    }

    @Override
    public void onGetSample(List<QuesInfo> infos) {
        // A result that arrives after the fragment has left its activity is dropped entirely.
        if (getActivity() == null) return;
        if (infos != null) {
            samples = infos;
            loadAdapter(samples);
        }
        //统计类似浏览次数
        api.recordEvent("similar", new OnRecordCountListener() {
            @Override
            public void onRecordCount(int count) {
                //剩余次数
                WikiCache.getInstance().setRemainingCount(count);
                // A remaining count of 0 or less brings up the limit dialog.
                if (count <= 0) {
                    showLimitDialog("similar");
                }
            }
        });
        disLoading();
    }

    private void loadAdapter(List<QuesInfo> infos) {
        //记录收藏
        List<String> collectIds = WikiCache.getInstance().getCollectIds();
        // With no stored collect ids, the items keep whatever collect flag they came with.
        if (collectIds != null && collectIds.size() > 0) {
            for (QuesInfo info : infos) {
                info.setCollect(collectIds.contains(info.getID()));
            }
        }
        tv_count.setText(String.valueOf(infos.size()));
        countListAdapter.setList(infos);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The api != null check skips the request when this hint arrives before initView; initData
        // then makes it instead.
        if (isVisibleToUser && getActivity() != null && samples == null && api != null) {
            showLoading(true);
            api.getSamples(sub_en, ques_id, this);
        }
    }

    @Override
    public void onAnalyzeClick(int tabIndex, SearchQuestionsBean.DataBean info) {
        // Only tabIndex is passed on. The activity reads the list from WikiCache, and nothing
        // opens while no samples are loaded.
        if (samples != null && samples.size() > 0) {
            WikiCache.getInstance().setSamples(samples);
            Intent intent = new Intent(getActivity(), AnalyzeListActivity.class);
            intent.putExtra("fragment_tab", tabIndex);
            startActivity(intent);
        }
    }

    @Override
    public void onPrintClick(SearchQuestionsBean.DataBean info, String html, WebView webView) {
    }

    @Override
    public void onBoxPrintClick(String id) {

    }

    /**
     * The index position maps directly to the same row in the question list.
     */
    @Override
    public void onCountItemClick(int position) {
        lv_ques.scrollToPosition(position);
    }

    /**
     * 超限提示dialog
     *
     * @param msg 超限的功能类型
     */
    private void showLimitDialog(String msg) {
        if (getActivity() == null) return;
        // The dialog and its message are set up only on the first call, so later calls show the
        // message from that first call.
        if (limitDialog == null) {
            limitDialog = new DailyLimitPopupView(getActivity());
            limitDialog.showLimitMessage(msg);
        }
        if (!limitDialog.isShowing()) limitDialog.show();
    }

    /**
     * 分析dialog
     */
    private void showPrintDialog(QuesInfo info, String html) {
        if (getActivity() == null) return;
        // Unlike the limit dialog, the dialog is reused but its content is reset on every call.
        if (printItemDialog == null) {
            printItemDialog = new AnalyzeWebDialog(getActivity());
        }
        printItemDialog.setData(null, info, null, html);
        if (!printItemDialog.isShowing()) {
            printItemDialog.show();
        }
    }
}
