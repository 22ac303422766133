/*
 * Reports a sent letter as its ChatRecordData plus an int code and a message.
 */
package com.talralio.common.listener.user;

import com.talralio.common.bean.user.ChatRecordData;

public interface OnSendLetterListener {

    void onSendLetter(ChatRecordData data, int code, String msg);

}
