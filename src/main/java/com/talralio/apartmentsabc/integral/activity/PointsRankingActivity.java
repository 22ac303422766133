/*
 * Shows a paged points ranking list along with the current user's own rank, name, points and
 * avatar. Pull-to-refresh and load-more both call UserApi.getIntegralRank with mPageNum. Both
 * answers arrive in onGetRankResult, which fills the header views, adds the page to
 * mPersonRecordsBeans and closes whichever animation is running. mPageNum is the shared cursor:
 * onRefresh resets it to 0, and each full page of 20 advances it, so the next load-more asks for
 * the following page.
 */
package com.talralio.apartmentsabc.integral.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.integral.adapter.IntegralRankingAdapter;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.integral.IntegralRankBean;
import com.talralio.common.listener.relationship.OnGeRankListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.util.DimensionUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PointsRankingActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, OnGeRankListener {


    @BindView(R.id.title_bar)
    LinearLayout mTitleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_updata_time)
    TextView mTvUpdataTime;
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;

    @BindView(R.id.iv_head)
    ImageView mIvHead;

    /**
     * Index of the next page to request; while it is 0, the coming response replaces the list
     * instead of extending it.
     */
    private int mPageNum;

    private IntegralRankingAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is cleared for page 0 and appended to for later
     * pages.
     */
    private List<IntegralRankBean.RanksBean> mPersonRecordsBeans;

    private Unbinder unbinder;

    private UserApi mApi;

    /**
     * Starts the ranking screen from any context, with no extras.
     */
    public static void newInstance(Context context) {

        Intent intent = new Intent(context, PointsRankingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_points_ranking;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initListener() {

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void initView() {

        // Binds only once, so a repeated initView call does not create a second Unbinder;
        // onDestroy releases this one.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }

        ImmersionBar.with(this)
                .titleBar(mTitleBar)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.blue_179ef5)
                .fitsSystemWindows(false).init();
        mApi = new UserApi(this);

        // The title bar is drawn under the status bar (fitsSystemWindows false), so its top
        // padding is the status bar height plus 8dp.
        int statusBarHeight1 = ScreenUtils.getStatusBarHeight(this);
        mTitleBar.setPadding(0, statusBarHeight1 + DimensionUtil.dpToPx(8), 0, 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);


        // Empty-state view that the adapter shows when there are no rows; its tip text is set to
        // empty.
        View view = LayoutInflater.from(this).inflate(R.layout.no_data_item, null);
        TextView tv_info = (TextView) view.findViewById(R.id.tv_tip);
        tv_info.setText("");


        mPersonRecordsBeans = new ArrayList<>();

        mAdapter = new IntegralRankingAdapter(mPersonRecordsBeans);
        mAdapter.setEmptyView(view);
        mRecyclerView.setAdapter(mAdapter);


        // autoRefresh runs onRefresh, which loads page 0. The refresh layout's own load-more is
        // then switched on, so onLoadMore fetches the later pages.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableLoadMore(true);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onGetRankResult(IntegralRankBean integralRecordBean) {
        // Drops a null result, and also one that arrives after onDestroy, when unbinding has
        // already set mRefreshLayout to null.
        if (null == integralRecordBean || mRefreshLayout == null) {
            return;
        }

        mTvUpdataTime.setText("更新时间" + integralRecordBean.getDate_time());
        mTvName.setText(integralRecordBean.getUser_info().getScreen_name());
        mTvIntegral.setText("" + integralRecordBean.getUser_info().getCoin());

        // A rank of 0 or below is shown as a dash instead of a number.
        if (integralRecordBean.getUser_info().getNumber() <= 0) {
            mTvRank.setText("-");
        } else {
            mTvRank.setText("" + integralRecordBean.getUser_info().getNumber());
        }


        // The avatar loads asynchronously. The callback checks mIvHead again because the views may
        // have been unbound by then, and it draws the bitmap cropped to a circle.
        ImageUtil.fetchBitmapWithDiskCache(this, integralRecordBean.getUser_info().getUser_avater(),
                new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        if (mIvHead != null && bitmap != null) {
                            mIvHead.setImageBitmap(ImageUtils.toCircle(bitmap));
                        }
                    }
                });


        // The clear runs before mPageNum is advanced below, so only the response to a page-0
        // request replaces the old rows.
        if (mPageNum == 0) {
            mPersonRecordsBeans.clear();
        }

        // 一页20条，不足一页说明没有更多数据
        if (integralRecordBean.getRanks() != null && integralRecordBean.getRanks().size() != 20) {
            // Any count other than 20 ends paging; for example, a page of 7 rows stops load-more
            // and leaves mPageNum unchanged.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // Exactly 20 rows, or a null ranks list, advances the cursor: a first page of 20 moves
            // mPageNum from 0 to 1, so the next load-more requests page 1.
            mPageNum++;
        }
        if (integralRecordBean.getRanks() != null) {
            mPersonRecordsBeans.addAll(integralRecordBean.getRanks());
        }
        // The whole accumulated list goes back to the adapter on every response.
        mAdapter.setList(mPersonRecordsBeans);

        // Both are closed because this one callback answers refresh and load-more requests alike.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // Requests the page named by mPageNum, which the previous full response already advanced.
        mApi.getIntegralRank(mPageNum, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Empties the adapter, rewinds to page 0 and turns the adapter's load-more module back on
        // before asking for the first page.
        mAdapter.setList(null);
        mPageNum = 0;
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mApi.getIntegralRank(mPageNum, this);
    }
}
