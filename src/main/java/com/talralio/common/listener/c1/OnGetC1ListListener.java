/*
 * Callback that receives the list of C1DevInfo entries once the device list is fetched.
 */
package com.talralio.common.listener.c1;

import com.talralio.common.bean.c1.C1DevInfo;

import java.util.List;

public interface OnGetC1ListListener {
    void onGetC1ListResult(List<C1DevInfo> c1DevInfoList);
}
