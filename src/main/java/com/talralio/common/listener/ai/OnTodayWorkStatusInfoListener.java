/*
 * Callback passing one TodayWorkInfoBean, the same bean type that OnGetMyClassInfoListener
 * delivers.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.TodayWorkInfoBean;
import com.talralio.common.listener.IListener;

public interface OnTodayWorkStatusInfoListener extends IListener {
    void onGetTodayWorkStatusInfoSuccess(TodayWorkInfoBean todayWorkInfoBeanList);
}
