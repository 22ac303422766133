/*
 * Extends IListener and delivers one QuesInfo object per callback.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.wiki.QuesInfo;
import com.talralio.common.listener.IListener;

public interface OnGetAnalyzeListener extends IListener {

    void onGetAnalyze(QuesInfo ques);

}
