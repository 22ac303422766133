/*
 * Declares one callback that passes a single WordsBean, not a list, to the implementer.
 */
package com.talralio.common.listener.words;

import com.talralio.common.bean.words.WordsBean;
import com.talralio.common.listener.IListener;

/**
 * 搜索单词
 */

public interface OnGetSearchWordsListener extends IListener {

    void onGetSearchWords(WordsBean bean);
}
