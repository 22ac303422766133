/*
 * Extends IListener and delivers chat records as a list together with a review string.
 */
package com.talralio.common.listener.user;

import com.talralio.common.bean.user.ChatRecordData;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetChatRecordListener extends IListener {

    void onGetChatRecord(List<ChatRecordData> cdList, String review);

}
