/*
 * Callback, extending IListener, that receives a list of AlgorithmDetailInfo entries.
 */
package com.talralio.common.listener.oral;

import com.talralio.common.bean.system.AlgorithmDetailInfo;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetMateOptionListener extends IListener {

    void OnGetMateOption(List<AlgorithmDetailInfo> list);
}
