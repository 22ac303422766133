/*
 * Callback extending IListener that delivers an IntegralRankBean through onGetRankResult.
 */
package com.talralio.common.listener.relationship;

import com.talralio.common.bean.integral.IntegralRankBean;
import com.talralio.common.listener.IListener;

public interface OnGeRankListener extends IListener {
    void onGetRankResult(IntegralRankBean bean);
}
