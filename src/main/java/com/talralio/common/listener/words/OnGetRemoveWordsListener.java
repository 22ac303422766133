/*
 * Declares one callback that hands the implementer a DataBean through onGetRemoveWords, and
 * extends IListener.
 */
package com.talralio.common.listener.words;

import com.talralio.common.bean.DataBean;
import com.talralio.common.listener.IListener;

/**
 * 淘汰生词
 */
public interface OnGetRemoveWordsListener extends IListener {

    void onGetRemoveWords(DataBean msg);
}
