/*
 * Callback whose single method passes an AlipayCallBackBean for a prepay order to the implementer;
 * it extends IListener.
 */
package com.talralio.common.listener.integral;

import com.talralio.common.bean.integral.AlipayCallBackBean;
import com.talralio.common.listener.IListener;

public interface OnGetAlipayPrepayOrderListener extends IListener {
    void OnGetAlipayPrepayOrder(AlipayCallBackBean alipayCallBackBean);
}
