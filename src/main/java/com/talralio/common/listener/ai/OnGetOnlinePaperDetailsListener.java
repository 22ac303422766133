/*
 * Callback delivering a PaperDetailBean; its method has exactly the same name and parameter as the
 * one in OnGetPaperDetailsListener.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.PaperDetailBean;
import com.talralio.common.listener.IListener;

public interface OnGetOnlinePaperDetailsListener extends IListener {
    void onGetOnGetPaperDetails(PaperDetailBean paperDetailBean);
}
