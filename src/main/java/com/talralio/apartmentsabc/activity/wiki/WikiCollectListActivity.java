/*
 * Lists a subject's saved questions page by page, with lv_wiki holding the question items and
 * lv_count an index list built from a copy of the same data, so positions line up. Scrolling the
 * question list moves and highlights the index, and tapping an index entry scrolls the question
 * list. Item callbacks open WikiAnalyzeActivity on page 0 or 1, delete a saved question on the
 * server and from both lists, or start printing. The item and html chosen for printing are kept in
 * fields so a request-code-10001 result can resume the print. Collect ids are loaded into
 * CollectIdStore alongside the first refresh.
 */
package com.talralio.apartmentsabc.activity.wiki;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.adapter.CollectCountListAdapter;
import com.talralio.apartmentsabc.activity.wiki.adapter.WikiCollectListAdapter;
import com.talralio.apartmentsabc.activity.wiki.dialog.AnalyzeWebDialog;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.wiki.WikiCollect;
import com.talralio.common.bean.wiki.WikiCollectData;
import com.talralio.common.listener.OnResultListsner;
import com.talralio.common.listener.wiki.OnGetCollectIdsListener;
import com.talralio.common.listener.wiki.OnGetCollectListListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.CollectIdStore;
import unnamed.Logger2;
import unnamed.PopupBuilder;

public class WikiCollectListActivity extends MyActivity implements WikiCollectListAdapter.OnQuesItemClickListener, OnGetCollectListListener, OnRefreshListener, OnLoadMoreListener {

    private WikiApi api;
    private HomeHeaderView head_view;
    private RecyclerView lv_wiki;
    private RecyclerView lv_count;
    private ImageView iv_top;
    private TextView tv_total;
    private WikiCollectListAdapter mAdapter;
    private CollectCountListAdapter countListAdapter;
    private LinearLayoutManager manager;
    /**
     * Zero-based page index: onRefresh resets it, onLoadMore increments it, and onGetCollectList
     * reads it to decide between replacing and appending.
     */
    private int page = 0;
    private int subject_id;
    private String sub_en;
    private SmartRefreshLayout swipe_layout;
    private AnalyzeWebDialog printItemDialog;
    /**
     * item and html are stored by onPrintClick before any check so onActivityResult can open the
     * print dialog for the same question later.
     */
    private WikiCollect item;
    private String html;

    @Override
    public int setLayoutId() {
        return R.layout.activity_wiki_collect_list;
    }

    /**
     * These static getters expose fields set in initView to the anonymous listeners below.
     */
    public static CollectCountListAdapter getCountListAdapter(WikiCollectListActivity activity) {
        return activity.countListAdapter;
    }

    public static ImageView getTopImage(WikiCollectListActivity activity) {
        return activity.iv_top;
    }

    public static RecyclerView getCountList(WikiCollectListActivity activity) {
        return activity.lv_count;
    }

    public static RecyclerView getWikiList(WikiCollectListActivity activity) {
        return activity.lv_wiki;
    }

    public static WikiCollectListAdapter getWikiAdapter(WikiCollectListActivity activity) {
        return activity.mAdapter;
    }

    public static LinearLayoutManager getManager(WikiCollectListActivity activity) {
        return activity.manager;
    }

    public static TextView getTotalText(WikiCollectListActivity activity) {
        return activity.tv_total;
    }

    @Override
    public void initView() {
        api = new WikiApi(this);
        head_view = findViewById(R.id.head_view);
        lv_wiki = findViewById(R.id.lv_wiki);
        iv_top = findViewById(R.id.iv_top);
        tv_total = findViewById(R.id.tv_total);
        lv_count = findViewById(R.id.lv_count);
        swipe_layout = findViewById(R.id.swipe_layout);
        manager = new LinearLayoutManager(this);
        lv_count.setLayoutManager(new LinearLayoutManager(this));
        lv_wiki.setLayoutManager(manager);
        mAdapter = new WikiCollectListAdapter(this, new ArrayList<>());
        countListAdapter = new CollectCountListAdapter(new ArrayList<>());
        lv_wiki.setAdapter(mAdapter);
        lv_count.setAdapter(countListAdapter);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("activity_title");
        head_view.setTitle(title);
        sub_en = intent.getStringExtra("subject_en");
        // A missing subject id is passed on as -1 to both api calls.
        subject_id = intent.getIntExtra("wiki_subject_id", -1);
        api.getCollectIds(subject_id, new OnGetCollectIdsListener() {
            @Override
            public void onGetCollectIds(List<String> ids) {
                if (null != ids) {
                    //初始化题目存在的id,也就是会收藏的id集合
                    CollectIdStore.getInstance().setCollectIds(ids);
                }
            }
        });
        // The first page is loaded through the refresh listener (onRefresh with page 0) rather
        // than by a direct api call.
        swipe_layout.autoRefresh();
    }

    @Override
    public void initListener() {
        swipe_layout.setOnRefreshListener(this);
        swipe_layout.setOnLoadMoreListener(this);
        mAdapter.setOnQuesItemClickListener(this);
        lv_wiki.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger2.debug("newState:" + newState);
                // When scrolling stops, the index follows the first fully visible question; if
                // none is fully visible, e.g. one item taller than the screen, it falls back to
                // the first partly visible one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (null == getCountList(WikiCollectListActivity.this)) return;
                    int firstCompletelyVisibleItemPosition = getManager(WikiCollectListActivity.this).findFirstCompletelyVisibleItemPosition();
                    int firstVisibleItem = getManager(WikiCollectListActivity.this).findFirstVisibleItemPosition();
                    if (firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION) {
                        getCountList(WikiCollectListActivity.this).scrollToPosition(firstCompletelyVisibleItemPosition);
                        getCountListAdapter(WikiCollectListActivity.this).setPos(firstCompletelyVisibleItemPosition);
                    } else if (firstVisibleItem != RecyclerView.NO_POSITION) {
                        getCountList(WikiCollectListActivity.this).scrollToPosition(firstVisibleItem);
                        getCountListAdapter(WikiCollectListActivity.this).setPos(firstVisibleItem);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // If the first attached child sits at y 0 the top button is hidden; otherwise it
                // shows only while scrolling up, e.g. dy -12 shows it and dy 8 hides it.
                int count = getManager(WikiCollectListActivity.this).getChildCount();
                if (count > 0) {
                    View childView = getManager(WikiCollectListActivity.this).getChildAt(0);
                    if (Objects.requireNonNull(childView).getY() == 0) {
                        getTopImage(WikiCollectListActivity.this).setVisibility(View.GONE);
                        return;
                    }
                }
                getTopImage(WikiCollectListActivity.this).setVisibility((dy < 0) ? View.VISIBLE : View.GONE);
            }
        });
        countListAdapter.setOnCountItemClickListener(new CollectCountListAdapter.OnCountItemClickListener() {
            @Override
            public void onCountItemClick(int pos) {
                if (null == getWikiList(WikiCollectListActivity.this)) return;
                // Only positions that exist in the question adapter are scrolled to.
                if (getWikiAdapter(WikiCollectListActivity.this).getData().size() > pos) {
                    getWikiList(WikiCollectListActivity.this).scrollToPosition(pos);
                }
            }
        });
        iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != getWikiList(WikiCollectListActivity.this))
                    getWikiList(WikiCollectListActivity.this).scrollToPosition(0);
                if (null != getCountList(WikiCollectListActivity.this)) {
                    getCountList(WikiCollectListActivity.this).scrollToPosition(0);
                    if (null != getCountListAdapter(WikiCollectListActivity.this))
                        getCountListAdapter(WikiCollectListActivity.this).setPos(0);
                }
            }
        });
    }

    @Override
    public void onAnalyzeClick(int pos, String id) {
        Intent intent = new Intent(this, WikiAnalyzeActivity.class);
        // The title is "题" followed by the 1-based position, e.g. pos 0 gives 题1; tab 0 opens the
        // analysis page.
        intent.putExtra("activity_title", String.format("题%s", pos + 1));
        intent.putExtra("fragment_tab", 0);
        intent.putExtra("wiki_ques_id", id);
        startActivity(intent);
    }

    @Override
    public void onPrintClick(WikiCollect item, String html) {
        this.item = item;
        this.html = html;
        // If the printer is not ready nothing else happens, but item and html stay stored for a
        // later 10001 result.
        boolean result = PrintManager2.getInstance().checkPrintReady(this);
        if (result) {
            boolean printAllowed = PrinterHelper.getInstance().isPrintAllowed(this);
            if (printAllowed) {
                int type;
                if (PrinterHelper.getInstance().getMachineType(this) == 3)
                    type = 100;
                else type = 102;
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, type);
                new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(popup).show();
            } else {
                showPrintDialog(item, html);
            }
        }
    }

    @Override
    public void onRemoveItem(int pos, WikiCollect item) {
        showLoading(false);
        // The same pos is removed from both adapters. The total shown then drops by one from the
        // server count. Exceptions are caught so a stale position does not
        // crash, and loading is dismissed on every result.
        api.deleteCollect(item.getSeq_uuid(), new OnResultListsner() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    try {
                        if (null != getCountListAdapter(WikiCollectListActivity.this))
                            getCountListAdapter(WikiCollectListActivity.this).remove(pos);
                        if (null != getWikiAdapter(WikiCollectListActivity.this)) {
                            getWikiAdapter(WikiCollectListActivity.this).remove(pos);
                            getTotalText(WikiCollectListActivity.this).setText(String.valueOf(Integer.parseInt(getTotalText(WikiCollectListActivity.this).getText().toString().trim()) - 1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                disLoading();
            }
        });
    }

    private void showPrintDialog(WikiCollect item, String html) {
        // Created once and reused; setData refreshes its content on every call and show is skipped
        // while it is already open.
        if (null == printItemDialog) {
            printItemDialog = new AnalyzeWebDialog(this);
        }
        printItemDialog.setData(null, null, item, html);
        if (!printItemDialog.isShowing())
            printItemDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same machine-type popup as onPrintClick, but the fallback path checks device
        // availability instead of checkPrintReady and uses the stored item and html.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            boolean printAllowed = PrinterHelper.getInstance().isPrintAllowed(this);
            if (printAllowed) {
                int type;
                if (PrinterHelper.getInstance().getMachineType(this) == 3)
                    type = 100;
                else type = 102;
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, type);
                new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(popup).show();
            } else {
                if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                    return;
                }
                showPrintDialog(item, html);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 0;
        api.getCollectList(subject_id, page, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page += 1;
        api.getCollectList(subject_id, page, this);
    }

    @Override
    public void onGetCollectList(WikiCollectData data, String err) {
        if (null != data && null != data.getList()) {
            List<WikiCollect> lists = data.getList();
            // Page 0 replaces the question list and later pages append; the index list is always
            // rebuilt from a copy of the full question data so both lists have the same positions
            // without holding the same list object.
            if (page == 0) {
                mAdapter.setList(lists);
                ArrayList<WikiCollect> wikiCollects = new ArrayList<>(mAdapter.getData());
                countListAdapter.setList(wikiCollects);
            } else {
                mAdapter.addData(lists);
                ArrayList<WikiCollect> wikiCollects = new ArrayList<>(mAdapter.getData());
                countListAdapter.setList(wikiCollects);
            }
            // A page shorter than 20 ends loading, e.g. 7 items stop it while 20 allow another
            // request; if the last page holds exactly 20, the next request returns fewer and stops
            // then.
            if (lists.size() < 20)
                swipe_layout.finishLoadMoreWithNoMoreData();
            else swipe_layout.finishLoadMore();
            // The total comes from the server count, not from the number of items loaded so far.
            tv_total.setText(String.valueOf(data.getCount()));
        } else {
            // A null result or list also blocks further loading and shows err.
            swipe_layout.finishLoadMoreWithNoMoreData();
            showToast(err);
        }
        // Refresh and loading are finished on both branches so neither indicator stays visible.
        swipe_layout.finishRefresh();
        disLoading();
    }

    @Override
    public void onGetRecommend(int pos, String id) {
        Intent intent = new Intent(this, WikiAnalyzeActivity.class);
        intent.putExtra("activity_title", String.format("题%s", pos + 1));
        // Tab 1 opens the sample page instead of the analysis page.
        intent.putExtra("fragment_tab", 1);
        intent.putExtra("wiki_ques_id", id);
        startActivity(intent);
    }
}
