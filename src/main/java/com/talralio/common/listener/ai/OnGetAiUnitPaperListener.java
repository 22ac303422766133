/*
 * Unit paper list callback that delivers one PaperBean on success.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.PaperBean;
import com.talralio.common.listener.IListener;

/**
 * 试卷列表回调
 */
public interface OnGetAiUnitPaperListener extends IListener {
    void onGetAiUnitPaperSuccess(PaperBean data);
}
