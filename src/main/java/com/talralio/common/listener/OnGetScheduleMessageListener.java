package com.talralio.common.listener;

import com.talralio.common.bean.ScheduleMessageNewBean;

/**
 * 获取排程消息回调
 */
public interface OnGetScheduleMessageListener extends IListener {
    /**
     * 获取排程消息回调
     */
    void onGetScheduleMessageCallback(boolean isAnim, int userid, String msgid);

    /**
     * 排程新消息回调
     */
    default void onGetScheduleMessageNewCallback(ScheduleMessageNewBean newsBean) {

    }

}
