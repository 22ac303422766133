package com.talralio.common.listener.relationship;

import com.talralio.common.bean.integral.EquityUsageBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetUsageInfoListener extends IListener {
    /**
     * Receives the equity usage entries as a list.
     */
    void onGetUsageInfoResult(List<EquityUsageBean> usageInfo);
}
