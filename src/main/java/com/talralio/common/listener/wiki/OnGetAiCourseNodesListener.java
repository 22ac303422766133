/*
 * Extends IListener and delivers course nodes as a list of KnowledgePointBean entries from the ai
 * bean package.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetAiCourseNodesListener extends IListener {

    void onGetAiCourseNodesCallback(List<KnowledgePointBean> aiCourseNodesEntityArrayList);

}
