/*
 * Shows a two-tab list of printed labels: mode 0 pages through records kept in PlpDraftStore, and
 * mode 1 pages through the user's labels from the server through PlpApi, which needs a login
 * token. The query lives in the views themselves: the date range is parsed back out of mTvDate's
 * text, the sort order comes from mTvSort's tag, and mPageNum is the next page. Refreshing resets
 * mPageNum to 0, clears the adapter and loads again, while loading more continues from mPageNum.
 * Manage mode turns on per-item selection for bulk delete. A print click downloads the image,
 * saves it as a PNG file named by a timestamp, and opens PlpPrintActivity with that timestamp.
 */
package com.talralio.apartmentsabc.activity.plp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.scanidentify.view.wiget.RoundCheckBox;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.dialog.CustomDeletePopup;
import com.talralio.apartmentsabc.views.dialog.CustomPlpDatePopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.main.fragment.plp.adapter.PlpHistoryAdapter;
import com.talralio.apartmentsabc.views.main.fragment.plp.bean.EditorBean;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.PlpApi;
import com.talralio.common.bean.plp.GetUserPlpLabelBean;
import com.talralio.common.bean.plp.PlpPrintCommonEntity;
import com.talralio.common.bean.plp.TemplateListBean;
import com.talralio.common.listener.plp.OnDeletePlpLabelListener;
import com.talralio.common.listener.plp.OnGetUserPlpLabelListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.PermissionRequester;
import unnamed.PlpDraftStore;
import unnamed.PopupBuilder;
import unnamed.TempFileUtils;
import unnamed.UserManager;
import unnamed.ViewUtils;

/**
 * description： 草稿箱页面
 */
public class PlpDraftActivity extends MyActivity implements OnGetUserPlpLabelListener, OnDeletePlpLabelListener, CompoundButton.OnCheckedChangeListener, OnCustomItemClickListener<PlpPrintCommonEntity>, OnRefreshListener, OnLoadMoreListener, PlpHistoryAdapter.OnPrintClickListener {

    /**
     * Visible outside manage mode; entering manage mode hides it and shows mLlSelected and
     * mLlBottom, and onCancelManage reverses that.
     */
    @BindView(R.id.ll_normal)
    RelativeLayout mLlNormal;
    @BindView(R.id.ll_selected)
    LinearLayout mLlSelected;
    /**
     * Select-all box; onCustomItemClick detaches its listener while setting it from code, so that
     * syncing its state does not rewrite every item's selection.
     */
    @BindView(R.id.cb_selected_all)
    RoundCheckBox mCbSelectedAll;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    /**
     * Its text is both what the user sees and the date query: either the placeholder "时间" for no
     * range, or "start—end" joined by an em dash, which getUserLabel and onFindDraftData split
     * apart again.
     */
    @BindView(R.id.tv_date)
    TextView mTvDate;
    /**
     * Its tag holds "asc" or "desc" and is passed unchanged as the order type to both the server
     * and the local store.
     */
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_tab_community)
    TextView mTvTabCommunity;
    @BindView(R.id.iv_community_line)
    ImageView mIvCommunityLine;
    /**
     * Besides styling, its selected state acts as a flag: a drafts-tab click without a token sets
     * it, onLoginSuccess reads it, and each click and the login-cancel event clear it.
     */
    @BindView(R.id.tv_tab_follow)
    TextView mTvTabFollow;
    @BindView(R.id.iv_follow_line)
    ImageView mIvFollowLine;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;

    private Unbinder unbinder;
    /**
     * Next page to request, reset to 0 on refresh; server loads advance it after any non-empty
     * reply, local loads only after a full page of 10.
     */
    private int mPageNum;
    /**
     * 0 reads from PlpDraftStore, 1 reads from the server; refresh, load more, item click and
     * delete all branch on it.
     */
    private int mCurrentModel; // 默认为0 为历史打印
    private PlpApi mPlpApi;
    private PlpHistoryAdapter mAdapter;// 历史记录列表适配器
    /**
     * Kept by onPrintClick so onActivityResult can retry the same print when request 10001 returns
     * RESULT_OK.
     */
    private String mPrintContent; // 要打印的内容

    @Override
    public int setLayoutId() {
        return R.layout.activity_plp_draft;
    }

    /**
     * Opens this screen; it takes no extras, so it always starts in mode 0 with the default sort.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PlpDraftActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The sort starts descending, matching the "asc" to "desc" toggle in onViewClick.
        mTvSort.setTag("desc");
        mPlpApi = new PlpApi(this);
        // Nothing loads until the permission request reports success; autoRefresh then runs
        // onRefresh, which picks the data source from mCurrentModel.
        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isSuccess) {
                if (isSuccess) {
                    mRefreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Uses mAdapter, which initView creates, so initView must run before this or these calls
        // act on a null adapter.
        mCbSelectedAll.setOnCheckedChangeListener(this);
        mAdapter.setOnCustomItemClickListener(this);
        mAdapter.setOnPrintClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initView() {
        // Must come before any use of the @BindView fields; the returned Unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(mLlTitle).fitsSystemWindows(true).init();
        // Registration is paired with IEventBus.unRegister in onDestroy, so onEvent only receives
        // events while the screen exists.
        IEventBus.register(this);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(llm);
        // Created with no data; the loaders fill it through setList and addData.
        mAdapter = new PlpHistoryAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);

        // ↓ 给 Adapter 设置空布局
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        // The adapter shows this layout whenever its data is empty, for example after a refresh
        // that returns nothing.
        mAdapter.setEmptyView(emptyView);

        UserManager.getInstance().clearUserData();
        // Marks the history tab as current, matching the default mCurrentModel of 0.
        UserManager.getInstance().setCurrentPage("草稿箱-打印历史");
    }

    /**
     * 获取草稿箱记录
     */
    private void getUserLabel() {
        // A reload always leaves selection mode, so stale checkboxes are not shown over the new
        // page.
        mAdapter.setShowSelected(false);
        String timeText = mTvDate.getText().toString();
        String startDate = "", endDate = "";
        // Only a real range is split; with the placeholder, both dates stay empty strings.
        if (!"时间".equals(timeText)) {
            // Text in the form "yyyy/MM/dd—yyyy/MM/dd" gives two parts, and each has its slashes
            // turned into dashes to give "yyyy-MM-dd".
            String[] times = timeText.split("\u2014");
            startDate = times[0].replace("/", "-");
            endDate = times[1].replace("/", "-");
        }
        String orderType = (String) mTvSort.getTag();
        // This activity is the listener, so the page arrives in onGetUserPlpLabel, which uses
        // mPageNum to decide whether to replace or append.
        mPlpApi.getUserPlpLabels(startDate, endDate, orderType, mPageNum, this);
    }

    @Override
    public void onGetUserPlpLabel(List<GetUserPlpLabelBean> dataBeans) {
        try {
            // 刷新状态
            mRefreshLayout.finishRefresh();
            mAdapter.getLoadMoreModule().loadMoreComplete();
            // Page 0 means this reply answers a refresh, so old rows are cleared before adding.
            if (mPageNum == 0) {
                mAdapter.setList(null);
                mAdapter.addData(dataBeans);
            } else {
                mAdapter.addData(dataBeans);
            }
            // Only a non-empty reply moves to the next page, so an empty reply leaves the same
            // page to be asked for again.
            if (dataBeans != null && dataBeans.size() > 0) {
                mPageNum++;
            }

            // The server page size is taken as 20: a reply of 20 rows keeps load more on and
            // advances the page, while a reply of 7 marks the end and turns load more off in both
            // the layout and the adapter.
            if (dataBeans.size() < 20) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            } else {
                mRefreshLayout.finishLoadMore();
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除 plp 内容回调
     *
     * @param data
     */
    @Override
    public void onDeletePlpLabel(String data) {
        if (data != null) {
            showToast("删除成功");
            onCancelManage();
            mLlNormal.setVisibility(View.VISIBLE);
            mLlSelected.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
            mAdapter.setShowSelected(false);
            mRefreshLayout.setEnableRefresh(true);
            // autoRefresh runs onRefresh, which resets mPageNum and reloads the current tab.
            mRefreshLayout.autoRefresh(); // 刷新列表
        }
    }

    /**
     * plp的子项点击 回调
     *
     * @param position
     */
    @Override
    public void onCustomItemClick(int position) {
        List<PlpPrintCommonEntity> tempList = mAdapter.getData();
        if (mAdapter.isShowSelected()) { // 编辑状态控制
            // An empty list is ignored, so a stale position cannot index into nothing.
            if (tempList.size() > 0) {
                // The position indexes the adapter's data list directly; each of the three entity
                // types keeps its own selected flag, so each one is cast before toggling.
                PlpPrintCommonEntity plpPrint = tempList.get(position);
                if (plpPrint instanceof GetUserPlpLabelBean) {
                    GetUserPlpLabelBean tempBean = (GetUserPlpLabelBean) plpPrint;
                    tempBean.setSelected(!tempBean.isSelected());
                } else if (plpPrint instanceof EditorBean) {
                    EditorBean tempBean = (EditorBean) plpPrint;
                    tempBean.setSelected(!tempBean.isSelected());
                } else if (plpPrint instanceof TemplateListBean) {
                    TemplateListBean tempBean = (TemplateListBean) plpPrint;
                    tempBean.setSelected(!tempBean.isSelected());
                }
                mAdapter.notifyDataSetChanged();
                // 处理全选状态
                boolean isAllSelected = true;
                for (PlpPrintCommonEntity temp : mAdapter.getData()) {
                    if (temp instanceof GetUserPlpLabelBean) {
                        if (!((GetUserPlpLabelBean) temp).isSelected()) {
                            isAllSelected = false;
                            break;
                        }
                    } else if (temp instanceof EditorBean) {
                        if (!((EditorBean) temp).isSelected()) {
                            isAllSelected = false;
                            break;
                        }
                    } else if (temp instanceof TemplateListBean) {
                        if (!((TemplateListBean) temp).isSelected()) {
                            isAllSelected = false;
                            break;
                        }
                    }
                }
                // Detaching the listener stops setChecked from calling onCheckedChanged, which
                // would force every row to match the box and undo a single deselection.
                mCbSelectedAll.setOnCheckedChangeListener(null);
                mCbSelectedAll.setChecked(isAllSelected);
                mCbSelectedAll.setOnCheckedChangeListener(this);
            }
        } else {
            if (tempList.size() > 0) {
                // Opens the editor in mode 2; which ids go to the editor depends on the row type
                // and the current tab.
                PlpPrintCommonEntity plpPrint = tempList.get(position);
                if (plpPrint instanceof GetUserPlpLabelBean) {
                    GetUserPlpLabelBean temp = (GetUserPlpLabelBean) plpPrint;
                    // On the drafts tab a server label always opens by its label id.
                    if (mCurrentModel == 1) {
                        AnalyticsTracker.getInstance().trackEvent(this, "ttj_click_draft_edit", "历史-我的草稿-标签编辑");
                        PlpEditorActivity.launch(this, 2, temp.getLabel_id());
                    } else {
                        AnalyticsTracker.getInstance().trackEvent(this, "ttj_click_history_edit", "历史-打印历史-标签编辑");
                        // A history row with empty content can only be printed, so the editor is
                        // not opened.
                        if (temp.getContent().size() == 0) {
                            showToast("该条数据仅支持打印");
                        } else {
                            int labelId = temp.getLabel_id();
                            long id = temp.getId();
                            // A non-zero label id opens the server label; otherwise the editor
                            // gets -1 and the row's own id.
                            if (labelId != 0) {
                                PlpEditorActivity.launch(this, 2, labelId);
                            } else {
                                PlpEditorActivity.launch(this, 2, -1, id);
                            }
                        }
                    }
                } else if (plpPrint instanceof EditorBean) {
                    EditorBean temp = (EditorBean) plpPrint;
                    AnalyticsTracker.getInstance().trackEvent(this, "ttj_click_history_edit", "历史-打印历史-标签编辑");
                    // EditorBean rows always open by their own id with -1 as the label id, on
                    // either tab.
                    PlpEditorActivity.launch(this, 2, -1, temp.getId());
                } else if (plpPrint instanceof TemplateListBean) {
                    TemplateListBean temp = (TemplateListBean) plpPrint;
                    if (mCurrentModel == 1) {
                        AnalyticsTracker.getInstance().trackEvent(this, "ttj_click_draft_edit", "历史-我的草稿-标签编辑");
                        PlpEditorActivity.launch(this, 2, temp.getId());
                    } else {
                        AnalyticsTracker.getInstance().trackEvent(this, "ttj_click_history_edit", "历史-打印历史-标签编辑");
                        String userId = temp.getUser_id();
                        // An empty user id or "0" marks the row as print-only on the history tab.
                        if (TextUtils.isEmpty(userId) || "0".equals(userId)) {
                            showToast("该条数据仅支持打印");
                        } else {
                            PlpEditorActivity.launch(this, 2, -1, temp.get_id());
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        // The view bindings are released and the event bus registration from initView is undone
        // here.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        IEventBus.unRegister(this);
    }


    /**
     * EventBus 响应事件
     *
     * @param eventBusEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        String id = eventBusEntity.getId();
        if ("REFRESH_PLP_PRINT_HISTORY".equals(id)) {
            // Reloads whichever tab is current, from page 0.
            mRefreshLayout.autoRefresh();// 刷新列表
        } else if ("EVENT_TOOLS_LOGIN_CANCEL".equals(id)) { // 登录取消
            // Clears the pending-login flag, so a later login success does not switch to the
            // drafts tab.
            mTvTabFollow.setSelected(false);
        }
    }

    /**
     * 获取草稿箱列表数据
     */
    private void onFindDraftData() {
        List<GetUserPlpLabelBean> list;
        String orderType = (String) mTvSort.getTag();
        String timeText = mTvDate.getText().toString();
        String startDate = "", endDate = "";
        if (!"时间".equals(timeText)) {
            String[] times = timeText.split("\u2014");
            startDate = times[0].replace("/", "-");
            endDate = times[1].replace("/", "-");
        }
        // An empty start date means the placeholder is shown, so every record is paged without a
        // time filter.
        if (TextUtils.isEmpty(startDate)) {// 全部展示
            list = PlpDraftStore.getInstance().findDraftsWithThumb(mPageNum, orderType);
        } else {
            // Each date is widened to a full day: the start becomes 00:00:00 and the end 23:59:59
            // in "yyyy-MM-dd HH:mm:ss" form, ready for parsing.
            String startTime = String.format("%s %s:%s:%s", startDate.replaceAll("/", "-"), "00", "00", "00");
            String endTime = String.format("%s %s:%s:%s", endDate.replaceAll("/", "-"), "23", "59", "59");
            // On success both bounds become epoch milliseconds as strings; if parsing fails, the
            // formatted date strings are passed on unchanged.
            try {
                long startMillis = AppHelper.parseDateToMillis(startTime, "yyyy-MM-dd HH:mm:ss");
                long endMillis = AppHelper.parseDateToMillis(endTime, "yyyy-MM-dd HH:mm:ss");
                startTime = String.valueOf(startMillis);
                endTime = String.valueOf(endMillis);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            list = PlpDraftStore.getInstance().findDraftsInRange(mPageNum, startTime, endTime, orderType);
        }
        // Appends only; onRefresh has already cleared the list when mPageNum is 0.
        mAdapter.addData(list);
        // 刷新状态
        mRefreshLayout.finishRefresh();
        // The local page size is taken as 10: a full page of 10 advances mPageNum and keeps load
        // more on, while 4 rows end paging and leave mPageNum where it is.
        if (list.size() < 10) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        } else {
            mPageNum++;
            mRefreshLayout.finishLoadMore();
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNum = 0;
        mAdapter.setShowSelected(false);
        mAdapter.setList(null);
        mRefreshLayout.setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (mCurrentModel == 1) { // 我的草稿
            // The drafts tab needs a token; without one, the login popup is shown instead of
            // loading.
            if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) { // 已经登录
                getUserLabel();
            } else {
                loginPopup();
            }
        } else {
            onFindDraftData();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mAdapter.setShowSelected(false);
        if (mCurrentModel == 1) {
            getUserLabel();
        } else {
            onFindDraftData();
        }
    }

    @Override
    public void onLoginSuccess(String errorCode) {
        super.onLoginSuccess(errorCode);
        if (mTvTabFollow.isSelected()) {
            if (mCurrentModel != 1) {
                mCurrentModel = 1;
                mAdapter.setSelectedModel(true);
                // Manage bars are hidden only if they are open on the history tab, the tab being
                // left.
                if (mIvCommunityLine.isShown() && mLlBottom.isShown()) {
                    mLlNormal.setVisibility(View.VISIBLE);
                    mLlSelected.setVisibility(View.GONE);
                    mLlBottom.setVisibility(View.GONE);
                }
                // 切换文字样式
                mTvTabCommunity.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                mTvTabFollow.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                mTvTabCommunity.setTextColor(getResources().getColor(R.color.font_black_b3));
                mTvTabFollow.setTextColor(getResources().getColor(R.color.font_black));
                // 切换线的样式
                mIvCommunityLine.setVisibility(View.INVISIBLE);
                mIvFollowLine.setVisibility(View.VISIBLE);
                onCancelManage();
                // Reloads from page 0 with the drafts source, now that mCurrentModel is 1.
                mRefreshLayout.autoRefresh();// 刷新列表
            }
        }
    }

    @Override
    public void onNeedBindPhone() {
        super.onNeedBindPhone();
    }

    @OnClick({R.id.iv_back, R.id.ll_tab_community, R.id.ll_tab_follow, R.id.tv_date, R.id.tv_sort, R.id.tv_manage, R.id.ll_selected, R.id.tv_delete, R.id.tv_cancel})
    public void onViewClick(View view) {
        if (ClickUtils.isFastClick(view)) return;
        // Any click clears the pending-login flag; only the drafts-tab branch sets it again, when
        // no token is found.
        mTvTabFollow.setSelected(false);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_tab_community: // 历史打印
                UserManager.getInstance().setCurrentPage("草稿箱-打印历史");
                // Tab switches are ignored unless the refresh layout is idle, so the mode and the
                // list do not change in the middle of a load.
                if (mRefreshLayout.getState() != RefreshState.None) {
                    return;
                }
                // Tapping the tab that is already active does nothing; a real switch restyles the
                // tabs, leaves manage mode and reloads.
                if (mCurrentModel != 0) {
                    mCurrentModel = 0;
                    mAdapter.setSelectedModel(false);
                    if (mIvFollowLine.isShown() && mLlBottom.isShown()) {
                        mLlNormal.setVisibility(View.VISIBLE);
                        mLlSelected.setVisibility(View.GONE);
                        mLlBottom.setVisibility(View.GONE);
                    }
                    // 切换文字样式
                    mTvTabCommunity.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    mTvTabFollow.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    mTvTabCommunity.setTextColor(getResources().getColor(R.color.font_black));
                    mTvTabFollow.setTextColor(getResources().getColor(R.color.font_black_b3));
                    // 切换线的样式
                    mIvCommunityLine.setVisibility(View.VISIBLE);
                    mIvFollowLine.setVisibility(View.INVISIBLE);
                    onCancelManage();
                    mRefreshLayout.autoRefresh();
                }
                break;
            case R.id.ll_tab_follow: // 我的草稿
                UserManager.getInstance().setCurrentPage("草稿箱-我的草稿");
                if (mRefreshLayout.getState() != RefreshState.None) {
                    return;
                }
                // The drafts tab is only entered with a token; otherwise the flag is set and login
                // is requested, and onLoginSuccess finishes the switch.
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    if (mCurrentModel != 1) {
                        mCurrentModel = 1;
                        mAdapter.setSelectedModel(true);
                        if (mIvCommunityLine.isShown() && mLlBottom.isShown()) {
                            mLlNormal.setVisibility(View.VISIBLE);
                            mLlSelected.setVisibility(View.GONE);
                            mLlBottom.setVisibility(View.GONE);
                        }
                        // 切换文字样式
                        mTvTabCommunity.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                        mTvTabFollow.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        mTvTabCommunity.setTextColor(getResources().getColor(R.color.font_black_b3));
                        mTvTabFollow.setTextColor(getResources().getColor(R.color.font_black));
                        // 切换线的样式
                        mIvCommunityLine.setVisibility(View.INVISIBLE);
                        mIvFollowLine.setVisibility(View.VISIBLE);
                        onCancelManage();
                        mRefreshLayout.autoRefresh();// 刷新列表
                    }
                } else {
                    mTvTabFollow.setSelected(true);
                    loginPopup();
                }
                break;
            case R.id.tv_date: // 时间弹窗
                if (mRefreshLayout.getState() != RefreshState.None) {
                    return;
                }
                String dateText = mTvDate.getText().toString().trim();
                // The popup is told whether no range is set, which is judged from the placeholder
                // text.
                CustomPlpDatePopup customPlpDatePopup = new CustomPlpDatePopup(this, "时间".equals(dateText), new CustomPlpDatePopup.OnSelectListener() {
                    @Override
                    public void onSelectClick(boolean isAllDates, String startTime, String endTime, String dbEndTime) {
                        if (isAllDates) {
                            mTvDate.setText("时间");
                            mTvDate.setTextColor(getResources().getColor(R.color.font_black_a4));
                        } else {
                            mTvDate.setText(String.format("%s\u2014%s", startTime, endTime));
                            mTvDate.setTextColor(getResources().getColor(R.color.font_black_44));
                        }
                        // The drafts tab reloads through autoRefresh; the history tab is queried
                        // right here, starting again at page 0.
                        if (mCurrentModel == 1) { // 我的草稿
                            mRefreshLayout.autoRefresh();  // 刷新列表
                        } else {
                            mPageNum = 0;
                            mAdapter.setList(null);
                            String orderType = (String) mTvSort.getTag();
                            List<GetUserPlpLabelBean> list = new ArrayList<>();
                            if (isAllDates) {
                                list = PlpDraftStore.getInstance().findDraftsWithThumb(mPageNum, orderType);
                            } else {
                                try {
                                    // The start is parsed with "yyyy/MM/dd", which gives midnight,
                                    // and the end with the full date-time pattern; if either parse
                                    // fails, the list stays empty.
                                    String startMillis = String.valueOf(AppHelper.parseDateToMillis(startTime, "yyyy/MM/dd"));
                                    String endMillis = String.valueOf(AppHelper.parseDateToMillis(dbEndTime, "yyyy-MM-dd HH:mm:ss"));
                                    list = PlpDraftStore.getInstance().findDraftsInRange(mPageNum, startMillis, endMillis, orderType);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            mAdapter.addData(list);
                            // 刷新状态
                            mRefreshLayout.finishRefresh();
                            // A full page of 10 advances mPageNum for the next load more; fewer
                            // rows mark the end of paging.
                            if (list == null || list.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mPageNum++;
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                });
                // Shows the date popup sliding in from the top, centered horizontally, with no
                // shadow behind it.
                new PopupBuilder.Builder(this)
                        .hasShadowBg(false)
                        .offsetY(0)
                        .isCenterHorizontal(true)
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.TranslateFromTop)
                        .asCustom(customPlpDatePopup)
                        .show();
                break;
            case R.id.tv_sort: // 排序切换
                if (mRefreshLayout.getState() != RefreshState.None) {
                    return;
                }
                // Sorting an empty list is refused with a toast, as is the manage button below.
                if (mAdapter.getData().size() == 0) {
                    showToast("暂无数据可操作~");
                    return;
                }
                String sortText = (String) mTvSort.getTag();
                float iconSize = getResources().getDimension(R.dimen._3dp);
                // Flips between "asc" and "desc" and updates the label and icon to match; the new
                // tag is read by the next load.
                if ("asc".equals(sortText)) {
                    mTvSort.setTag("desc");
                    mTvSort.setText("降序");
                    ViewUtils.setSortIcon(this, (int) iconSize, R.drawable.icon_sort_desc, mTvSort);
                } else {
                    mTvSort.setTag("asc");
                    mTvSort.setText("升序");
                    ViewUtils.setSortIcon(this, (int) iconSize, R.drawable.icon_sort_ast, mTvSort);
                }
                // Reloads from page 0 so every row follows the new order.
                mRefreshLayout.autoRefresh();// 刷新列表
                break;
            case R.id.tv_manage: // 管理按钮点击
                if (mRefreshLayout.getState() != RefreshState.None) {
                    return;
                }
                if (mAdapter.getData().size() == 0) {
                    showToast("暂无数据可操作~");
                    return;
                }
                // Manage mode turns off refresh and load more, so the list cannot change while
                // rows are being selected.
                mLlNormal.setVisibility(View.GONE);
                mLlSelected.setVisibility(View.VISIBLE);
                mLlBottom.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableRefresh(false);
                mRefreshLayout.setEnableLoadMore(false);
                mAdapter.setShowSelected(true);
                break;
            case R.id.ll_selected: // 全选按钮点击
                // The new state is the reverse of the box's current state; setChecked below also
                // calls onCheckedChanged, which applies the same value to all rows again.
                boolean isChecked = !mCbSelectedAll.isChecked();
                List<PlpPrintCommonEntity> tempList = mAdapter.getData();
                for (PlpPrintCommonEntity temp : tempList) {
                    if (temp instanceof GetUserPlpLabelBean) {
                        ((GetUserPlpLabelBean) temp).setSelected(isChecked);
                    } else if (temp instanceof EditorBean) {
                        ((EditorBean) temp).setSelected(isChecked);
                    } else if (temp instanceof TemplateListBean) {
                        ((TemplateListBean) temp).setSelected(isChecked);
                    }
                }
                mCbSelectedAll.setChecked(isChecked);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete: // 删除按钮点击
                // Delete needs at least one selected row of the three types; otherwise only a
                // toast is shown.
                boolean isSelectedOne = false;
                // Kept in a local variable so the confirm callback below can read the same list
                // the user selected from.
                List<PlpPrintCommonEntity> dataList = mAdapter == null ? new ArrayList<PlpPrintCommonEntity>() : mAdapter.getData();
                for (PlpPrintCommonEntity temp : dataList) {
                    if (temp instanceof GetUserPlpLabelBean) {
                        if (((GetUserPlpLabelBean) temp).isSelected()) {
                            isSelectedOne = true;
                            break;
                        }
                    } else if (temp instanceof EditorBean) {
                        if (((EditorBean) temp).isSelected()) {
                            isSelectedOne = true;
                            break;
                        }
                    } else if (temp instanceof TemplateListBean) {
                        if (((TemplateListBean) temp).isSelected()) {
                            isSelectedOne = true;
                            break;
                        }
                    }
                }
                if (!isSelectedOne) { // 未选中任何内容点击删除 提示
                    showToast("请先选择要删除的内容");
                    return;
                }
                CustomDeletePopup customDeletePopup = new CustomDeletePopup(this, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Runs after the user confirms; only GetUserPlpLabelBean rows are
                        // collected, giving their server label ids and their local ids.
                        showLoading(false);
                        List<String> ids = new ArrayList<>();
                        List<String> objectId = new ArrayList<>();
                        for (PlpPrintCommonEntity plpPrint : dataList) {
                            if (plpPrint instanceof GetUserPlpLabelBean) {
                                GetUserPlpLabelBean temp = (GetUserPlpLabelBean) plpPrint;
                                if (temp.isSelected()) {
                                    ids.add(String.valueOf(temp.getLabel_id()));
                                    objectId.add(String.valueOf(temp.getId()));// 本地草稿id
                                }
                            }
                        }
                        // 从网络删除
                        if (mCurrentModel == 1) {
                            // The loading indicator is closed before the server call; the outcome
                            // is handled in onDeletePlpLabel.
                            disLoading();
                            mPlpApi.deletePlpLabels(ids, PlpDraftActivity.this);
                        } else {
                            // 从本地删除
                            if (objectId.size() > 0) {
                                // Each selected local record is deleted by id; the screen then
                                // leaves manage mode and reloads.
                                for (String id : objectId) {
                                    PlpDraftStore.getInstance().deleteUserPlpLabelById(id);
                                }
                            }
                            onCancelManage();
                            disLoading();
                            showToast("删除成功");
                            mRefreshLayout.autoRefresh();// 刷新列表
                        }
                    }
                });
                new PopupBuilder.Builder(this)
                        .asCustom(customDeletePopup)
                        .show();
                break;
            case R.id.tv_cancel: // 取消编辑
                onCancelManage();
                break;
        }
    }

    /**
     * 取消编辑
     */
    public void onCancelManage() {
        mLlNormal.setVisibility(View.VISIBLE);
        mLlSelected.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);
        mRefreshLayout.setEnableRefresh(true);
        // Load more is restored from the adapter's own flag, which the last load set according to
        // page size, so a finished list stays finished.
        mRefreshLayout.setEnableLoadMore(mAdapter.getLoadMoreModule().isEnableLoadMore());
        List<PlpPrintCommonEntity> tempList = mAdapter.getData();
        for (PlpPrintCommonEntity temp : tempList) {
            if (temp instanceof GetUserPlpLabelBean) {
                ((GetUserPlpLabelBean) temp).setSelected(false);
            } else if (temp instanceof EditorBean) {
                ((EditorBean) temp).setSelected(false);
            } else if (temp instanceof TemplateListBean) {
                ((TemplateListBean) temp).setSelected(false);
            }
        }
        // If the box was checked, this calls onCheckedChanged, which clears the rows again and
        // notifies the adapter.
        mCbSelectedAll.setChecked(false);
        mAdapter.setShowSelected(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        List<PlpPrintCommonEntity> data = mAdapter == null ? new ArrayList<PlpPrintCommonEntity>() : mAdapter.getData();
        for (PlpPrintCommonEntity temp : data) {
            if (temp instanceof GetUserPlpLabelBean) {
                for (PlpPrintCommonEntity item : data) {
                    if (item instanceof GetUserPlpLabelBean) {
                        ((GetUserPlpLabelBean) item).setSelected(isChecked);
                    } else if (item instanceof EditorBean) {
                        ((EditorBean) item).setSelected(isChecked);
                    } else if (item instanceof TemplateListBean) {
                        ((TemplateListBean) item).setSelected(isChecked);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                if (com.talralio.apartmentsabc.ai.utils.MachineHelper.getInstance().isMachineReady(this)) {
                    // show connect popup
                    CustomSwitchMachinePopup machinePopup = new CustomSwitchMachinePopup(this, 103);
                    new PopupBuilder.Builder(this)
                            .dismissOnTouchOutside(false)
                            .asCustom(machinePopup)
                            .show();
                } else if (com.talralio.apartmentsabc.ai.utils.MachineHelper.getInstance().checkDeviceAvailable(this)) {
                    // Without stored content there is nothing to print.
                    if (TextUtils.isEmpty(mPrintContent)) return;
                    ImageUtil.fetchUrlBitmap(PlpDraftActivity.this, mPrintContent, new OnGetBitmapListener() {
                        @Override
                        public void onGetBitmap(Bitmap bitmap) {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                // The same timestamp names the saved file and is passed to
                                // PlpPrintActivity.
                                long nowTime = System.currentTimeMillis();
                                final File savePath = TempFileUtils.createPlpFileByTime(nowTime);// 根据时间获取缓存文件
                                // Saved as PNG before the print screen opens; a null or recycled
                                // bitmap skips both steps.
                                ImageUtils.saveBitmapToFile(bitmap, savePath, Bitmap.CompressFormat.PNG, false);
                                PlpPrintActivity.launch(PlpDraftActivity.this, nowTime);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onPrintClick(String plpContent) {
        mPrintContent = plpContent;
        // When checkPrintReady returns false, nothing more happens here.
        if (PrintManager2.getInstance().checkPrintReady(PlpDraftActivity.this)) {
            // When isMachineReady is true, the switch-machine popup is shown instead of printing,
            // and it cannot be dismissed by touching outside it.
            if (com.talralio.apartmentsabc.ai.utils.MachineHelper.getInstance().isMachineReady(PlpDraftActivity.this)) {
                // show connect popup
                CustomSwitchMachinePopup machinePopup = new CustomSwitchMachinePopup(PlpDraftActivity.this, 103);
                new PopupBuilder.Builder(PlpDraftActivity.this)
                        .dismissOnTouchOutside(false)
                        .asCustom(machinePopup)
                        .show();
            } else {
                // The image at plpContent comes back through the callback, then follows the same
                // save-and-launch steps as in onActivityResult.
                ImageUtil.fetchUrlBitmap(PlpDraftActivity.this, plpContent, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            long nowTime = System.currentTimeMillis();
                            final File savePath = TempFileUtils.createPlpFileByTime(nowTime);// 根据时间获取缓存文件
                            ImageUtils.saveBitmapToFile(bitmap, savePath, Bitmap.CompressFormat.PNG, false);
                            PlpPrintActivity.launch(PlpDraftActivity.this, nowTime);
                        }
                    }
                });
            }
        }
    }
}
