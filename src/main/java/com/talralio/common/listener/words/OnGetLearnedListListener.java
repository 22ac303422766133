/*
 * Declares one callback that passes a List of WordsBean to the implementer, and extends IListener
 * with nothing else.
 */
package com.talralio.common.listener.words;

import com.talralio.common.bean.words.WordsBean;
import com.talralio.common.listener.IListener;

import java.util.List;

/**
 * 已学单词列表
 */

public interface OnGetLearnedListListener extends IListener {
    void onGetLearnedList(List<WordsBean> bean);
}
