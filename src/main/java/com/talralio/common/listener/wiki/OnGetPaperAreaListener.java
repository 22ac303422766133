/*
 * Extends IListener and delivers area entries as OnGetPaperListFilterEntity items, the same type
 * the year and Diff listeners use.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.zxxk.OnGetPaperListFilterEntity;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetPaperAreaListener extends IListener {

    void onGetPaperAreaCallback(List<OnGetPaperListFilterEntity> onGetPaperAreaEntityArrayList);

}
