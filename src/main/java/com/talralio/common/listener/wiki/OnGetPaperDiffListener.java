/*
 * Extends IListener and delivers Diff entries as OnGetPaperListFilterEntity items, the same type
 * the area and year listeners use.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.zxxk.OnGetPaperListFilterEntity;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetPaperDiffListener extends IListener {

    void onGetPaperDiffCallback(List<OnGetPaperListFilterEntity> onGetPaperDiffEntityArrayList);

}
