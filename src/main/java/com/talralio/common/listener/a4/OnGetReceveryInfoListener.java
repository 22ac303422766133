/*
 * Callback that delivers an id, a ReceveryFileBean and a message together.
 */
package com.talralio.common.listener.a4;

import com.talralio.common.bean.a4.ReceveryFileBean;

public interface OnGetReceveryInfoListener {
    void OnGetReceveryInfoSuccess(int id, ReceveryFileBean data, String msg);
}
