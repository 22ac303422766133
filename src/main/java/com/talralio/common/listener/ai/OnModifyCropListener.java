/*
 * Callback whose success method passes only a String message, with no bean.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

public interface OnModifyCropListener extends IListener {
    void OnModifyCropSuccess(String message);
}
