/*
 * Callback that receives a list of EpenAdvEntity entries on success.
 */
package com.talralio.common.listener.pen;

import com.talralio.common.bean.pen.EpenAdvEntity;

import java.util.List;

public interface OnGetPenAdvInfoListener {
    void OnGetPenAdvInfoSuccess(List<EpenAdvEntity> list);
}
