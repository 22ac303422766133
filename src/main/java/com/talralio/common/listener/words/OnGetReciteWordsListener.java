/*
 * Declares one callback that receives a String message, and extends IListener.
 */
package com.talralio.common.listener.words;

import com.talralio.common.listener.IListener;

/**
 * 今日背诵
 */

public interface OnGetReciteWordsListener extends IListener {

    void onGetReciteWords(String msg);
}
