/*
 * Declares one callback that passes a WordsEnplanIndexBean to the implementer, and extends
 * IListener with no other members.
 */
package com.talralio.common.listener.words;

import com.talralio.common.bean.words.WordsEnplanIndexBean;
import com.talralio.common.listener.IListener;

/**
 * 英语主界面信息接口监听
 */

public interface OnGetWordsEnplanIndexListener extends IListener {
    void onGetWordsEnplanIndex(WordsEnplanIndexBean bean);
}
