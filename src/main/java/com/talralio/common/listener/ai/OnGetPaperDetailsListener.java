/*
 * Callback delivering a PaperDetailBean; because the signatures match, one class can satisfy both
 * paper-detail listeners with one method.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.PaperDetailBean;
import com.talralio.common.listener.IListener;

public interface OnGetPaperDetailsListener extends IListener {
    void onGetOnGetPaperDetails(PaperDetailBean paperDetailBean);
}
