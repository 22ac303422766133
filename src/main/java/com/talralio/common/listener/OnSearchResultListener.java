package com.talralio.common.listener;

import com.talralio.common.bean.TopicData;

import java.util.List;

/**
 * @Des 搜索结果回调
 */
public interface OnSearchResultListener {
    /***
     * 获取搜索的回调
     */
    void onSearchResult(String searchKey, List<TopicData> topicData);
}
