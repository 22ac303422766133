/*
 * Extends IListener and hands back one DailySentence object per callback.
 */
package com.talralio.common.listener.web;

import com.talralio.common.bean.web.DailySentence;
import com.talralio.common.listener.IListener;

public interface OnGetDailySentenceListener extends IListener {

    void onGetDailySentence(DailySentence dailySentence);

}
