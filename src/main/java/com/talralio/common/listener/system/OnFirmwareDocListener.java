/*
 * Callback extending IListener that delivers a list of FirmwareDocData entries.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.system.FirmwareDocData;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnFirmwareDocListener extends IListener {
    void onFirmwareDoc(List<FirmwareDocData> data);
}
