/*
 * Callback with one method that receives a single FirmwareData result object.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.system.FirmwareData;

public interface OnFirmwareUpdateListener {
    void onFirmwareUpdate(FirmwareData result);
}
