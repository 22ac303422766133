/*
 * Shows AR albums in a two-column staggered grid, loaded through ARApi a page at a time. Every
 * response lands in onGetARAlbum. On a refresh it replaces both the local list and the adapter's
 * data, and on load-more it appends to both. An empty response sends the user straight to
 * ARActivity and closes this screen. A tap on an item's publish action opens ARPublishActivity
 * with that image's URL and file id, with rapid repeat taps ignored.
 */
package com.talralio.apartmentsabc.ar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ar.adapter.ARAlbumSelectAdapter;
import com.talralio.common.api.ARApi;
import com.talralio.common.bean.ar.ARAlbumInfo;
import com.talralio.common.listener.ar.OnGetARAlbumListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ARAlbumSelectActivity extends MyActivity implements OnGetARAlbumListener, ARAlbumSelectAdapter.OnItemPublishListener, OnRefreshListener, OnLoadMoreListener {

    // AR相册列表
    private RecyclerView lvAlbum;
    // 刷新
    private SmartRefreshLayout mSwipeRefresh;

    private ARAlbumSelectAdapter mAdapter;
    /**
     * Holds the same items as the adapter, and its size is what onLoadMore uses to work out the
     * next page.
     */
    private List<ARAlbumInfo> albums = new ArrayList<>();

    private ARApi api;
    // 当前页
    private int page = 0;

    /**
     * Minimum gap in milliseconds between two publish taps that are both handled.
     */
    private static final int FAST_CLICK_DELAY_TIME = 500;  // 快速点击间隔
    private long lastClickTime = 0;

    @Override
    public int setLayoutId() {
        return R.layout.activity_ar_album_select;
    }

    @Override
    public void initView() {
        api = new ARApi(this);
        lvAlbum = findViewById(R.id.lv_album_list);
        mSwipeRefresh = findViewById(R.id.sf_refresh);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        lvAlbum.setLayoutManager(staggeredGridLayoutManager);
    }

    @Override
    public void initData() {
        mAdapter = new ARAlbumSelectAdapter(this, albums);
        mAdapter.setOnItemPublishListener(this);
        lvAlbum.setAdapter(mAdapter);
        mSwipeRefresh.autoRefresh();    // 自动刷新
    }

    @Override
    public void initListener() {
        // 设置下拉刷新监听器
        mSwipeRefresh.setOnRefreshListener(this);
        // 设置加载监听器
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Load-more starts disabled and nothing in this class enables it, so onLoadMore only runs
        // if it is switched on elsewhere.
        mSwipeRefresh.setEnableLoadMore(false);
    }

    @Override
    public void onGetARAlbum(List<ARAlbumInfo> arAlbumInfos) {
        // A null response changes nothing in the list, but the refresh indicator is still closed
        // below.
        if (arAlbumInfos != null) {
            // Any empty result leaves this screen, including an empty later page.
            if (arAlbumInfos.size() == 0) {
                // 返回空集合时跳转到AR界面
                startActivity(new Intent(ARAlbumSelectActivity.this, ARActivity.class));
                finish();
                return;
            }

            // For example, a refresh that returns 10 items leaves albums at exactly those 10, and
            // a later page of 4 makes it 14.
            if (page == 0) {
                albums.clear();
                albums.addAll(arAlbumInfos);
                mAdapter.setList(arAlbumInfos);
            } else {
                albums.addAll(arAlbumInfos);
                mAdapter.addData(arAlbumInfos);
            }

            // This assumes pages of 10, so a page of 7 items marks the end of the data.
            if (arAlbumInfos.size() < 10) {
                // 当前请求的item条数小于10条，则没有更多数据
                mSwipeRefresh.finishLoadMoreWithNoMoreData();
            }
            if (albums.size() == 0) {
                @SuppressLint("InflateParams") View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_ai_empty_view, null);

                mAdapter.setEmptyView(emptyView);
            }
        }

        // 关闭刷新
        mSwipeRefresh.finishRefresh();
    }

    @Override
    public void onPublish(ARAlbumInfo info) {
        // For example, taps at 1000 ms and 1300 ms handle only the first, because 300 is less than
        // 500.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (info != null) {
            // Without a non-empty image URL the tap does nothing, though the throttle time has
            // already been updated.
            String img_url = info.getImage_uri();
            if (!TextUtils.isEmpty(img_url)) {
                Intent intent = new Intent(ARAlbumSelectActivity.this, ARPublishActivity.class);
                intent.putExtra("img_url", img_url);
                intent.putExtra("ar_img_id", info.getFile_id());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page comes from integer division of the items held, so 20 albums request page 2 and
        // so do 25.
        page = albums.size() / 10;
        api.getARAlbum(page, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 0 makes onGetARAlbum clear and replace the list rather than append to it.
        page = 0;
        api.getARAlbum(page, this);
    }
}
