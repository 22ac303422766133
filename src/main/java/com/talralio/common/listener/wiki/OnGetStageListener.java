/*
 * Extends IListener and delivers a list of OnGetStageEntity items through one callback.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.zxxk.OnGetStageEntity;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetStageListener extends IListener {

    void onGetStageCallback(List<OnGetStageEntity> onGetStageEntityArrayList);

}
