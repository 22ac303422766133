/*
 * Callback with paired outcomes: success delivers an OnlinePaperBean, failure delivers a message
 * string, and implementers must handle both.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.OnlinePaperBean;
import com.talralio.common.listener.IListener;

public interface OnKnowledgeBreakPaperListener extends IListener {
    void onGetKnowledgeBreakPaperSuccess(OnlinePaperBean onlinePaperBean);

    void onGetKnowledgeBreakPaperError(String message);
}
