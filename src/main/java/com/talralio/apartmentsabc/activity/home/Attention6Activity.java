/*
 * Lists recommended users in a page-by-page feed with pull-to-refresh. It also keeps each row's
 * follow state in step with follow events sent over the event bus. initView creates the adapter
 * and API, initListener needs that adapter, and initData starts an automatic refresh. Each refresh
 * or load-more calls getRecommendUsers with the current page, and onGetRecommendUser receives the
 * result. The page counter, shared by these callbacks, decides whether a result replaces the list
 * or is appended to it.
 */
package com.talralio.apartmentsabc.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R2;
import com.talralio.apartmentsabc.activity.material.adapter.MaterialAttentionAdapter;
import com.talralio.apartmentsabc.activity.material.model.FollowStatus;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnLoginListener;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.RecommendUser;
import com.talralio.common.listener.material.OnGetRecommendUserListener;
import com.baidu.ocr.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Attention6Activity extends MyActivity implements OnRefreshListener, OnLoadMoreListener, OnGetRecommendUserListener {


    private final int TAB_ATTENTION = -1000;

    // 适配器
    private MaterialAttentionAdapter mAdapter;

    // 各种列表 Api
    private MaterialApi mApi;

    /**
     * Filled by the generated Attention6Activity_ViewBinding when ButterKnife.bind runs in
     * initView, so neither field may be used before that.
     */
    @BindView(R2.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;

    // 开始页
    private int page = 1;

    /**
     * 启动
     *
     * @param context 上下文
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, Attention6Activity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_attention6;
    }

    @Override
    public void initData() {
        // Triggers onRefresh through the refresh layout, which loads page 1.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        // Uses mAdapter, so initView must already have created it.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // 登录
        mAdapter.setOnLoginListener(new OnLoginListener() {
            @Override
            public void onLogin() {
                loginPopup();
            }
        });


    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so follow events arrive for as long as
        // the activity lives.
        IEventBus.register(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mApi = new MaterialApi(this);
        // Starts empty; rows come only from onGetRecommendUser.
        mAdapter = new MaterialAttentionAdapter(this,null);
        mRecyclerView.setAdapter(mAdapter);



            LinearLayout layout = new LinearLayout(this);
            float tabHeight = getResources().getDimension(R.dimen._16dp);
            // The blank header is as wide as the screen and as tall as the _16dp dimension. It
            // shifts every data row's adapter position by the header count.
            layout.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenSize(this, true)[0], (int) tabHeight));
            mAdapter.setHeaderView(layout);


    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so that no further events reach this destroyed
        // activity.
        IEventBus.unRegister(this);
    }

    /**
     * 接收事件
     *
     * @param event 事件实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {


        // Other event ids are ignored. The payload must be a FollowStatus, or the cast throws.
        if (event.getId().equals("EVENT_REFRESH_FOLLOW_STATUS")) {
            if (event.getData() != null && null != mAdapter) {
                FollowStatus followStatus = (FollowStatus) event.getData();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    RecommendUser recommend = mAdapter.getData().get(i);
                    // Every row whose screen name matches the event's user name takes the new
                    // follow state and is redrawn. The loop does not stop at the first match.
                    if (followStatus.getUser_name().equals(recommend.getScreen_name())) {
                        recommend.setSelected(followStatus.isFollow());
                        // Adds the header count because the spacer header takes adapter positions
                        // ahead of the data rows.
                        mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount());
                    }
                }
            }
        }
    }




    @Override
    public void onGetRecommendUser(List<RecommendUser> userList) {
        // Any exception here, including from a null list passed to setList or addData, is only
        // printed. The refresh and load-more indicators have already been finished by then.
        try {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            // Page 1 replaces the list, and every later page is appended.
            if (page == 1) {
                mAdapter.setList(userList);
            } else {
                mAdapter.addData(userList);
            }

            // 是否加载完毕
            if (null == userList || userList.size() < 20) {
                // Short pages are read as the end of the data, with 20 as the page size. An empty
                // or null page also attaches the empty view once; later empty pages reuse it.
                if (null == userList || userList.size() == 0) {
                    if (!mAdapter.hasEmptyView()) {
                        // 该适配器设置无数据时显示的 View
                        View errorView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
                        mAdapter.setEmptyView(errorView);
                    }
                }
                mRefreshLayout.finishLoadMoreWithNoMoreData(); //设置此属性，上拉加载时提示"没有更多数据"，而不是"加载完毕"
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number rises before the request and is not rolled back if the request brings
        // nothing.
        page = page + 1;
        mApi.getRecommendUsers(page, Attention6Activity.this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {


        // Clears the old rows first and then restarts paging from 1, so appended pages from the
        // previous session are dropped.
        mAdapter.setList(null);
        page = 1;
        mApi.getRecommendUsers(page, Attention6Activity.this);

    }
}
