/*
 * Callback, extending IListener, that receives a list of ViolateType entries.
 */
package com.talralio.common.listener.material;

import com.talralio.common.bean.material.ViolateType;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetViolateTypeListener extends IListener {
    void onGetViolateType(List<ViolateType> list);
}
