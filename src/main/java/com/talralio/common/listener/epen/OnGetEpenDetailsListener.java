/*
 * Listener, also an IListener, for epen detail requests. Implementers must provide
 * onGetEpenDetailsResult. The device progress and user-detail callbacks default to empty bodies,
 * so a caller that needs those results has to override them or the data is silently dropped.
 */
package com.talralio.common.listener.epen;

import com.talralio.common.bean.epen.EpenDetailsBean;
import com.talralio.common.bean.epen.EpenDevicesProgressBean;
import com.talralio.common.bean.epen.EpenDevicesUserDetailsBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetEpenDetailsListener extends IListener {

    /**
     * epen详细信息
     *
     * @param bean epen详细信息
     */
    void onGetEpenDetailsResult(EpenDetailsBean bean);

    /**
     * 获取Epen设备进度
     *
     * @param bean 设备进度
     */
    default void onGetEpenDevicesProgress(EpenDevicesProgressBean bean) {

    }

    /**
     * 获取Epen列表的用户信息
     *
     * @param list 用户信息列表
     */
    default void onGetEpenDevicesUserDetails(List<EpenDevicesUserDetailsBean> list) {

    }
}
