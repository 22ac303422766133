/*
 * Callback that passes one IntegralSettingBean to onGetIntegralSettingSearch; it extends
 * IListener.
 */
package com.talralio.common.listener.integral;

import com.talralio.common.bean.integral.IntegralSettingBean;
import com.talralio.common.listener.IListener;

public interface OnGetIntegralSettingListener extends IListener {
    void onGetIntegralSettingSearch(IntegralSettingBean integralSettingBean);
}
