/*
 * Callback, extending IListener, that receives a list of AlgorithmInfo entries.
 */
package com.talralio.common.listener.oral;

import com.talralio.common.bean.system.AlgorithmInfo;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetMateIndexListener extends IListener {

    void OnGetMateIndex(List<AlgorithmInfo> list);
}
