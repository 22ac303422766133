/*
 * Extends IListener and delivers OnGetPaperTypesEntity items, a separate type from the shared
 * OnGetPaperListFilterEntity.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.zxxk.OnGetPaperTypesEntity;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetPaperTypeListener extends IListener {

    void onGetPaperTypeCallback(List<OnGetPaperTypesEntity> onGetPaperTypesEntityArrayList);

}
