/*
 * Binds the eight annotated views of PointsRankingActivity by id and clears them again. The
 * constructor looks up each id in the source view and assigns the result to the matching field.
 * findRequiredViewAsType fails, naming the quoted field, when a view is absent or has another
 * type. unbind nulls the same fields and forgets the target, so it can succeed only once.
 */
package com.talralio.apartmentsabc.integral.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointsRankingActivity_ViewBinding implements Unbinder {
  private PointsRankingActivity target;

  @UiThread
  public PointsRankingActivity_ViewBinding(PointsRankingActivity target) {
    // With no explicit source, the activity's window decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsRankingActivity_ViewBinding(PointsRankingActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvUpdataTime = Utils.findRequiredViewAsType(source, R.id.tv_updata_time, "field 'mTvUpdataTime'", TextView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsRankingActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled views let later callbacks, such as onGetRankResult, detect that the screen is gone.
    target.mTitleBar = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvUpdataTime = null;
    target.mTvRank = null;
    target.mTvName = null;
    target.mTvIntegral = null;
    target.mIvHead = null;
  }
}
