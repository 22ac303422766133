package com.talralio.apartmentsabc.views.fresh;

import android.view.View;

/**
 * Header shown while pulling down to refresh. Its onFinish receives an OnAnimEndListener to notify
 * once its closing animation is over.
 */
public interface IHeaderView {

    /**
     * 重置状态
     */
    void reset();

    /**
     * 当下拉时
     *
     * @param moveY         移动的位移量
     * @param headerHeight  刷新头部高度
     * @param maxMoveHeight 最大位移
     */
    void onPullingDown(float moveY, float headerHeight, float maxMoveHeight);

    /**
     * 下拉释放
     *
     * @param moveY         移动位移量
     * @param headerHeight  刷新头部高度
     * @param maxMoveHeight 最大位移量
     */
    void onPullReleasing(float moveY, float headerHeight, float maxMoveHeight);

    /**
     * 开始动画
     *
     * @param start 开始位置
     * @param end   结束位置
     */
    void startAnim(float start, float end);

    /**
     * 结束刷新
     */
    void onFinish(OnAnimEndListener listener);

    /**
     * 获取实例View
     *
     * @return View
     */
    View getView();
}
