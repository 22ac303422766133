/*
 * Callback that delivers a list of BuyRecordBean entries; it does not extend IListener.
 */
package com.talralio.common.listener.integral;

import com.talralio.common.bean.integral.BuyRecordBean;

import java.util.List;

public interface OnGetBuyRecordListener {
    void OnGetBuyRecorde(List<BuyRecordBean> list);
}
