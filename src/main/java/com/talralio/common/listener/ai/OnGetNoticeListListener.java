/*
 * Callback that hands the implementer a list of LearnReportInfo items; no error variant is
 * declared here.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.LearnReportInfo;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetNoticeListListener extends IListener {
    void onGetNoticeListCallback(List<LearnReportInfo> learnReportInfo);
}
