/*
 * Callback that passes a PayCallBackBean for a prepay order to the implementer; it extends
 * IListener.
 */
package com.talralio.common.listener.integral;

import com.talralio.common.bean.integral.PayCallBackBean;
import com.talralio.common.listener.IListener;

public interface OnGetPrepayOrderListener extends IListener {
    void OnGetPrepayOrder(PayCallBackBean payCallBackBean);
}
