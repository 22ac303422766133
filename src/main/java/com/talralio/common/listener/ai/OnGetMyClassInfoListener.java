/*
 * Callback that receives a TodayWorkInfoBean on success; this interface declares no failure method
 * of its own.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.TodayWorkInfoBean;
import com.talralio.common.listener.IListener;

public interface OnGetMyClassInfoListener extends IListener {
    void onGetMyClassInfoSuccess(TodayWorkInfoBean todayWorkInfoBean);
}
