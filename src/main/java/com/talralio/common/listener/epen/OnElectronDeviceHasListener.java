/*
 * Callback that delivers a PC20GroupHasEntity and a message from an electron device lookup.
 */
package com.talralio.common.listener.epen;

import com.talralio.common.bean.pc20.PC20GroupHasEntity;

public interface OnElectronDeviceHasListener {
    void onGetElectronDeviceHasResult(PC20GroupHasEntity hasEntity, String msg);
}
