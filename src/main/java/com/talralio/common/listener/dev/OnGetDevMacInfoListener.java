/*
 * Callback that delivers one DevMacInfo object when device MAC information is fetched.
 */
package com.talralio.common.listener.dev;

import com.talralio.common.bean.device.DevMacInfo;

public interface OnGetDevMacInfoListener {
    void onGetDevMac(DevMacInfo devMacInfo);
}
