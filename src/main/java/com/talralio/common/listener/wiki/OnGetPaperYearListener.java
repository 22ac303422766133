/*
 * Extends IListener and delivers year entries as OnGetPaperListFilterEntity items, the same type
 * the area and Diff listeners use.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.zxxk.OnGetPaperListFilterEntity;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetPaperYearListener extends IListener {

    void onGetPaperYearCallback(List<OnGetPaperListFilterEntity> onGetPaperYearEntityArrayList);

}
