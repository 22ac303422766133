/*
 * Extends IListener and delivers OnGetKnowledgePointsEntity items as a list, taken from the zxxk
 * bean package.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.zxxk.OnGetKnowledgePointsEntity;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetKnowledgePointsListener extends IListener {

    void onGetKnowledgePointsCallback(List<OnGetKnowledgePointsEntity> onGetKnowledgePointsEntityArrayList);

}
