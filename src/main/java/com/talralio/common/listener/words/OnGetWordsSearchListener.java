/*
 * Declares one callback that passes a List of WordsSearchBean to the implementer, and extends
 * IListener with nothing else.
 */
package com.talralio.common.listener.words;

import com.talralio.common.bean.words.WordsSearchBean;
import com.talralio.common.listener.IListener;

import java.util.List;

/**
 * 搜索历史
 */

public interface OnGetWordsSearchListener extends IListener {
    void onGetWordsSearch(List<WordsSearchBean> bean);

}
