/*
 * Submission callback that delivers the paper correction result as a PaperCorrectResult.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.PaperCorrectResult;
import com.talralio.common.listener.IListener;

/***********
 * 回调数据
 */
public interface OnGetCheckPaperCallBcakListener extends IListener {
    void doSubmitSuccess(PaperCorrectResult data);
}
