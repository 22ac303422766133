package com.talralio.apartmentsabc.views.fresh;

import android.view.View;

/**
 * Footer shown while pulling up to load more. Unlike IHeaderView, its onFinish takes no
 * end-of-animation listener.
 */
public interface IBottomView {

    /**
     * 重置状态
     */
    void reset();

    /**
     * 当上拉时
     *
     * @param moveY            移动的位移量
     * @param bottomHeight     底部高度
     * @param maxMoveHeight    最大位移
     */
    void onPullingUp(float moveY, float bottomHeight, float maxMoveHeight);

    /**
     * 上拉释放
     *
     * @param moveY 移动位移量
     * @param bottomHeight 底部高度
     * @param maxMoveHeight 最大位移量
     */
    void onPullReleasing(float moveY, float bottomHeight, float maxMoveHeight);

    /**
     * 开始动画
     *
     * @param start 开始位置
     * @param end   结束位置
     */
    void startAnim(float start, float end);


    /**
     * Called when loading ends; there is no callback to report when it is done.
     */
    void onFinish();

    /**
     * 获取实例View
     *
     * @return View
     */
    View getView();

}
