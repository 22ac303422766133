/*
 * Callback, also an IListener, that delivers the ARScanCount result of an AR scan count request.
 */
package com.talralio.common.listener.ar;

import com.talralio.common.bean.ar.ARScanCount;
import com.talralio.common.listener.IListener;

public interface OnGetScanCountListener extends IListener {
    void onGetARScanCount(ARScanCount arScanCount);
}
