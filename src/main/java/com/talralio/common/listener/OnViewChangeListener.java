package com.talralio.common.listener;

/**
 * 视图变化回调
 */
public interface OnViewChangeListener {
    /**
     * 视图显示
     */
    default void onViewVisibleChange(boolean isShow) {

    }


}
