/*
 * Callback extending IListener that delivers a list of VipComboBean entries.
 */
package com.talralio.common.listener.relationship;

import com.talralio.common.bean.integral.VipComboBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetVipCombolInfoListener extends IListener {
    void onGetVipComboInfoResult(List<VipComboBean> combolInfo);
}
