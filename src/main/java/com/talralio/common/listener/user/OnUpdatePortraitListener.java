/*
 * Extends IListener and reports a portrait update as a success flag and a message.
 */
package com.talralio.common.listener.user;

import com.talralio.common.listener.IListener;

public interface OnUpdatePortraitListener extends IListener {

    void onUpdatePortrait(boolean isSuccess, String msg);

}
