/*
 * Shows a two-column grid of downloadable fonts fetched from the server and reloads the whole list
 * on pull-to-refresh. The integer "type" passed to launch is read in initView and handed to the
 * adapter, which uses it to decide where the chosen typeface is stored. Loading starts in initData
 * through autoRefresh, which reaches onRefresh and then getTtf. An EVENT_DELETE_FONT bus event
 * repeats the same refresh. The bus registration and view bindings made in initView are released
 * in onDestroy.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.listener.system.OnGetTTFsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;

public class FontStoreActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private FontStoreAdapter mAdapter;
    private Unbinder unbinder;
    private ServerApi api;

    /**
     * When the extra is absent, initView reads it as 0. The adapter treats 2 and 1 specially and
     * handles every other value as its default case.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, FontStoreActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        api = new ServerApi(this);
        // api is created before the refresh starts because onRefresh leads to getTtf, which
        // dereferences it.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used, and each fetch replaces the whole list, so there is no
        // paging.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initView() {
        IEventBus.register(this);
        // Binding assigns mRecyclerView and mRefreshLayout, which the rest of this method and
        // initData and initListener dereference.
        unbinder = ButterKnife.bind(this);
        int type = getIntent().getIntExtra("type", 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter starts with no data. The list arrives later through setList in getTtf.
        mAdapter = new FontStoreAdapter(null, type);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.closeView})
    public void onCloseClick() {
        finish();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_font_store;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This stops bus events from reaching the activity after destruction. unbinder is
        // null-checked because it is assigned only once initView has run.
        IEventBus.unRegister(this);
        if (unbinder != null)
            unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity messageEvent) {
        // Only EVENT_DELETE_FONT is acted on, and other ids pass through with no effect. A deleted
        // font triggers a reload so the grid reflects the change.
        switch (messageEvent.getId()) {
            case "EVENT_DELETE_FONT":
                mRefreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getTtf();
    }

    private void getTtf() {
        api.getTtfs(MyApplication.getDefaultState(), new OnGetTTFsListener() {
            @Override
            public void onGetTTFs(List<Ttf> ttfs) {
                // When the list is null, the grid is left unchanged and finishRefresh is not
                // called here.
                if (ttfs != null) {
                    mAdapter.setList(ttfs);
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    @OnClick({R.id.tv_manage})
    public void onManageClick() {
        // A repeat tap inside the fast-click window returns early, so the manage screen opens once
        // per tap burst.
        if (ClickUtils.isFastClick(R.id.tv_manage)) return;
        FontStoreManageActivity.launch(this);
    }
}
