/*
 * Callback passing a WrongDetailsEntity, not the PaperDetailBean that the similarly named
 * paper-detail listeners deliver.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.WrongDetailsEntity;
import com.talralio.common.listener.IListener;

public interface OnPaperDetailsListener extends IListener {
    void onPaperDetailsCallback(WrongDetailsEntity wrongDetailsEntity);
}
