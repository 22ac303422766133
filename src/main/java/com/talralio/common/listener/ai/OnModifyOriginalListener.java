/*
 * Callback delivering a ModifyOriginalBean; it does not extend IListener, unlike most listeners in
 * this package.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.ModifyOriginalBean;

public interface OnModifyOriginalListener {
    void OnModifyOriginalSuccess(ModifyOriginalBean modifyOriginalBean);
}
