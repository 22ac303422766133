/*
 * Lets the user tick mistake records in a paged list and batch-delete them. newInstance passes a
 * SuperEntity query. initView sets up the list and calls getRecord, which sends the query through
 * AiApi.getSuperIndex, and each page arrives in OnSuperIndexSuccess and is appended to
 * mSuperBeans. mSuperBeans holds the select flags that row taps, the select-all button and the
 * delete confirmation all read and write. The delete button label is redrawn with the ticked count
 * after each change. A confirmed delete sends the ticked ids to batchDeleteSuper, and success
 * posts an EventBus event and finishes the screen.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.words.widget.StickHeaderDecoration;
import com.talralio.apartmentsabc.ai.adapter.SubjectWrongQuestionManageAdapter;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomTipDialog;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.PenQuesReq;
import com.talralio.common.bean.ai.SuperBatchDeletedBean;
import com.talralio.common.bean.ai.SuperBatchDeletedEntity;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.bean.ai.SuperEntity;
import com.talralio.common.listener.ai.OnSuperBatchDelListener;
import com.talralio.common.listener.ai.OnSuperIndexListener;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.UserManager;

public class SelectWrongQuestionActivity extends BaseActivity
        implements OnRefreshListener,
        OnLoadMoreListener,
        OnSuperIndexListener,
        OnSuperBatchDelListener {

    @BindView(R.id.title_bar)
    View mTitleBar;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.cv_select_question)
    TextView mCvSelectQuestion;
    @BindView(R.id.tv_retrain)
    TextView mTvRetrain;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    private Unbinder unbinder;
    private SubjectWrongQuestionManageAdapter mAdapter;

    /**
     * The select-all state. The select button toggles it, each row tap recomputes it, and each
     * newly loaded row takes its value.
     */
    private boolean mIsCheckedAll;
    /**
     * The query sent for every page. getRecord writes mPageNum into it through setPer_page before
     * each request.
     */
    private SuperEntity mSuperEntity;
    private PenQuesReq mPenQuesReq;

    private static final String INTENT_ENTITY_CODE = "INTENT_ENTITY_CODE";
    private static final String INTENT_ENTITY_PEN = "INTENT_ENTITY__PEN";
    private AiApi mAiApi;
    /**
     * Starts at 0 and advances only when a page comes back with exactly 20 rows.
     */
    private int mPageNum = 0;
    /**
     * Every loaded row, in load order. The row click handler indexes it by adapter position, so it
     * must stay in the same order as the adapter's data.
     */
    List<SuperBean.ListBean> mSuperBeans;

    public static void newInstance(Context context, SuperEntity superEntity, PenQuesReq penQuesReq) {
        Intent intent = new Intent(context, SelectWrongQuestionActivity.class);
        intent.putExtra(INTENT_ENTITY_CODE, superEntity);
        intent.putExtra(INTENT_ENTITY_PEN, penQuesReq);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_select_wrong_question;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mTitleBar)
                .statusBarDarkFont(true).fitsSystemWindows(true).init();
        mAiApi = new AiApi(this);
        // If the extra is missing this is null, and getRecord then sends no request.
        mSuperEntity = (SuperEntity) getIntent().getSerializableExtra(INTENT_ENTITY_CODE);
        mPenQuesReq = (PenQuesReq) getIntent().getSerializableExtra(INTENT_ENTITY_PEN);
        mTvHeadTitle.setText("选择错题");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("取消");
        mSuperBeans = new ArrayList<>();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is turned off, and more rows come only from load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        StickHeaderDecoration decoration = new StickHeaderDecoration(this, getResources().getColor(R.color.f7f7f7), getResources().getColor(R.color.ffffff));
        decoration.setmItemHeaderHeight(38);
        mRecyclerView.addItemDecoration(decoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with null data and is filled once the first page arrives.
        mAdapter = new SubjectWrongQuestionManageAdapter(null, true);
        mAdapter.setSelectedStatus(false);
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_empty_blank_layout, null);
        TextView mTvBlankContent = inflate.findViewById(R.id.tv_blank_content);
        mTvBlankContent.setText("当前暂无相关记录哦～");
        mAdapter.setEmptyView(inflate);

        mRecyclerView.setAdapter(mAdapter);
        // The delete label starts with a count of zero.
        refreshView("删除 (" + 0 + ")");
        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int position) {
                // Toggles the tapped row, redraws only that row, then recounts every loaded row.
                // For example, 3 ticked out of 20 gives a count of 3 and turns select-all off.
                mSuperBeans.get(position).setSelect(!mSuperBeans.get(position).isSelect());
                mAdapter.notifyItemChanged(position);
                int sum = 0;
                for (int i = 0; i < mSuperBeans.size(); i++) {
                    if (mSuperBeans.get(i).isSelect()) {
                        sum++;
                    }
                }
                String title = "删除  (" + sum + ")";
                refreshView(title);
                // Select-all flips on only when every loaded row is ticked. Loading another page
                // after that gives the new rows the current state in OnSuperIndexSuccess.
                if (mSuperBeans.size() == sum) {
                    mIsCheckedAll = true;
                } else {
                    mIsCheckedAll = false;
                }
                mCvSelectQuestion.setSelected(mIsCheckedAll);
                mCvSelectQuestion.setText(mIsCheckedAll ? "取消全选" : "全选");
            }
        });
        mTvRetrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTipDialog customTipDialog = new CustomTipDialog(SelectWrongQuestionActivity.this);
                customTipDialog.show();
                customTipDialog.setContent("确认删除所选错题？");
                customTipDialog.setOnClickListener(new CustomTipDialog.OnClickListener() {
                    @Override
                    public void onClickTrue() {
                        // Only ticked rows contribute ids. If none are ticked, no request is sent
                        // and a toast is shown instead.
                        mAdapter.setList(mSuperBeans);
                        SuperBatchDeletedEntity superBatchDeletedEntity = new SuperBatchDeletedEntity();
                        List<Integer> ids = new ArrayList<>();
                        for (SuperBean.ListBean listBean : mSuperBeans) {
                            if (listBean.isSelect()) {
                                ids.add(listBean.getId());
                            }
                        }
                        if (ids.size() > 0) {
                            // This is the same device test as in getRecord. When the machine type
                            // is 5, the stored device id is non-zero and the device type is not 1,
                            // the request is marked with setElectron(1) and carries the device id.
                            if (AppHelper.getMachineType(SelectWrongQuestionActivity.this) == 5
                                    && UserManager.getInstance().getDeviceId() != 0
                                    && UserManager.getInstance().getDeviceType() != 1) {
                                superBatchDeletedEntity.setElectron(1);
                                superBatchDeletedEntity.setDevice_id(UserManager.getInstance().getDeviceId());
                            }
                            superBatchDeletedEntity.setMistake_ids(ids);
                            // The result comes back to OnSuperBatchDelSuccess or
                            // OnSuperBatchDelError on this activity.
                            mAiApi.batchDeleteSuper(superBatchDeletedEntity, SelectWrongQuestionActivity.this);
                        } else {
                            showToast("请选择需要删除的数据");
                        }
                    }
                });
            }
        });
        getRecord();

        // The back arrow is hidden, which leaves the right-hand text as the visible way to close
        // the screen.
        mIvBack.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.cv_select_question})
    public void onClickListener(View v) {
        // The back arrow and the right-hand text both close the screen.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_right:
                finish();
                break;
            case R.id.cv_select_question:
                // Flips the state first, so setAllSelected applies the new value to every loaded
                // row.
                mIsCheckedAll = !mIsCheckedAll;
                mCvSelectQuestion.setSelected(mIsCheckedAll);
                mCvSelectQuestion.setText(mIsCheckedAll ? "取消全选" : "全选");
                setAllSelected(mIsCheckedAll);
                break;
        }
    }

    /**
     * Sets every loaded row, passes the list to the adapter, then recounts. The count is the full
     * size when allSelected is true (for example 40 with 40 rows) and 0 when it is false.
     */
    private void setAllSelected(boolean allSelected) {
        int sum = 0;
        for (int i = 0; i < mSuperBeans.size(); i++) {
            mSuperBeans.get(i).setSelect(allSelected);
        }
        mAdapter.setList(mSuperBeans);
        for (int i = 0; i < mSuperBeans.size(); i++) {
            if (mSuperBeans.get(i).isSelect()) {
                sum++;
            }
        }
        String title = "删除 (" + sum + ")";
        refreshView(title);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Sends no request when mSuperEntity is null, so the list stays empty.
     */
    private void getRecord() {
        if (mSuperEntity != null) {
            // The page index is written on every call, so resetting mPageNum to 0 makes the next
            // call start again from the first page.
            mSuperEntity.setPer_page(mPageNum);
            if (AppHelper.getMachineType(this) == 5
                    && UserManager.getInstance().getDeviceId() != 0
                    && UserManager.getInstance().getDeviceType() != 1) {
                mSuperEntity.setElectron(1);
                mSuperEntity.setDevice_id(UserManager.getInstance().getDeviceId());
            }
            mAiApi.getSuperIndex(mSuperEntity, this);
        }
    }

    @Override
    public void OnSuperIndexSuccess(SuperBean bean) {
        try {
            if (bean != null) {
                if (bean.getList().size() == 20) {
                    mPageNum++;
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
                // Both indicators are stopped, whichever of them started the request.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                int lastIndex = mSuperBeans.size();
                for (SuperBean.ListBean listBean : bean.getList()) {
                    listBean.setSelect(mIsCheckedAll);
                }
                mSuperBeans.addAll(bean.getList());
                // The first page replaces the list. Later pages report an insert at the old size
                // (with 20 rows loaded, the next 20 at 20 with a count of 20); the setList below
                // then hands the adapter the whole list, as it keeps a copy.
                if (lastIndex == 0) {
                    mAdapter.setList(mSuperBeans);
                } else {
                    mAdapter.notifyItemRangeInserted(lastIndex, bean.getList().size());
                }
            }
            // Newly appended rows took the current select-all state above; the adapter gets a copy
            // of the whole list, and the delete count is redrawn. This runs even when bean is null.
            mAdapter.setList(mSuperBeans);
            int sum = 0;
            for (SuperBean.ListBean listBean : mSuperBeans) {
                if (listBean.isSelect()) {
                    sum++;
                }
            }
            refreshView("删除 (" + sum + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnSuperBatchDelSuccess(List<SuperBatchDeletedBean> batchDeletedBeans) {
        // Broadcasts a refresh event so that subscribers can reload their data, then closes the
        // screen.
        EventBus.getDefault().post(new EventAyncObject("SUPER_WORNG_REFRESH_DATA", null));
        finish();
    }

    @Override
    public void OnSuperBatchDelError(int errCode) {
        // Clearing the stored device id to 0 fails the device test in getRecord and in the delete
        // handler, so later requests omit the device fields.
        UserManager.getInstance().setDeviceId(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mRefreshLayout.setEnableLoadMore(false);
        mSuperBeans.clear();
        mPageNum = 0;
        getRecord();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the page held in mPageNum, which was advanced after the last full page.
        getRecord();
    }

    /**
     * Every change to the ticked count updates the delete button label through this method.
     */
    public void refreshView(String title) {
        mTvDelete.setText(title);
    }
}
