/*
 * Declares one callback that hands its implementer a String result, and extends IListener.
 */
package com.talralio.common.listener.words;

import com.talralio.common.listener.IListener;

/**
 * 添加生词/删除生词/重新解析
 */

public interface OnGetAddNewWordsListener extends IListener {

    void onGetAddNewWords(String result);
}
