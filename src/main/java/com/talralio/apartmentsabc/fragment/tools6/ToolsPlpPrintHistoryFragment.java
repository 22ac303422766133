/*
 * Shows a paged list of label entries under two tabs. Tab 0 reads local drafts from PlpDraftStore
 * ten at a time; tab 1 fetches the signed-in user's labels through PlpApi, with results arriving
 * in onGetUserPlpLabel. mCurrentModel picks the tab and mPageNum holds the next page, and both
 * load-more and tab switches dispatch on them. Tapping a row either toggles its selection (tab 1
 * turns on multi-select) or opens PlpEditorActivity. The print button downloads the row image,
 * saves it as a timestamp-named PNG and opens PlpPrintActivity with that timestamp, unless
 * PrintManager refuses or a machine-switch popup is needed first.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.plp.PlpEditorActivity;
import com.talralio.apartmentsabc.activity.plp.PlpPrintActivity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.MachineUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.main.fragment.plp.adapter.PlpHistoryAdapter;
import com.talralio.apartmentsabc.views.main.fragment.plp.bean.EditorBean;
import com.talralio.apartmentsabc.views.print.PrintManager;
import com.talralio.common.api.PlpApi;
import com.talralio.common.bean.plp.GetUserPlpLabelBean;
import com.talralio.common.bean.plp.PlpPrintCommonEntity;
import com.talralio.common.bean.plp.TemplateListBean;
import com.talralio.common.listener.plp.OnGetUserPlpLabelListener;
import com.talralio.widget.listener.OnGetBitmapListener;

import java.util.List;

import unnamed.PopupBuilder;
import unnamed.PlpDraftStore;
import unnamed.TempFileUtils;
import unnamed.AnalyticsTracker;
import unnamed.UserManager;

public class ToolsPlpPrintHistoryFragment extends LazyLoadFragment implements OnCustomItemClickListener<PlpPrintCommonEntity>, OnGetUserPlpLabelListener, PlpHistoryAdapter.OnPrintClickListener {
    @BindView(R.id.tvTabCommunity)
    TextView mTvTabCommunity;
    @BindView(R.id.tvTabFollow)
    TextView mTvTabFollow;
    @BindView(R.id.ivCommunityLine)
    ImageView mIvCommunityLine;
    @BindView(R.id.ivFollowLine)
    ImageView mIvFollowLine;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Set by casting getActivity() in onCreate, so the host must be a Main6Activity or a
     * ClassCastException is thrown; used as the context for views, popups, analytics and the API.
     */
    private Main6Activity mActivity;
    private PlpHistoryAdapter mAdapter;
    private PlpApi mPlpApi;
    /**
     * Next page to request: reset to 0 on first show and on tab switch, and advanced only when a
     * page comes back full (20 remote rows, 10 drafts).
     */
    private int mPageNum;//页码
    /**
     * Defaults to 0, so the first show loads drafts; the field becomes 1 only through the follow
     * tab, which needs a non-empty login token.
     */
    private int mCurrentModel;//(0-社区，1-关注)
    /**
     * URL from the last print-button tap, kept so onActivityResult can print it after request
     * 10001 returns OK.
     */
    private String mPrintContent;

    public static ToolsPlpPrintHistoryFragment newInstance() {
        return new ToolsPlpPrintHistoryFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools_plp_print_history;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Reads mAdapter, so initView must already have created it.
        mAdapter.setOnCustomItemClickListener(this);
        mAdapter.setOnPrintClickListener(this);
        // Tab 1 asks for the next remote page, with mPageNum already advanced by the last full
        // page. The draft read is synchronous and has no callback to close the footer, so
        // loadMoreComplete is called before it.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (mCurrentModel == 1) {
                getUserLabel();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
                onFindDraftData();
            }
        });
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with no data; rows are added by onGetUserPlpLabel or onFindDraftData.
        mAdapter = new PlpHistoryAdapter(mActivity, null);
        mRecyclerView.setAdapter(mAdapter);
        View mEmptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null);
        mAdapter.setEmptyView(mEmptyView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 10001 goes on. It runs the same download-and-print path as
        // onPrintClick, but on the URL saved in mPrintContent, with shouldSwitchMachine in place
        // of the print-specific check and no PrintManager check.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            if (MachineUtils.getInstance().shouldSwitchMachine(mActivity)) {
                CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(mActivity, 103);
                new PopupBuilder.Builder(mActivity)
                        .dismissOnTouchOutside(Boolean.FALSE)
                        .asCustom(switchMachinePopup)
                        .show();
            } else {
                // Nothing to print if no print button has been tapped yet.
                if (TextUtils.isEmpty(mPrintContent)) {
                    return;
                }
                ImageUtil.fetchUrlBitmap(getContext(), mPrintContent, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        // A null or recycled bitmap means nothing usable was fetched, so no file
                        // is saved and no screen opens.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // The same millisecond value names the temp file and is passed to
                            // PlpPrintActivity, so both refer to one file.
                            long time = System.currentTimeMillis();
                            ImageUtils.saveBitmapToFile(bitmap, TempFileUtils.createPlpFileByTime(time), Bitmap.CompressFormat.PNG, true);
                            PlpPrintActivity.launch(getContext(), time);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (Main6Activity) getActivity();
    }

    @Override
    public void onCustomItemClick(int position) {
        List<PlpPrintCommonEntity> dataList = mAdapter.getData();
        // In multi-select mode a tap flips the row's flag and redraws the list. position must be a
        // valid index; the size check only rules out an empty list.
        if (mAdapter.isShowSelected()) {//多选状态
            if (dataList.size() > 0) {
                PlpPrintCommonEntity plpPrintCommonEntity = dataList.get(position);
                if (plpPrintCommonEntity instanceof GetUserPlpLabelBean) {
                    GetUserPlpLabelBean bean = (GetUserPlpLabelBean) plpPrintCommonEntity;
                    bean.setSelected(!bean.isSelected());
                } else if (plpPrintCommonEntity instanceof EditorBean) {
                    EditorBean bean = (EditorBean) plpPrintCommonEntity;
                    bean.setSelected(!bean.isSelected());
                } else if (plpPrintCommonEntity instanceof TemplateListBean) {
                    TemplateListBean bean = (TemplateListBean) plpPrintCommonEntity;
                    bean.setSelected(!bean.isSelected());
                }
                mAdapter.notifyDataSetChanged();
                // Checks whether every recognised row is selected; the scan stops at the first
                // unselected one.
                boolean isSelectedAll = true;
                for (PlpPrintCommonEntity item : mAdapter.getData()) {
                    if (item instanceof GetUserPlpLabelBean) {
                        GetUserPlpLabelBean bean = (GetUserPlpLabelBean) item;
                        if (!bean.isSelected()) {
                            isSelectedAll = false;
                            break;
                        }
                    } else if (item instanceof EditorBean) {
                        EditorBean bean = (EditorBean) item;
                        if (!bean.isSelected()) {
                            isSelectedAll = false;
                            break;
                        }
                    } else if (item instanceof TemplateListBean) {
                        TemplateListBean bean = (TemplateListBean) item;
                        if (!bean.isSelected()) {
                            isSelectedAll = false;
                            break;
                        }
                    }
                }
            }
        } else {
            // In normal mode a tap logs an analytics event and opens the editor in mode 2 for the
            // tapped entry.
            if (dataList.size() > 0) {
                PlpPrintCommonEntity plpPrintCommonEntity = dataList.get(position);
                if (plpPrintCommonEntity instanceof GetUserPlpLabelBean) {
                    GetUserPlpLabelBean bean = (GetUserPlpLabelBean) plpPrintCommonEntity;
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "ttj_click_history_edit", "历史-打印历史-标签编辑");
                    // A label with empty content cannot be edited, only printed, so a toast says
                    // so and the editor is not opened.
                    if (bean.getContent().size() == 0) {
                        showToast("该条数据仅支持打印");
                        return;
                    }
                    int label_id = bean.getLabel_id();
                    long id = bean.getId();
                    // A nonzero label_id opens the editor by label id; otherwise -1 and the record
                    // id are passed. For example, label_id 0 with id 57 gives launch(activity, 2,
                    // -1, 57).
                    if (label_id != 0) {
                        //进编辑页-标签编辑功能
                        PlpEditorActivity.launch(mActivity, 2, label_id);
                    } else {
                        //进编辑页，标签编辑功能
                        PlpEditorActivity.launch(mActivity, 2, -1, id);
                    }
                } else if (plpPrintCommonEntity instanceof EditorBean) {
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "ttj_click_history_edit", "历史-打印历史-标签编辑");
                    EditorBean bean = (EditorBean) plpPrintCommonEntity;
                    long id = bean.getId();
                    //进编辑页，标签编辑功能
                    PlpEditorActivity.launch(mActivity, 2, -1, id);
                } else if (plpPrintCommonEntity instanceof TemplateListBean) {
                    TemplateListBean bean = (TemplateListBean) plpPrintCommonEntity;
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "ttj_click_history_edit", "历史-打印历史-标签编辑");
                    String user_id = bean.getUser_id();
                    // A template whose user_id is empty or "0" is print-only, like an
                    // empty-content label.
                    if (TextUtils.isEmpty(user_id) || "0".equals(user_id)) {
                        showToast("该条数据仅支持打印");
                        return;
                    }
                    long id = bean.get_id();
                    //进编辑页，标签编辑功能
                    PlpEditorActivity.launch(mActivity, 2, -1, id);
                }
            }
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        mPageNum = 0;//默认显示第一页
        mPlpApi = new PlpApi(mActivity);
        if (mCurrentModel == 1) {
            if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                getUserLabel();
            } else {
                loginPopup();
            }
        } else {
            //草稿箱
            onFindDraftData();
        }
    }

    @Override
    public void onGetUserPlpLabel(List<GetUserPlpLabelBean> list) {
        try {
            if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                return;
            }
            mAdapter.getLoadMoreModule().loadMoreComplete();
            if (mPageNum == 0) {
                mAdapter.setList(null);
            }
            mAdapter.addData(list);
            int size = list.size();
            if (size < 20) {
                mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            } else {
                mPageNum++;
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            disLoading();
        }
    }

    @Override
    public void onPrintClick(String url) {
        // Stored before any check so a later onActivityResult still has the URL when this call
        // stops early.
        this.mPrintContent = url;
        //开始打印
        if (PrintManager.getInstance().canPrint(mActivity) == false) {
            return;
        }
        // When a machine switch is needed, a popup that can't be dismissed by touching outside is
        // shown instead of printing.
        if (MachineUtils.getInstance().shouldSwitchMachineForPrint(mActivity)) {
            CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(mActivity, 103);
            new PopupBuilder.Builder(mActivity)
                    .dismissOnTouchOutside(Boolean.FALSE)
                    .asCustom(switchMachinePopup)
                    .show();
        } else {
            ImageUtil.fetchUrlBitmap(getContext(), url, new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        long time = System.currentTimeMillis();
                        ImageUtils.saveBitmapToFile(bitmap, TempFileUtils.createPlpFileByTime(time), Bitmap.CompressFormat.PNG, true);
                        PlpPrintActivity.launch(getContext(), time);
                    }
                }
            });
        }
    }

    @OnClick({R.id.tabCommunity, R.id.tabFollow})
    public void onViewClick(View view) {
        // Tapping the current tab does nothing. Switching tabs changes the tab styling and the
        // adapter's selection mode, and reloads that tab's list from page 0.
        switch (view.getId()) {
            // Leaving tab 1 turns off multi-select and clears the list here, because
            // onFindDraftData only appends.
            case R.id.tabCommunity://草稿箱
                if (mCurrentModel != 0) {
                    mCurrentModel = 0;
                    mAdapter.setSelectedModel(false);
                    mTvTabCommunity.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    mTvTabFollow.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    mTvTabCommunity.setTextColor(getResources().getColor(R.color.ai_18));
                    mTvTabFollow.setTextColor(getResources().getColor(R.color.ai_0));
                    mIvCommunityLine.setVisibility(View.VISIBLE);
                    mIvFollowLine.setVisibility(View.INVISIBLE);
                    mPageNum = 0;
                    mAdapter.setList(null);
                    onFindDraftData();
                }
                break;
            // The list is not cleared here, since onGetUserPlpLabel replaces it when mPageNum is
            // 0; without a token the login popup is shown and the tab stays as it was.
            case R.id.tabFollow://直接标签列表
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    if (mCurrentModel != 1) {
                        mCurrentModel = 1;
                        mAdapter.setSelectedModel(true);//多选模式
                        mTvTabCommunity.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                        mTvTabFollow.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        mTvTabCommunity.setTextColor(getResources().getColor(R.color.ai_0));
                        mTvTabFollow.setTextColor(getResources().getColor(R.color.ai_18));
                        mIvCommunityLine.setVisibility(View.INVISIBLE);
                        mIvFollowLine.setVisibility(View.VISIBLE);
                        mPageNum = 0;
                        getUserLabel();
                    }
                } else {
                    loginPopup();
                }
                break;
        }
    }

    /**
     * Shows the loading indicator, which onGetUserPlpLabel's finally dismisses, and requests page
     * mPageNum in "desc" order; the result comes back to this fragment as listener.
     */
    private void getUserLabel() {
        showLoading(false);
        mPlpApi.getUserPlpLabels("", "", "desc", mPageNum, this);
    }

    /**
     * Reads page mPageNum of drafts synchronously in "desc" order and always appends, so callers
     * must clear the list first when starting over. For example, 10 drafts advance mPageNum to 1
     * and keep load-more on; a later page of 4 turns it off.
     */
    private void onFindDraftData() {
        List<GetUserPlpLabelBean> lists = PlpDraftStore.getInstance().findDraftsWithThumb(mPageNum, "desc");
        mAdapter.addData(lists);
        if (lists.size() < 10) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        } else {
            mPageNum++;
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }
}
