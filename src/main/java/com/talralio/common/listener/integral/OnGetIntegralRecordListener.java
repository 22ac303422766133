/*
 * Callback that delivers a list of IntegralRecordBean entries, without extending IListener.
 */
package com.talralio.common.listener.integral;

import com.talralio.common.bean.integral.IntegralRecordBean;

import java.util.List;

public interface OnGetIntegralRecordListener {
    void OnGetIntegralRecorde(List<IntegralRecordBean> list);
}
