/*
 * Declares one callback that passes a List of WordsBean, the same element type that
 * OnGetLearnedListListener uses.
 */
package com.talralio.common.listener.words;

import com.talralio.common.bean.words.WordsBean;
import com.talralio.common.listener.IListener;

import java.util.List;

/**
 * 今日生词
 */

public interface OnGetTodayWordsListener extends IListener {
    void onGetTodayWords(List<WordsBean> beans);

}
