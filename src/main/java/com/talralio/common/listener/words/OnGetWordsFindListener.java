/*
 * Declares one callback that passes a WordsInfoBean, the bean type that OnGetWordsInfoListener
 * also uses.
 */
package com.talralio.common.listener.words;

import com.talralio.common.bean.words.WordsInfoBean;
import com.talralio.common.listener.IListener;

/**
 * 查找单词
 */

public interface OnGetWordsFindListener extends IListener {
    void onGetWordsFind(WordsInfoBean bean);

}
