/*
 * Callback passing a single PaperQuestionBean to the implementer; no error method is declared
 * here.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.PaperQuestionBean;
import com.talralio.common.listener.IListener;

public interface OnGetPaperListener extends IListener {
    void onGetPaperCallback(PaperQuestionBean paperQuestionBean);
}
