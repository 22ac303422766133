/*
 * Callback, also an IListener, that delivers the list of EpenDevicesBean entries when epen devices
 * are fetched.
 */
package com.talralio.common.listener.epen;

import com.talralio.common.bean.epen.EpenDevicesBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetEpenDevicesListener extends IListener {
    void onGetEpenDevicesResult(List<EpenDevicesBean> list);

}
