/*
 * Shows a refreshable list of product video entries and opens their links in BaseWebActivity.
 * initView binds the views and creates the adapter over beanList and the ServerApi. initData
 * starts an automatic refresh, and onRefresh asks the API for the data. The result comes back
 * through onGetProductVideo, which replaces the contents of beanList and hands it to the adapter.
 * Load-more is off, so each refresh fetches the whole list in one call. Item clicks report a
 * position that is looked up in beanList, so the adapter's positions must line up with that list.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.adapter.DevProductVideoAdapter;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ProductVideoBean;
import com.talralio.common.listener.OnGetProductVideoListener;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ProductVideoActivity extends MyActivity implements OnGetProductVideoListener,
        OnRefreshListener {

    /**
     * Set in initView and used in onDestroy to drop the view bindings.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in initView. initListener calls setClickListener on it, so initView must have run
     * first or this is null.
     */
    DevProductVideoAdapter devProductVideoAdapter;

    ServerApi mApi;
    /**
     * Shared by the adapter and the click handlers. It is cleared and refilled in place on each
     * response and never reassigned.
     */
    List<ProductVideoBean> beanList;

    @Override
    public int setLayoutId() {
        return R.layout.activity_product_video;
    }

    @Override
    public void initData() {
        //首次下拉刷新
        mSwipeRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used, and the list is always fetched whole.
        mSwipeRefreshLayout.setEnableLoadMore(false);

        devProductVideoAdapter.setClickListener(new DevProductVideoAdapter.OnItemViewClickListener() {
            @Override
            public void imgClick(int pos) {
                // pos comes from the adapter. A pos outside beanList throws
                // IndexOutOfBoundsException, while a null bean or empty link just returns.
                ProductVideoBean bean = beanList.get(pos);
                if (bean == null) return;
                if (TextUtils.isEmpty(bean.getAdv_uri())) {
                    return;
                }
                // Passes the link under "web_url", with "title_form_url" set to true.
                Intent intent = new Intent(ProductVideoActivity.this, BaseWebActivity.class);
                intent.putExtra("web_url", bean.getAdv_uri());
                intent.putExtra("title_form_url", true);
                startActivity(intent);
            }

            @Override
            public void video1Click(int pos) {
                // Same checks and launch as imgClick, using the getOne_uri link.
                ProductVideoBean bean = beanList.get(pos);
                if (bean == null) return;
                if (TextUtils.isEmpty(bean.getOne_uri())) {
                    return;
                }
                Intent intent = new Intent(ProductVideoActivity.this, BaseWebActivity.class);
                intent.putExtra("web_url", bean.getOne_uri());
                intent.putExtra("title_form_url", true);
                startActivity(intent);
            }

            @Override
            public void video2Click(int pos) {
                // Same checks and launch as imgClick, using the getTwo_uri link.
                ProductVideoBean bean = beanList.get(pos);
                if (bean == null) return;
                if (TextUtils.isEmpty(bean.getTwo_uri())) {
                    return;
                }
                Intent intent = new Intent(ProductVideoActivity.this, BaseWebActivity.class);
                intent.putExtra("web_url", bean.getTwo_uri());
                intent.putExtra("title_form_url", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);

        // Offsets mTitleView below the status bar and switches to dark status bar icons.
        ImmersionBar
                .with(this)
                .titleBar(mTitleView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        // Must exist before the adapter is built, because the adapter receives this list.
        beanList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        devProductVideoAdapter = new DevProductVideoAdapter(ProductVideoActivity.this, beanList);
        mRecyclerView.setAdapter(devProductVideoAdapter);

        // Used by every refresh. onRefresh passes this activity as the listener that receives the
        // result.
        mApi = new ServerApi(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mUnbinder is null if initView never ran, hence the check.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onGetProductVideo(List<ProductVideoBean> list) {
        try {
            // Unbind nulls this field, so a response arriving after onDestroy skips the spinner
            // call.
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.finishRefresh();
            // A null response keeps the old items. A non-null one, even an empty one, replaces
            // them all.
            if (list != null) {
                beanList.clear();
                beanList.addAll(list);
                devProductVideoAdapter.setList(beanList);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, leaving the list as it stood when the failure
            // happened.
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The result arrives in onGetProductVideo, since this activity is passed as the listener.
        mApi.getProductVideo(this);
    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, ProductVideoActivity.class);
        context.startActivity(intent);
    }
}
