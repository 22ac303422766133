/*
 * Callback extending IListener that delivers a CoinBean result from onDoSignResult.
 */
package com.talralio.common.listener.relationship;

import com.talralio.common.bean.relationship.CoinBean;
import com.talralio.common.listener.IListener;

public interface OnDoSignListener extends IListener {
    void onDoSignResult(CoinBean coinBean);
}
