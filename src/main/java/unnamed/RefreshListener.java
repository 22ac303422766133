/*
 * Adapts the pull-to-refresh listener so a subclass overrides only the callbacks it reacts to;
 * every handler here has an empty body, so any event a subclass leaves alone is silently ignored.
 */
package unnamed;

import com.talralio.apartmentsabc.views.fresh.MRefreshLayout;
import com.talralio.apartmentsabc.views.fresh.PullListener;

/** PullListener with empty handlers, so a screen overrides only onRefresh/onLoadMore. */
public abstract class RefreshListener implements PullListener {
    @Override public void onLoadMore(MRefreshLayout rl) { }
    @Override public void onLoadmoreCanceled() { }
    @Override public void onRefresh(MRefreshLayout rl) { }
    @Override public void onRefreshCanceled() { }
    /**
     * The drag callbacks get the drag distance as a float, and with these empty bodies pulling
     * gives no feedback unless a subclass overrides them.
     */
    @Override public void onPullingDown(MRefreshLayout rl, float dragDistance) { }
    @Override public void onPullingUp(MRefreshLayout rl, float dragDistance) { }
    @Override public void onPullDownReleasing(MRefreshLayout rl, float dragDistance) { }
    @Override public void onPullUpReleasing(MRefreshLayout rl, float dragDistance) { }
    @Override public void onFinishLoadMore() { }
    @Override public void onFinishRefresh() { }
}
