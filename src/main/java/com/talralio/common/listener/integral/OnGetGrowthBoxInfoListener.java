/*
 * Callback, extending IListener, that receives a single GrowthBox object through its one method.
 */
package com.talralio.common.listener.integral;

import com.talralio.common.bean.integral.GrowthBox;
import com.talralio.common.listener.IListener;

public interface OnGetGrowthBoxInfoListener extends IListener {
    void onGetGrowthBoxInfo(GrowthBox growthBox);
}
