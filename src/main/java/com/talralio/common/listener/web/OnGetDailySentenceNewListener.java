/*
 * Extends IListener and delivers DailySentenceNew items as a list, unlike the single-object
 * DailySentence listener.
 */
package com.talralio.common.listener.web;

import com.talralio.common.bean.web.DailySentenceNew;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetDailySentenceNewListener extends IListener {

    void onGetDailySentenceNew(List<DailySentenceNew> dailySentenceList);

}
