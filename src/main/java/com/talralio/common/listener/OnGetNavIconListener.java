/*
 * Requires one callback with a success flag, an entity and a message; the IListener defaults keep
 * it lambda-compatible.
 */
package com.talralio.common.listener;

import com.talralio.common.bean.NavIconEntity;

public interface OnGetNavIconListener extends IListener {

    void onGetNavIconCallback(boolean isSuccess, NavIconEntity navIconEntity, String msg);
}
