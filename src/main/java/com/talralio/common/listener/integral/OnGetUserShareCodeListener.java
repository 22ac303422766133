/*
 * Callback that passes one ShareCodeBean to the implementer; it does not extend IListener.
 */
package com.talralio.common.listener.integral;

import com.talralio.common.bean.ShareCodeBean;

public interface OnGetUserShareCodeListener {
    void OnGetUserShareCodeStatus(ShareCodeBean shareCodeBean);
}
