/*
 * Callback extending IListener that delivers a list of RechargeBean entries via
 * onGetComboInfoResult.
 */
package com.talralio.common.listener.relationship;

import com.talralio.common.bean.integral.RechargeBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetCombolInfoListener extends IListener {
    void onGetComboInfoResult(List<RechargeBean> combolInfo);
}
