package com.talralio.apartmentsabc.views.fresh;

/**
 * Pull callbacks from MRefreshLayout: pull-down belongs to refresh, pull-up to load more. Each
 * direction has its own pulling, releasing, started, canceled and finished call, and dragDistance
 * is the current drag length.
 */
public interface PullListener {

    /**
     * 上拉加载执行后回调
     */
    void onLoadMore(MRefreshLayout rl);

    /**
     * 加载更多取消
     */
    void onLoadmoreCanceled();

    /**
     * 刷新执行后回调
     */
    void onRefresh(MRefreshLayout rl);

    /**
     * 刷新取消
     */
    void onRefreshCanceled();

    /**
     * 正在下拉
     *
     * @param rl           MRefreshLayout
     * @param dragDistance 拖动距离
     */
    void onPullingDown(MRefreshLayout rl, float dragDistance);

    /**
     * 正在上拉
     *
     * @param rl           MRefreshLayout
     * @param dragDistance 拖动距离
     */
    void onPullingUp(MRefreshLayout rl, float dragDistance);

    /**
     * 下拉释放
     *
     * @param rl           MRefreshLayout
     * @param dragDistance 拖动距离
     */
    void onPullDownReleasing(MRefreshLayout rl, float dragDistance);

    /**
     * 上拉释放
     *
     * @param rl           MRefreshLayout
     * @param dragDistance 拖动距离
     */
    void onPullUpReleasing(MRefreshLayout rl, float dragDistance);

    /**
     * 加载更多结束
     */
    void onFinishLoadMore();

    /**
     * 刷新结束
     */
    void onFinishRefresh();

}
