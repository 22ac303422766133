/*
 * Extends IListener and delivers chat contacts as a list, with the int total passed as its own
 * argument.
 */
package com.talralio.common.listener.user;

import com.talralio.common.bean.user.ChatContacts;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetChatContactsListener extends IListener {

    void onGetChatContacts(int total, List<ChatContacts> chatContacts);

}
