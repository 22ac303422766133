/*
 * Callback, extending IListener, that receives a list of MsgDynamics entries.
 */
package com.talralio.common.listener.material;

import com.talralio.common.bean.material.MsgDynamics;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetMsgDynamicsListener extends IListener {

    void onGetMsgDynamics(List<MsgDynamics> list);
}
