/*
 * Callback, also an IListener, that delivers an ARDailyScanCount holding the day's AR scan count.
 */
package com.talralio.common.listener.ar;

import com.talralio.common.bean.ar.ARDailyScanCount;
import com.talralio.common.listener.IListener;

public interface OnGetDailyScanCountListener extends IListener {
    void onGetDailyScanCount(ARDailyScanCount todayScanCount);
}
