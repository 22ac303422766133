/*
 * Shows the activity centers in a pull-to-refresh list. initView creates the adapter with a
 * footer, initListener hooks the refresh listener and an adapter observer, and initData starts an
 * automatic refresh. Each refresh calls ServerApi.getActivityCenters, and the callback fills the
 * adapter and adds an empty view when no data comes back. The spinner and loading dialog end in
 * the adapter observer when the adapter reports a data change, not in the network callback.
 * initView must run before initListener, because mAdapter is created there.
 */
package com.talralio.apartmentsabc.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.tools7.HomeActivityCenterDetailsAdapter;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.tools7.ActivityCentersBean;
import com.talralio.common.listener.OnCommonListener;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 休闲中心
 */
public class RecreationCenterActivity extends MyActivity implements OnRefreshListener {
  @BindView(R.id.mRefreshLayout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;

  private Unbinder mUnbinder;
  /**
   * Created in initView, and initListener dereferences it.
   */
  private HomeActivityCenterDetailsAdapter mAdapter;
  private ServerApi mApi;

  public static void launcher(Context context) {
    context.startActivity(new Intent(context, RecreationCenterActivity.class));
  }

  @Override
  public void initData() {
    // Keeps an existing ServerApi if initData runs again.
    if (mApi == null) {
      mApi = new ServerApi(this);
    }
    // The first load goes through onRefresh, the same path as a pull.
    mRefreshLayout.autoRefresh();
  }

  @Override
  public void initListener() {
    mRefreshLayout.setOnRefreshListener(this);
    // Refresh ends whenever the adapter reports a whole-data change.
    mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      private void finishLoading() {
        try {
          mRefreshLayout.finishRefresh();
          disLoading();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }

      @Override
      public void onChanged() {
        super.onChanged();
        try {
          // Posting defers finishing until after the current message. If posting throws, the same
          // calls are made directly.
          mRefreshLayout.post(() -> finishLoading());
        } catch (Exception ex) {
          ex.printStackTrace();
          try {
            mRefreshLayout.finishRefresh();
            disLoading();
          } catch (Exception ex1) {
            ex1.printStackTrace();
          }
        }
      }
    });

  }

  @Override
  public void initView() {
    mUnbinder = ButterKnife.bind(this);

    ImmersionBar.with(this)
            .titleBar(R.id.l_title_bar)
            .statusBarDarkFont(true)
            .init();

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(layoutManager);
    // Starts with no data, so the list is empty until the first refresh returns.
    mAdapter = new HomeActivityCenterDetailsAdapter(null);
    mRecyclerView.setAdapter(mAdapter);
    // Inflated without a parent, so the layout's root layout parameters are not applied.
    View footerView = LayoutInflater.from(this).inflate(R.layout.layout_new_federal, null);
    mAdapter.setFooterView(footerView);
    mRefreshLayout.setEnableRefresh(true);
    // Only pull-to-refresh is enabled, and each refresh asks for a single list with the argument
    // 0.
    mRefreshLayout.setEnableLoadMore(false);
  }

  @Override
  public int setLayoutId() {
    return R.layout.activity_recreation_center;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }


  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    mApi.getActivityCenters(0, new OnCommonListener() {
      @Override
      public void onActivityCentersListCallback(List<ActivityCentersBean> tadpoles, String msg) {
        try {
          // The list is replaced even when the result is null or empty.
          mAdapter.setList(tadpoles);
          if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
          }
          if (tadpoles == null || tadpoles.isEmpty()) {
            // The empty view is inflated once and reused on later empty results.
            if (!mAdapter.hasEmptyView()) {
              View emptyView = LayoutInflater.from(RecreationCenterActivity.this).inflate(R.layout.layout_empty_shequdaohang, null);
              mAdapter.setEmptyView(emptyView);
            }
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    });
  }


}
