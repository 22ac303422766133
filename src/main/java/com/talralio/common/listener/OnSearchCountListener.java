package com.talralio.common.listener;

/**
 * @Des 搜索回调个数
 */
public interface OnSearchCountListener {
    /***
     * 获取搜索的个数
     */
    void onSearchCount(int total);
}
